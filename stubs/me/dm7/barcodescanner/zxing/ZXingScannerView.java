// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (me.dm7.barcodescanner:zxing, not served): the
// camera preview that decodes with ZXing. A plain stand-in: no device camera runs here, so it shows an empty
// preview and delivers no result.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean previewing;
    private boolean flash;
    private boolean autoFocus = true;

    public ZXingScannerView(Context context) { super(context); }

    public void setResultHandler(ResultHandler handler) { resultHandler = handler; }

    public void startCamera() { previewing = true; }

    public void stopCamera() { previewing = false; }

    public void resumeCameraPreview(ResultHandler handler) { resultHandler = handler; previewing = true; }

    public void setFlash(boolean on) { flash = on; }

    public boolean getFlash() { return flash; }

    public void setAutoFocus(boolean on) { autoFocus = on; }

}
