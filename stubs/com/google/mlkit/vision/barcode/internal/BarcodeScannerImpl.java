// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning). The served AAR needs its native
// detector, which cannot run under Robolectric; this scanner hands the decoding on to ZXing core (served).
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarcodeScannerImpl implements BarcodeScanner {
    private static final BarcodeFormat[] ZX = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public BarcodeScannerImpl(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < ZX.length; i++) if (options.getBarcodeFormats() == 0 || (options.getBarcodeFormats() & (1 << i)) != 0) formats.add(ZX[i]);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        return Tasks.call(executor, () -> decode(image));
    }

    /**
     * The image's rotation is never read here, whereas ML Kit applies rotationDegrees before
     * detecting.
     */
    private List<Barcode> decode(InputImage image) {
        LuminanceSource source;
        Bitmap bmp = image.getBitmapInternal();
        if (bmp != null) {
            int[] px = new int[bmp.getWidth() * bmp.getHeight()];
            bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            source = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px);
        } else {
            source = new PlanarYUVLuminanceSource(image.getLuminanceInternal(), image.getWidth(), image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
        }
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            int i = java.util.Arrays.asList(ZX).indexOf(r.getBarcodeFormat());
            // This gives at most one barcode per image, while ML Kit returns every barcode it
            // detects.
            return Collections.singletonList(new Barcode(i < 0 ? Barcode.FORMAT_UNKNOWN : 1 << i, r.getText()));
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public void close() { executor.shutdown(); }
}
