/*
 * Takes each CameraX analysis frame, rejects rotations other than right angles and formats other
 * than JPEG or YUV_420_888, and wraps the frame as an ML Kit InputImage. JPEG frames are decoded
 * to a Bitmap and rotated upright, while YUV frames are wrapped together with their rotation. Only
 * YUV_420_888 frames are then sent to the scanner. The scan result goes to a RegistrationCallback,
 * and the task listeners close the ImageProxy. NV21 frames are only logged.
 */
package app.registration.callbacks;

import kotlin.jvm.functions.Function1;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;
import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import app.build.DebugFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Built once in the static block and shared, so every analyzer instance scans for the same
     * formats.
     */
    public static final BarcodeScannerOptions SCANNER_OPTIONS;

    public final BarcodeScanner scanner;
    public final Function1 listener;
    public final int mode;

    static {
        // Format bits are ORed onto a starting 1: 1 | 256 | 2 = 259, which becomes the scanner's
        // option mask (CODE_128 1, CODE_39 2, QR_CODE 256).
        int[] availableFormats = new int[]{256, 2};
        SCANNER_OPTIONS = new BarcodeScannerOptions.Builder().setBarcodeFormats(1, availableFormats).build();
    }

    /**
     * Builds the scanner from the shared options.
     */
    public BarcodeAnalyzer(int mode, RegBarcodeScanHandler listener) {
        super();
        this.mode = mode;
        this.listener = listener;
        this.scanner = BarcodeScanning.getClient(BarcodeAnalyzer.SCANNER_OPTIONS);
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        int rotationDegrees;
        Task<List<Barcode>> task;
        boolean ready;

        // getImage can return null for a proxy without a backing image, and the Kotlin check turns
        // that into an exception before any field is read.
        Image matrix = imageProxy.getImage();
        Intrinsics.checkNotNull(matrix);
        rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        long darkestPixel = SystemClock.elapsedRealtime();

        // Rotation must be a right angle so that both the Bitmap rotation and fromMediaImage get a
        // value they accept; 45, for example, throws here.
        ready = rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270;
        String msg = "Invalid rotation. Only 0, 90, 180, 270 are supported currently.";
        if (!ready) throw new IllegalArgumentException(msg);

        msg = "Only JPEG and YUV_420_888 are supported now";
        boolean checkArgCheck = false;
        // 256 is JPEG and 35 is YUV_420_888, as the message says; any other format throws before
        // the planes are read.
        if(matrix.getFormat() == 256 || matrix.getFormat() == 35) {
            checkArgCheck = true;
        }
        if (!checkArgCheck) throw new IllegalArgumentException(msg);

        Image.Plane[] planes = matrix.getPlanes();

        InputImage inputImg;
        int imgSize;
        if(matrix.getFormat() == 256) { // == JPEG
            imgSize = matrix.getPlanes()[0].getBuffer().limit();
            msg = "Only JPEG is supported now";
            boolean format = false;
            if(matrix.getFormat() == 256) {
                format = true;
            }
            if (!format) throw new IllegalArgumentException(msg);
            Image.Plane[] jpegPlanes = matrix.getPlanes();
            // A JPEG frame carries its whole compressed file in one plane, so any other plane
            // count throws rather than reading a partial buffer.
            if (jpegPlanes == null || jpegPlanes.length != 1) {
                msg = "Unexpected image format, JPEG should have exactly 1 image plane";
                throw new IllegalArgumentException(msg);
            }

            ByteBuffer localByteBuffer = jpegPlanes[0].getBuffer();
            ((Buffer)localByteBuffer).rewind();

            int remaining = localByteBuffer.remaining();
            byte[] jpegBytes = new byte[remaining];
            localByteBuffer.get(jpegBytes);

            Bitmap bitmaps = BitmapFactory.decodeByteArray(jpegBytes, 0, remaining);
            int width = bitmaps.getWidth();
            int height = bitmaps.getHeight();
            // With rotation 0 a plain copy is made; otherwise the matrix rotates the pixels, so a
            // 640x480 frame at 90 becomes 480x640 and is passed on with rotation 0.
            if(rotationDegrees == 0) {
                bitmaps = Bitmap.createBitmap(bitmaps, 0, 0, width, height);
            }else {
                Matrix orientationStats = new Matrix();
                orientationStats.postRotate((float)rotationDegrees);
                bitmaps = Bitmap.createBitmap(bitmaps, 0, 0, width, height, orientationStats, true);
            }

            inputImg = InputImage.fromBitmap(bitmaps, 0);
        }else {
            for(Image.Plane plane : planes) {
                if(plane.getBuffer() != null) {
                    ((Buffer)plane.getBuffer()).rewind();
                }
            }

            inputImg = InputImage.fromMediaImage(matrix, rotationDegrees);

            // Size estimate for a 4:2:0 frame: the luma plane's limit plus half again for chroma,
            // so a 307200-byte plane gives 460800.
            imgSize = matrix.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }

        Image mediaImage_ = imageProxy.getImage();
        if (mediaImage_ != null) {
            int imageFormat = mediaImage_.getFormat();
            // Only YUV_420_888 frames start a scan; closing the proxy is then left to the task
            // listeners.
            if (imageFormat == 35) {
                String msg3 = "::BarcodeAnalyzer::";
                if (DebugFlags.enabled) {
                    Log.e(msg3, "ImageFormat.YUV_420_888");
                }
                task = this.scanner.process(inputImg);
                RegistrationCallback resultHandler = new RegistrationCallback(this, 2, imageProxy);
                // The success and failure listeners are pinned to the main thread; the success
                // result goes to RegistrationCallback with index 2, which also holds the proxy.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> resultHandler.invoke(result));
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ImageCloseListener(imageProxy));
                task.addOnCompleteListener(new ImageCloseListener(imageProxy));
            }else {
                if(imageFormat == 17) {
                    String msg3 = "::BarcodeAnalyzer::";
                    if(DebugFlags.enabled) {
                        Log.e(msg3, "ImageFormat.NV21");
                    }
                }
            }
        }
    }
}
