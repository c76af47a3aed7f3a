/*
 * Routes the back gesture for many screens through one OnBackPressedCallback subclass, where the
 * integer type fixed at construction selects which screen's own back action runs.
 * handleOnBackPressed switches on that type, casts the stored activity to the matching screen
 * class and calls one method on it. The type and activity given to the constructor must therefore
 * agree, or the cast throws ClassCastException. Types 0 to 17 each map to one screen, and any
 * other value falls through to the sign-up guide screen.
 */
package app.motionsensor;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.remobell.ui.auth.account.ChangePasswordActivity;
import com.torlavio.remobell.ui.auth.account.ChangePhoneNumberActivity;
import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity;
import com.torlavio.remobell.ui.auth.account.ViewerProfileActivity;
import com.torlavio.remobell.ui.auth.account.ViewersManagementActivity;
import com.torlavio.remobell.ui.auth.login.ForgotPasswordActivity;
import com.torlavio.remobell.ui.auth.login.LogInActivity;
import com.torlavio.remobell.ui.auth.login.NewPasswordActivity;
import com.torlavio.remobell.ui.auth.signup.SignUpActivity;
import com.torlavio.remobell.ui.auth.signup.SignUpGuideActivity;
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorSettingActivity;
import com.torlavio.remobell.ui.settings.SettingDetailMotionZoneActivity;
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity;
import com.torlavio.remobell.ui.settings.SettingDetailRadioButtonActivity;
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity;
import com.torlavio.remobell.ui.settings.SettingDetailScheduleMainActivity;
import com.torlavio.remobell.ui.settings.SettingsActivity;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;
import com.torlavio.remobell.ui.streaming.PlayerActivity;

import app.build.DebugFlags;
import app.logging.LoggerUtil;

/**
 * Both fields are final, so an instance is bound to one activity and one back action for its whole
 * life.
 */
public final class BackPressCallback extends OnBackPressedCallback {

    /**
     * Selector for the switch in handleOnBackPressed: 0 to 17 pick a specific screen, and every
     * other value, negatives included, is handled as the sign-up guide case.
     */
    public final int type;
    /**
     * Screen that receives the back action; each branch casts it without an instanceof check, so
     * its runtime class must match the one the type selects.
     */
    public final AppCompatActivity activity;

    public BackPressCallback(AppCompatActivity activity, int type) {
        // Passing true creates the callback enabled, so once added to a dispatcher it takes over
        // the back press instead of the activity's default back handling.
        super(true);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Each case logs and then delegates, ending in break so none falls into the next; the
        // screen method decides whether the screen closes, saves or navigates. For example, type 1
        // calls saveMotionZoneSettings rather than a finish method.
        switch(this.type) {
            case 0:
                // The flag guards only the log line; the delegated call below runs whether or not
                // debugging is enabled.
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SettingDetailMotionSensorSettingActivity", "::", "SettingDetailMotionSensorSetting::handleOnBackPressed()");
                }

                ((SettingDetailMotionSensorSettingActivity)this.activity).finishOnBack();
                break;
            case 1:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SettingDetailMotionZoneActivity", "::", "SettingDetailMotionZoneActivity::handleOnBackPressed()");
                }

