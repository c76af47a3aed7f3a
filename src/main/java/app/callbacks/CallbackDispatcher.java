package app.callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callback shared by the registration screens (kinds 16 to 19: the chime-type,
 * device-code, QR and model screens): when the next screen finishes the registration (RESULT_OK)
 * this screen finishes with RESULT_OK too, so the result travels back to the first screen; other
 * codes leave the screen open.
 */
public final class CallbackDispatcher implements ActivityResultCallback {
    public final int kind;
    public final Activity activity;

    public CallbackDispatcher(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 16:
            case 17:
            case 18:
            case 19:
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            default:
        }
    }
}
