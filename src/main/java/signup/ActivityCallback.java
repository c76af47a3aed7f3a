package signup;

import android.view.View;

import com.torlavio.remobell.ui.auth.signup.SignUpActivity;
import com.torlavio.remobell.ui.auth.signup.SignUpGuideActivity;

/** The back buttons of the sign-up screens: kind 0 leaves sign-up, any other kind closes the guide. */
public final class ActivityCallback implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) ((SignUpActivity) activity).handleBack();
        else ((SignUpGuideActivity) activity).finishGuide();
    }
}