                ((SettingDetailMotionZoneActivity)this.activity).saveMotionZoneSettings();
                break;
            case 2:
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailPrivacyMaskingActivity::", "SettingDetailPrivacyMaskingActivity::handleOnBackPressed()");
                }

                SettingDetailPrivacyMaskingActivity privacyActivity = (SettingDetailPrivacyMaskingActivity)this.activity;
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailPrivacyMaskingActivity::", "SettingDetailPrivacyMaskingActivity::startOnBack()");
                }
                // Unlike most branches, this one ends the screen with the plain Activity.finish
                // call rather than a method declared on the screen class.
                privacyActivity.finish();
                break;
            case 3:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SettingDetailRadioButtonActivity", "::", "SettingDetailRadioButtonActivity::handleOnBackPressed()");
                }

                ((SettingDetailRadioButtonActivity)this.activity).startOnBack();
                break;
            case 4:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SettingDetailScheduleAddEditActivity", "::", "SettingDetailScheduleAddEditActivity::handleOnBackPressed()");
                }

                ((SettingDetailScheduleAddEditActivity)this.activity).onWindowBackFromAddEdit();
                break;
            case 5:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SettingDetailScheduleMainActivity", "::", "SettingDetailScheduleMainActivity::handleOnBackPressed()");
                }

                ((SettingDetailScheduleMainActivity)this.activity).exitScreen();
                break;
            case 6:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SettingsActivity", "::", "SettingsActivity::handleOnBackPressed()");
                }

                ((SettingsActivity)this.activity).handleBackPress();
                break;
            case 7:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "LivePlayerActivity", "::", "LivePlayerActivity::handleOnBackPressed()");
                }

                ((LivePlayerActivity)this.activity).finishOnBack();
                break;
            case 8:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "PlayerActivity", "::", "PlayerActivity::handleOnBackPressed()");
                }

                ((PlayerActivity)this.activity).finishOnBack();
                break;
            // Types 9 to 14 call differently named methods on account and login screens, so
            // changing one screen's back behaviour means editing that screen's method, not this
            // switch.
            case 9:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "ChangePasswordActivity", "::", "ChangePasswordActivity::handleOnBackPressed()");
                }

                ((ChangePasswordActivity)this.activity).finishWithCancel();
                break;
            case 10:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "ChangePhoneNumberActivity", "::", "ChangePhoneNumberActivity::handleOnBackPressed()");
                }

                ((ChangePhoneNumberActivity)this.activity).finishWithResult();
                break;
            case 11:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "DeleteAccountActivity", "::", "DeleteAccountActivity::handleOnBackPressed()");
                }

                ((DeleteAccountActivity)this.activity).finishWithBackResult();
                break;
            case 12:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "ViewerProfileActivity", "::", "viewerProfileActivity::handleOnBackPressed()");
                }

                ((ViewerProfileActivity)this.activity).startOnBack2();
                break;
            case 13:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "ViewersManagementActivity", "::", "ViewersManagementActivity::handleOnBackPressed()");
                }

                ((ViewersManagementActivity)this.activity).startOnBack3();
                break;
            case 14:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "ForgotPasswordActivity", "::", "ForgotPasswordActivity::handleOnBackPressed()");
                }

                ((ForgotPasswordActivity)this.activity).finishWithResultOk();
                break;
            case 15:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "LogInActivity", "::", "LogInActivity::handleOnBackPressed()");
                }

                ((LogInActivity)this.activity).returnToPreviousScreen();
                break;
            case 16:
                if (DebugFlags.enabled) {
                    Log.e("::NewPasswordActivity::", "NewPasswordActivity::handleOnBackPressed()");
                }

                NewPasswordActivity newPasswordActivity = (NewPasswordActivity)this.activity;
                if (DebugFlags.enabled) {
                    Log.e("::NewPasswordActivity::", "NewPasswordActivity::startOnBack()");
                }
                // Back on the new-password screen goes through that screen's navigateToStart
                // rather than finish; the activity is first cast into a local, as in the privacy
                // masking case.
                newPasswordActivity.navigateToStart();
                break;
            case 17:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SignUpActivity", "::", "SignUpActivity::handleOnBackPressed()");
                }

                ((SignUpActivity)this.activity).handleBack();
                break;
            // Catches every type outside 0 to 17, so a new screen added without its own case
            // reaches the SignUpGuideActivity cast; for example, type 18 paired with a
            // SettingsActivity throws ClassCastException here.
            default:
                if (DebugFlags.enabled) {
                    LoggerUtil.verbose("::", "SignUpGuideActivity", "::", "SignUpActivity::handleOnBackPressed()");
                }

                ((SignUpGuideActivity)this.activity).finishGuide();
        }

    }
}
