/*
 * Collects an email address, checks it locally, and asks the server to reset that account's
 * password. ResetPasswordTask runs the request on a pool thread and turns the result status into a
 * message dialog. Only the success message closes the screen once it is dismissed. While the
 * activity is paused, hideLoading and showMessage do not draw anything; they record hidePending
 * and pendingMsg/pendingGoBack, and onResume replays them, hiding the progress first and then
 * showing the message.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {
    private View progressView;
    private EditText emailField;
    private boolean paused = false;
    private boolean dialogShowing = false;
    /**
     * Set when hideLoading is called while paused, so that onResume can hide the progress circle
     * later.
     */
    private boolean hidePending = false;
    /**
     * Holds only the latest message deferred during a pause; a later one overwrites it, together
     * with pendingGoBack.
     */
    private String pendingMsg = null;
    private boolean pendingGoBack = false;

    private void hideLoading() {
        if (paused) {
            hidePending = true;
            return;
        }
        MyProgressBar.hide(this, progressView);
    }

    private void sendResetRequest() {
        String email = emailField.getText().toString();
        new ResetPasswordTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);
    }

    private void showMessageRes(int resId, boolean goBackAfter) {
        showMessage(getString(resId), goBackAfter);
    }

    /**
     * When goBackAfter is true, dismissing the dialog also finishes the activity. Outside a pause,
     * a call made while another dialog is open is discarded.
     */
    private void showMessage(String msg, final boolean goBackAfter) {
        if (paused) {
            pendingMsg = msg;
            pendingGoBack = goBackAfter;
            return;
        }
        if (dialogShowing) return;
        dialogShowing = true;
        MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener btnOkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogShowing = false;
                if (goBackAfter) finish();
            }
        });
        dialog.setContent(getString(R.string.app_name), msg);
        dialog.setOkListener(btnOkListener);
        dialog.show();
    }

    private void showLoadingMessage(String msg) {
        if (paused) return;
        MyProgressBar.showCircleProgress(this, progressView, msg);
    }

    /**
     * An empty field and an address rejected by Patterns.EMAIL_ADDRESS each get their own message.
     * Only an address that passes both checks is sent to the server.
     */
    private void validateEmail() {
        String email = emailField.getText().toString();
        int resId;
        if (email.equals("")) {
            resId = R.string.forgot_pw_msg_enter_email;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            resId = R.string.forgot_pw_msg_email_invalid;
        } else {
            sendResetRequest();
            return;
        }
        showMessageRes(resId, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                validateEmail();
                break;
            case R.id.button3:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pw);
        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.TextView03),2);
        this.progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, this.progressView);
        this.emailField = (EditText) findViewById(R.id.EditText03);
        this.emailField.setPrivateImeOptions("defaultInputmode=english;");
        this.emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Copies the field's focus state onto its surrounding frame as the selected state.
                findViewById(R.id.FrameLayout03).setSelected(b);
            }
        });
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        // Pending work is replayed with the progress hidden before any deferred message dialog
        // appears.
        if (hidePending) {
            hidePending = false;
            hideLoading();
        }
        if (pendingMsg != null) {
            String msg = pendingMsg;
            pendingMsg = null;
            showMessage(msg, pendingGoBack);
        }
    }

    /**
     * Sends the email to OpenApi.initPassword and turns the response status into a message for the
     * user.
     */
    private static class ResetPasswordTask
            extends AsyncTask<String, Void, Integer> {
        private final WeakReference<ForgotPasswordActivity> activityRef;
        OpenApiResponse response;
        String email;

        ResetPasswordTask(ForgotPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            ForgotPasswordActivity activity = activityRef.get();
            activity.showLoadingMessage("");
        }

        @Override
        protected Integer doInBackground(String... emailArray) {
            email = emailArray[0];
            response = OpenApi.initPassword(email);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            ForgotPasswordActivity activity = activityRef.get();
            if (activity == null) return;
            activity.hideLoading();
            if (response == null) {
                String msg;
                int responseCode = OpenApi.getLastResponseCode();
                if (responseCode == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " h:" + OpenApi.getLastResponseCode();
                }
                activity.showMessage(msg, false);

            } else if (response.resultStatus.equals("0000")) {
                // Success is the only outcome whose dialog finishes the activity when dismissed.
                // The return also skips the setResult call below.
                activityRef.get().showMessageRes(R.string.forgot_pw_msg_sent, true);
                return;
            } else if (response.resultStatus.equals("0070")) {
                activityRef.get().showMessageRes(R.string.forgot_pw_msg_not_match_email, false);
            } else if (response.resultStatus.equals("0060")) {
                // For "0060", the server's availableRetry count is inserted as text into the
                // resend-time message; for example, 3 is passed as "3".
                int availableRetry = response.availableRetry;
                String strAvailableRetry = Integer.toString(availableRetry);
                String msg = activityRef.get().getString(R.string.forgot_pw_msg_resend_time, strAvailableRetry);
                activity.showMessage(msg, false);
            } else {
                String msg = activityRef.get().getString(R.string.common_try_again)
                        + " w:" + response.resultStatus;
                activity.showMessage(msg, false);
            }
            // Every outcome except "0000" reaches this line; 0 is Activity.RESULT_CANCELED.
            activityRef.get().setResult(0);
        }
    }


}
