/*
 * Closes the ImageProxy of a barcode scanning task when the task completes or fails, and logs
 * which path ran when debug logging is on. BarcodeAnalyzer registers one instance for each of the
 * two events.
 */
package app.registration.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import androidx.camera.core.ImageProxy;

import app.build.DebugFlags;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCloseListener implements OnCompleteListener, OnFailureListener {
    public final ImageProxy imageProxy;

    public ImageCloseListener(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public void onComplete(Task task) {
        try {
            AutoCloseable closeable = this.imageProxy;
            Intrinsics.checkNotNullParameter(closeable, "$imageProxy");
            Intrinsics.checkNotNullParameter(task, "it");
            String msg = "addOnCompleteListener";
            if (DebugFlags.enabled) {
                Log.e("::BarcodeAnalyzer::", msg);
            }
            // Releasing the proxy lets CameraX deliver the next frame to the analyzer.
            closeable.close();
        } catch (Throwable thrown) {
            // close() on AutoCloseable declares Exception, so any failure is rethrown unchanged,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        try {
            AutoCloseable closeable = this.imageProxy;
            Intrinsics.checkNotNullParameter(closeable, "$imageProxy");
            // The exception message may be null, in which case the log text contains the word
            // null.
            String msg = "addOnFailureListener: " + exception.getMessage() + ")";
            Intrinsics.checkNotNullParameter(msg, "message");
            if (DebugFlags.enabled) {
                Log.e("::BarcodeAnalyzer::", msg);
            }
            // Closing happens after logging, so the log line still appears if close() throws.
            closeable.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
