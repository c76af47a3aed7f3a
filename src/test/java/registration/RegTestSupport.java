package registration;

import static com.torlavio.remobell.auth.AuthTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torlavio.remobell.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Logs in as the app does, starts the screens the app asks for, taps rows by their text. */
final class RegTestSupport {
    static final String ID = "owner@home.example", PW = "Door2bell!";

    private RegTestSupport() {}

    /** The app's start and log-in (session kept in the app's prefs), then the home tab's register entry. */
    static Activity logInAndOpenRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity start = start(new Intent(launch).setClassName(app, launcher));
        start.findViewById(R.id.button_login).performClick();
        idle(10);
        Activity logIn = next(start);
        app.databinding.ActivityLoginBinding form = ((com.torlavio.remobell.ui.auth.login.LogInActivity) logIn).binding;
        form.serialNumberInput.setText(ID);                 // the log-in binding's e-mail and password fields
        form.verificationCodeInput.setText(PW);
        logIn.findViewById(R.id.button_login).performClick();
        idle(20);
        while (shadowOf(logIn).getNextStartedActivity() != null) idle(1);     // MainActivity and the rest of the start
        return start(new Intent(app, com.torlavio.remobell.ui.registration.RegSelectModelActivity.class));
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        idle(20);
        return activity;
    }

    /** The screen the activity asked for, started with the app's intent. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return start(intent);
    }

    static String nextName(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);   // the app's clock moves with ours
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits (bounded) until the activity asked for another screen. */
    static String awaitNext(Activity from, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && nextName(from) == null; i++) idle(2);
        return nextName(from);
    }

    static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(20);
    }

    static void type(Activity activity, int id, String text) throws InterruptedException {
        View v = activity.findViewById(id);
        (v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v).setText(text);
        idle(2);
    }

    /** Clicks the clickable view showing exactly the text (a list row, a button). */
    static void clickText(View root, String text) throws InterruptedException {
        View hit = find(root, text);
        if (hit == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(root));
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        idle(20);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The model's time zone and PIN (job 1), up to the screen the PIN leads to. */
    static Activity pickModelAndZone(String model) throws Exception {
        Activity models = logInAndOpenRegistration();
        clickText(models.getWindow().getDecorView(), model);
        Activity zones = next(models);
        clickText(zones.getWindow().getDecorView(), "US/Central");
        awaitNext(zones, 5);
        return zones;
    }

    /** The phone's Wi-Fi as the platform reports it. */
    static void onWifi(String ssid) {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Model, zone, chime type (bells, the default one), the typed device code and the home Wi-Fi's password;
     *  returns the home Wi-Fi screen once its next button was pressed (on the phone's "HomeWiFi"). */
    static com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity homeWifiDone(String model, String mac, String serial, String verifyCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities online = new android.net.NetworkCapabilities(cm.getNetworkCapabilities(cm.getActiveNetwork()));
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);                   // the phone's own network reaches the internet
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        onWifi("HomeWiFi");
        Activity at = next(pickModelAndZone(model));
        if (at instanceof com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity) {
            ((com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity) at).binding.buttonNext.performClick();
            idle(5);
            at = next(at);
        }
        ((com.torlavio.remobell.ui.registration.RegBarcodeScanActivity) at).binding.buttonFlash.performClick();   // type the code
        idle(5);
        com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity input = (com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity) next(at);
        input.binding.usernameInput.setText(mac);
        input.binding.passwordInput.setText(serial);
        input.binding.serverInput.setText(verifyCode);
        input.binding.loginButton.performClick();
        awaitNext(input, 5);
        com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity home = (com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity) next(input);
        if (!"HomeWiFi".equals(home.binding.titleText.getText().toString())) throw new AssertionError(home.binding.titleText.getText());
        home.binding.nameEdit.setText("home-secret");
        home.binding.nextButton.performClick();
        idle(5);
        return home;
    }

    /** The phone joined the device's Wi-Fi: the platform reports the network to the app's requests. */
    static void joinWifi(String ssid) {
        onWifi(ssid);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (android.net.ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(7));
    }

    /** Waits (bounded) for a dialog and returns its text. */
    static String awaitDialog(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && dialogText().isEmpty(); i++) idle(2);
        return dialogText();
    }

    /** The text of the QR code the bitmap shows, read as a camera would (ZXing). */
    static String qrText(android.graphics.Bitmap bmp) throws Exception {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, px)))).getText();
    }

    /** A camera frame (YUV_420_888, the luminance plane) showing the text as a QR code, for the bound analyzer. */
    static androidx.camera.core.ImageProxy qrFrame(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.nio.ByteBuffer y = java.nio.ByteBuffer.allocate(240 * 240);
        for (int r = 0; r < 240; r++) for (int c = 0; c < 240; c++) y.put((byte) (m.get(c, r) ? 0 : 255));
        y.rewind();
        android.media.Image.Plane plane = new android.media.Image.Plane() {
            @Override public int getRowStride() { return 240; }
            @Override public int getPixelStride() { return 1; }
            @Override public java.nio.ByteBuffer getBuffer() { return y; }
        };
        android.media.Image image = new android.media.Image() {
            @Override public int getFormat() { return 35; }
            @Override public int getWidth() { return 240; }
            @Override public int getHeight() { return 240; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[]{plane}; }
            @Override public void close() {}
        };
        return new androidx.camera.core.ImageProxy() {
            @Override public void close() {}
            @Override public int getWidth() { return 240; }
            @Override public int getHeight() { return 240; }
            @Override public int getFormat() { return 35; }
            @Override public androidx.camera.core.ImageInfo getImageInfo() { return () -> 0; }
            @Override public android.media.Image getImage() { return image; }
        };
    }

    /** What the shown dialog says ("" when none shows). */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof app.prefs.MessageDialog && d.isShowing()) return ((app.prefs.MessageDialog) d).messageText;
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }
}
