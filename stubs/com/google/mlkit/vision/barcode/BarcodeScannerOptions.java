// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning). The served AAR needs its native
// detector, which cannot run under Robolectric; this scanner hands the decoding on to ZXing core (served).
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    private final int formats;

    private BarcodeScannerOptions(int formats) { this.formats = formats; }

    /** Bit set of Barcode.FORMAT_* values; 0 means all formats. */
    public int getBarcodeFormats() { return formats; }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) formats |= f;
            return this;
        }

        public BarcodeScannerOptions build() { return new BarcodeScannerOptions(formats); }
    }
}
