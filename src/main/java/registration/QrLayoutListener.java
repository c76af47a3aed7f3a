/*
 * Builds a JSON text from three string extras of the activity's intent, encodes it with ZXing's
 * QRCodeWriter as a square QR code and paints it pixel by pixel into the image view. As a global
 * layout listener it is called on layout passes; it draws only once the view has a non-zero size
 * and while the view still holds no drawable, so later passes leave the drawn code in place.
 */
package registration;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws the QR code the camera reads (home Wi-Fi and registration PIN from the screen's extras)
 * into the image view once the view has its size.
 */
public final class QrLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageView imageView;
    public final Activity activity;

    public QrLayoutListener(ImageView imageView, Activity activity) {
        this.imageView = imageView;
        this.activity = activity;
    }

    /** The text the QR code carries, keyed as the registration extras are. */
    public static String content(Activity activity) {
        JSONObject json = new JSONObject();
        try {
            // String.valueOf turns a missing extra into the text "null", so all three keys are
            // present in the JSON.
            json.put("wifi_ssid", String.valueOf(activity.getIntent().getStringExtra("wifi_ssid")));
            json.put("wifi_pw", String.valueOf(activity.getIntent().getStringExtra("wifi_pw")));
            json.put("pn_reg_cam", String.valueOf(activity.getIntent().getStringExtra("pn_reg_cam")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    @Override
    public void onGlobalLayout() {
        // The code is square with the smaller view side, e.g. a 600x400 view gives a 400x400
        // bitmap.
        int size = Math.min(imageView.getWidth(), imageView.getHeight());
        // Zero size means the view is not laid out yet; a drawable means the code is already
        // drawn.
        if (size <= 0 || imageView.getDrawable() != null) {
            return;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content(activity), BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Set modules of the matrix become black pixels, the rest white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On an encode failure the drawable stays null, so the next layout pass tries again.
            e.printStackTrace();
        }
    }
}
