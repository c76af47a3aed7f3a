// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning). The served AAR needs its native
// detector, which cannot run under Robolectric; this scanner hands the decoding on to ZXing core (served).
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

public class BarcodeScanning {
    public static BarcodeScanner getClient() { return new BarcodeScannerImpl(new BarcodeScannerOptions.Builder().build()); }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) { return new BarcodeScannerImpl(options); }
}
