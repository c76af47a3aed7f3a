/*
 * Handles events from the forgot-password screen through one invoke. The caseIndex, fixed when the
 * object is built, picks one branch. A click checks the typed email and launches a request
 * coroutine on the LoginViewModel scope. A Boolean flag shows or hides the progress bar and sets a
 * window flag. A string value enables the send button. A Pair result clears the view model's
 * result and shows a dialog picked by its status string. On "success" and "fail" the dialog gets a
 * ForgotPasswordDismissAction, so dismissing it finishes the activity. Other statuses get a shared
 * UnitAction that does nothing.
 */
package app.auth.callbacks;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.auth.login.ForgotPasswordActivity;

import kotlin.Unit;
import kotlin.text.StringsKt;

import api.model.ReqForgotPwInfo;

import app.build.AppLog;
import app.build.DebugFlags;

import kotlinx.coroutines.BuildersKt;

import app.viewmodel.ForgotPasswordLauncher;
import app.viewmodel.LoginViewModel;

import app.handlers.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * ForgotPasswordActivity 的 callbacks，依 caseIndex 區分：
 *
 * <ul>
 *   <li>0：送出按鈕點擊，檢查 email 後送出忘記密碼請求</li>
 *   <li>1：載入中狀態</li>
 *   <li>2：依回傳字串啟用送出按鈕</li>
 *   <li>其他：忘記密碼結果</li>
 * </ul>
 */
public final class ForgotPasswordObserver extends Lambda implements Function1 {

    /**
     * Final and set once, so one instance serves one kind of event for the activity's lifetime.
     */
    private final int caseIndex;
    private final ForgotPasswordActivity activity;

    public ForgotPasswordObserver(ForgotPasswordActivity activity, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        switch (caseIndex) {
            case 0:
                // This branch expects the clicked View; the Kotlin check throws if the argument is
                // null.
                Intrinsics.checkNotNullParameter((View) it, "it");
                ForgotPasswordActivity btnThis = activity;
                String email = String.valueOf(btnThis.binding.emailInput.getText());
                email = StringsKt.replace(email, " ", "", false);
                // Input made only of spaces is empty after stripping, so it also gets the
                // enter-email dialog and no request is sent.
                if (email.length() == 0) {
                    btnThis.showMessageDialog(btnThis.getResources().getString(R.string.forgot_password_msg_enter_email),
                        UnitAction.sharedAction2);
                } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // A non-empty value that the platform EMAIL_ADDRESS pattern rejects gets the
                    // invalid-email dialog instead.
                    btnThis.showMessageDialog(btnThis.getResources().getString(R.string.forgot_password_msg_invalid_email),
                        UnitAction.sharedAction3);
                } else {
                    if (DebugFlags.enabled) Log.e("::ForgotPasswordActivity::", "onForGotPassword");
                    btnThis.viewModel.resetState();
                    ReqForgotPwInfo reqInfo =
                        new ReqForgotPwInfo(email);
                    LoginViewModel loginViewModel = btnThis.viewModel;
                    // The request runs on the view model's scope with an empty context and default
                    // start, so it belongs to the view model rather than the activity and the
                    // click returns at once.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ForgotPasswordLauncher(reqInfo, loginViewModel));
                }
                return Unit.INSTANCE;
            case 1:
                // Throws if the flag is null, which also protects the unboxing on the next line.
                Intrinsics.checkNotNullExpressionValue((Boolean) it, "it");
                boolean isLoading = (Boolean) it;
                ForgotPasswordActivity loadingThis = activity;
                if (isLoading) {
                    loadingThis.binding.progressBar.setVisibility(View.VISIBLE);
                    // Sets window flag 16 while loading. The else branch clears the same value, so
                    // the flag does not remain once loading ends.
                    loadingThis.getWindow().setFlags(16, 16);
                } else {
                    loadingThis.binding.progressBar.setVisibility(View.GONE);
                    loadingThis.getWindow().clearFlags(16);
                }
                return Unit.INSTANCE;
            case 2:
                String restPwCode = (String) it;
                String resetPasswordLog = ("observe_forgot_pw:" + restPwCode) + ", length():" + restPwCode.length();
                Intrinsics.checkNotNullParameter(resetPasswordLog, "message");
                if (DebugFlags.enabled) Log.e("::ForgotPasswordActivity::", resetPasswordLog);
                // Any non-empty string enables the button: "abc" (length 3) enables it and ""
                // disables it. The log line above is written only when DebugFlags.enabled is set.
                activity.binding.sendButton.setEnabled(restPwCode.length() > 0);
                return Unit.INSTANCE;
            default:
                // The first element is the status string that picks the case. The second is a
                // detail object that the error messages use.
                kotlin.Pair result = (kotlin.Pair) it;
                AppLog.log("ForgotPasswordActivity", "observe_res_forgot_pw:" + result);
                ForgotPasswordActivity resThis = activity;
                // The result is cleared before any dialog is shown, and this happens for every
                // status, including ones that match no case.
                resThis.viewModel.clearResult();
                String str = (String) result.getFirst();
                // Switches on the string's hash, then confirms with equals, because different
                // strings can share a hash. A status that matches none of the four strings shows
                // no dialog.
                int hashCode = str.hashCode();
                Object error_detail = result.getSecond();
                switch (hashCode) {
                    case -1867169789:
                        if (str.equals("success")) {
                            // returnPending is set before the dialog is shown, so it is already
                            // true whatever the dismiss action later does.
                            resThis.returnPending.set(true);
                            resThis.showMessageDialog(resThis.getResources().getString(R.string.forgot_password_msg_sent_be_sure_check),
                                new ForgotPasswordDismissAction(resThis, 0));
                        }
                        break;
                    case -1284543182:
                        if (str.equals("was_error")) {
                            // The detail must be non-null on this path, because toString is called
                            // on it directly.
                            String error_code = error_detail.toString();
                            String error_msg;
                            // Code "0070" maps to the email-not-match text and "0005" gives an
                            // empty message. Any other code builds its text from the detail, the
                            // try-again string and " w: ".
                            if (Intrinsics.areEqual(error_code, "0070")) {
                                error_msg = resThis.getResources().getString(R.string.forgot_password_msg_email_not_match);
                                Intrinsics.checkNotNullExpressionValue(error_msg, "resources.getString(R.st…word_msg_email_not_match)");
                            } else {
                                error_msg = Intrinsics.areEqual(error_code, "0005") ? "" : AppUtils.concatObjects(error_detail, resThis.getResources().getString(R.string.common_try_again), " w: ");
                            }
                            resThis.showMessageDialog(error_msg, UnitAction.sharedAction0);
                        }
                        break;
                    case -617237321:
                        if (str.equals("network_error")) {
                            AppLog.log("ForgotPasswordActivity", "NETWORK_ERROR, resultStatus:" + error_detail);
                            // A network error builds its text with the " h: " separator and gets a
                            // do-nothing dismiss action, so the screen stays open for another try.
                            resThis.showMessageDialog(AppUtils.concatObjects(error_detail, resThis.getResources().getString(R.string.common_try_again), " h: "), UnitAction.sharedAction1);
                        }
                        break;
                    case 3135262:
                        if (str.equals("fail")) {
                            // Like success, dismissing this dialog finishes the activity with an
                            // OK result, but this path does not set returnPending.
                            resThis.showMessageDialog(resThis.getResources().getString(R.string.forgot_password_msg_resend_time), new ForgotPasswordDismissAction(resThis, 1));
                        }
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
