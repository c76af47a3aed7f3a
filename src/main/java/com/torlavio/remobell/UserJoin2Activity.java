/*
 * Runs a two-step email sign-up screen: an input step that checks email and password locally, and
 * a verification step shown when the server asks for email confirmation. Button presses drive a
 * chain of background tasks: EmailCheckTask requests email auth, JoinTask registers the member,
 * LoginTask makes a nonce-based server call, and SignUpTask logs in and opens model selection.
 * Each task holds the activity weakly and reports through showProgress, hideProgress and the
 * dialog helpers, which all consult isPaused. onActivityResult finishes the activity when request
 * code 200 or 300 returns.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.dlg.NoticeDialog2;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserJoin2Activity extends Activity implements View.OnClickListener {

	private View progressLayout;

	/**
	 * While paused, progress and dialog calls show no UI, so task results that arrive after
	 * onPause show nothing; a hide skipped while paused is applied in onResume.
	 */
	private boolean isPaused = false;
	private boolean isHideProgressPending = false;
	/**
	 * Sent with every registration call and saved under "join_channel" in the pref_login
	 * preferences once registration succeeds; nothing in this class reassigns it.
	 */
	private String joinChannel = "01";
	private TextView titleView;
	private EditText emailInput, emailConfirmInput, passwordInput, passwordConfirmInput;
	/**
	 * Passed as the first argument of the registration call; this class only ever holds its empty
	 * initial value.
	 */
	private String verificationCode = "";
	/**
	 * These flags keep at most one info dialog and one error dialog open at a time; each is
	 * cleared by its dialog's dismiss listener.
	 */
	private boolean isInfoDialogShowing = false;
	private boolean isErrorDialogShowing = false;

	/**
	 * Takes email, password and nonce in that order. doInBackground always returns 0, so the
	 * outcome travels in response and is read in onPostExecute on the UI thread.
	 */
	private static class LoginTask extends AsyncTask<String, Void, Integer> {
		private final WeakReference<UserJoin2Activity> activityRef;
		OpenApiResponse response;
		String email, password, nonce;

		LoginTask(UserJoin2Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected void onPreExecute() {
			UserJoin2Activity activity = activityRef.get();
			activity.showProgress();
		}

		@Override
		protected Integer doInBackground(String... args) {
			email = args[0];
			password = args[1];
			nonce = args[2];

			response = OpenApi.checkDuplicateNickname(email, password, nonce);
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			UserJoin2Activity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			String msg;
			// Statuses "0000" and "0026" both continue into SignUpTask with the same nonce, but
			// only "0000" stores the nonce for the email first. "0001" hides the progress and
			// starts a new LoginTask with a freshly generated nonce, repeating for as long as the
			// server answers "0001". Any other status is shown after "w:".
			if (response != null && response.resultStatus != null) {
				if (response.resultStatus.equals("0000") || response.resultStatus.equals("0026")) {
					if (response.resultStatus.equals("0000")) {
						MyFn.saveNonce(email, nonce);
					}
					activity.startSignUpTask(email, password, nonce);
				} else if (response.resultStatus.equals("0001")) {
					activity.hideProgress();
					nonce = MyFn.generateNonce();
					activity.startLoginTask(email, password, nonce);
				} else {
					activity.hideProgress();
					msg = activity.getString(R.string.common_try_again) + " w:" + response.resultStatus;
					activity.showErrorDialog(msg);
				}
				
			} else {
				// With no response or no status, OpenApi's last response code picks the message:
				// -111 gives the network message, and anything else is appended after "h:", so a
				// code of 500 shows the try-again text followed by " h:500".
				activity.hideProgress();
				if (OpenApi.getLastResponseCode() == -111) {
					msg = activity.getString(R.string.common_check_your_network);
				} else {
					msg = activity.getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				}
				activity.showErrorDialog(msg);
			}
		}
	}

	/**
	 * Both buttons only dismiss the dialog and start no other action; unlike the other dialog
	 * helpers this one does not check isPaused.
	 */
	private void showLinkExpiredDialog() {
		final ConfirmDialog dlg = new ConfirmDialog(this);
		View.OnClickListener positiveListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		};
		View.OnClickListener negativeListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		};
		dlg.setTitleAndMessage(R.string.app_name, R.string.signup_confirm_msg_link_expired);
		dlg.setCancelOptions(false, false);
		dlg.setButtonListeners(positiveListener, negativeListener);
		dlg.show();
	}

	/**
	 * Opened from button2 on the input step. The flag is reset both by the OK button and by the
	 * dismiss listener, so closing the dialog by any path allows it to open again.
	 */
	private void showInfoDialog() {
		if (isPaused) {
			return;
		}
		if (isInfoDialogShowing) {
			return;
		}
		isInfoDialogShowing = true;
		final NoticeDialog2 dlg0 = new NoticeDialog2(this);
		View.OnClickListener okListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isInfoDialogShowing = false;
				dlg0.dismiss();
			}
		};
		dlg0.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isInfoDialogShowing = false;
			}
		});
		dlg0.setOkListener(okListener);
		dlg0.show();
	}

	private void showProgress() {
		showProgressMessage("");
	}

	/**
	 * Skipped entirely while paused, and no pending flag is kept for a skipped show, unlike
	 * hideProgress.
	 */
	private void showProgressMessage(String msg) {
		if (isPaused) {
			return;
		}
		MyProgressBar.showCircleProgress(this, progressLayout, msg);
	}

	/**
	 * Both steps share one layout: swapping the visibility of ll_input and ll_verification, along
	 * with button2, switches steps, and onBackPressed reads ll_verification to tell which step is
	 * on screen.
	 */
	private void showInputStep() {
		findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_verification).setVisibility(View.GONE);
		titleView.setText(R.string.signup_btn_signup);
		findViewById(R.id.button2).setVisibility(View.VISIBLE);
	}

	/**
	 * Echoes the typed email so the user can see which address must be confirmed; button2, which
	 * opens the info dialog, is hidden on this step.
	 */
	private void showVerificationStep() {
		findViewById(R.id.ll_input).setVisibility(View.GONE);
		findViewById(R.id.ll_verification).setVisibility(View.VISIBLE);
		titleView.setText(R.string.signup_confirm_title);
		String email = emailInput.getText().toString();
		TextView textView = (TextView) findViewById(R.id.textView5);
		textView.setText(email);
		findViewById(R.id.button2).setVisibility(View.GONE);
	}

	/**
	 * Builds at most one email message and one password message, joins them with a newline, and
	 * starts EmailCheckTask with showRemaining false only when both are empty. Example: a valid
	 * address that differs from its confirmation, plus the password "abc", yields the
	 * email-not-match text, a newline, then the password-invalid text.
	 */
	private void validateInputs() {
		String emailInputText = emailInput.getText().toString();
		String emailConfirmInputText = emailConfirmInput.getText().toString();
		String passwordInputText = passwordInput.getText().toString();
		String passwordConfirmInputText = passwordConfirmInput.getText().toString();
		String errorMsgEmail, errorMsgPw;
		String errorMsg = "";

		// If any of the four fields is empty, every other check is skipped and the single
		// enter-all-fields message is shown.
		if (!emailInputText.equals("") && !emailConfirmInputText.equals("") && !passwordInputText.equals("") && !passwordConfirmInputText.equals("")) {
			int resId;
			if (!Patterns.EMAIL_ADDRESS.matcher(emailInputText).matches()) {
				resId = R.string.signup_msg_email_invalid;
				errorMsgEmail = getString(resId);
			} else if (!emailInputText.equals(emailConfirmInputText)) {
				resId = R.string.signup_msg_email_not_match;
				errorMsgEmail = getString(resId);
			} else {
				errorMsgEmail = "";
			}
			// Format is checked before matching, so an invalid password never reports a mismatch
			// even when the confirmation differs.
			if(!validatePassword(passwordInputText)){
				resId = R.string.signup_msg_pw_invalid;
				errorMsgPw = getString(resId);
			} else if(!passwordInputText.equals(passwordConfirmInputText)) {
				resId = R.string.signup_msg_pw_not_match;
				errorMsgPw = getString(resId);
			} else {
				errorMsgPw = "";
			}
		} else {
			errorMsgEmail = getString(R.string.signup_msg_enter_all_fields);
			errorMsgPw = "";
		}

		if (errorMsgEmail.length() <= 0 && errorMsgPw.length() <= 0) {
			startEmailCheckTask(false);
		} else {
			if (errorMsgEmail.length() > 0) {
				errorMsg += errorMsgEmail;
			}
			if (errorMsgPw.length() > 0) {
				if (errorMsg.length() > 0) errorMsg += "\n";
				errorMsg += errorMsgPw;
			}
			showErrorDialog(errorMsg);
		}
	}
	/**
	 * The do/while(false) lets a failing check break out to the shared log line with valid still
	 * false, while some checks return directly. The rules in order are: no space, no digit
	 * repeated four times, no four-digit run from the list, only ASCII letters, digits or the
	 * listed symbols, at least two character classes, and at least 8 characters. Examples:
	 * "abcd1234" fails on "1234"; "abcd1357" has lower case and digits, scores 2 at length 8 and
	 * is valid; "abcdefgh" scores 1 and fails.
	 */
	public static boolean validatePassword(String password) {
		boolean valid = false;
		String result = "";

		do{
			// 공백 포함 검사
			if (password.contains(" ")) {
				result = "공백 포함";
				break;
			}

			/*
			 * 같은 숫자 4개 연속 반복 검사
			 */
			Pattern pSerial1 = Pattern.compile("(\\d)\\1\\1\\1");
			// The backreference matches one digit followed by three copies of itself, and find()
			// searches the whole string, so "ab1111cd" is rejected.
			Matcher mSerial1 = pSerial1.matcher(password);
			if (mSerial1.find()) {
				result = "연속적 숫자 반복";
				break;
			}

			// Runs are matched as substrings anywhere, so "x90123y" fails on "0123". The list
			// covers both directions but no wrap-around run such as "7890".
			String serialNumList[]={"0123", "1234", "2345", "3456", "4567", "5678", "6789", "9876","8765", "7654", "6543", "5432","4321", "3210"};
			for(String string:serialNumList) {
				if(password.contains(string)) {
					result = "연속적인 숫자";
					MyLog.log("validationCheckPw",result);
					return false;
				}
			}

			/*
			 * 문자 종류 조합 및 허용되지 않는 특수문자 검사
			 */

			Boolean alpha_upper = false;
			Boolean alpha_lower = false;
			Boolean number = false;
			Boolean specialCh=false;

			//비밀번호 검사
			for(int i=0;i<password.length();i++){
				String str=password.substring(i,i+1);

				//비밀번호에 영어 대문자가 있으면
				if(str.matches("^[A-Z]*$")) {
					alpha_upper=true;
				}

				//비밀번호에 영어 소문자가 있으면
				else if(str.matches("^[a-z]*$")) {
					alpha_lower=true;
				}

				//비밀번호에 숫자가 있으면
				else if(str.matches("^[0-9]*$")) {
					number=true;
				}

				//비밀번호에 특수문자가 있으면
				else if(str.matches("^[|~|!|@|#|$|%|^|&|*|(|)|_|+|~|-|,|.|:|;|?|/|{|}|[|]|<|>]*$")) {
					specialCh=true;
				}
				else {
					result="invalid"+" "+"허용하지 않는 특수문자";
					MyLog.log("validationCheckPw",result);
					return false;
				}
			}

			// The score counts how many distinct classes appear, from 0 to 4; the length is only
			// checked once the score exceeds 1.
			int score = 0;
			if(alpha_upper){
				score++;
			}
			if(alpha_lower){
				score++;
			}
			if(number){
				score++;
			}
			if(specialCh){
				score++;
			}
			if(score > 1) {
				if (password.length() >= 8) {
					valid = true;
					result="valid"+" "+ "조합 2개 이상, 비밀번호 길이 8자 이상";
					break;
				} else {
					result = "invalid"+" "+"조합 2개 이상, 비밀번호 길이 8자 미만";
				}

			}else {
				result="invalid"+" "+"조합 1개 이하";
			}
		}while(false);

		MyLog.log("validationCheckPw",result);
		return valid;
	}


	/**
	 * Request code 300 makes onActivityResult finish this activity when the model screen returns,
	 * whatever its result.
	 */
	private void openModelSelect() {
		Intent intent = new Intent(this, RegCamSelectModelActivity.class);
		startActivityForResult(intent, 300);
	}

	/**
	 * Every task here runs on the thread pool executor, so tasks can overlap instead of queueing
	 * one after another.
	 */
	private void startLoginTask(String email, String password, String nonce) {
		new LoginTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password, nonce);
	}


	private void hideProgress() {
		if (isPaused) {
			isHideProgressPending = true;
			return;
		}
		MyProgressBar.hide(this, progressLayout);
	}

	/**
	 * Takes email, password, option flag and news flag. It returns -9 without calling the server
	 * when email or password is empty, and 0 otherwise. The activity's verificationCode and
	 * joinChannel are read on the background thread.
	 */
	private static class JoinTask extends AsyncTask<String, Void, Integer> {
		private final WeakReference<UserJoin2Activity> activityRef;
		OpenApiResponse response;
		String email, password, optionFlag, newsFlag;

		JoinTask(UserJoin2Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected Integer doInBackground(String... args) {
			email = args[0];
			password = args[1];
			optionFlag = args[2];
			newsFlag = args[3];
			if (!email.equals("")) {
				if (!password.equals("")) {
					if (!email.equals("")) {
						// Fixed literals fill the phone-code and auth arguments, and the email is
						// passed in two argument positions.
						String sPhoneCode = "0000";
						String sAuth = "Y";
						response = OpenApi.registerMemberWithEmail(activityRef.get().verificationCode, email, password, sPhoneCode, "AAA", email, sAuth, activityRef.get().joinChannel,optionFlag, newsFlag);
						return 0;
					}
				}
			}
			return -9;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			activityRef.get().hideProgress();
			// Empty input only sets RESULT_CANCELED and shows no message.
			if (result == -9) {
				activityRef.get().setResult(RESULT_CANCELED);
				return;
			}

			if (response != null) {
				// Success saves the join channel and continues into LoginTask with a fresh nonce,
				// returning before the final RESULT_CANCELED. Statuses "0014" and "0065" show
				// their own messages, "0064" opens the link-expired dialog, and any other status
				// is shown after "w:".
				if (response.resultStatus.equals("0000")) {
					SharedPreferences pref = activityRef.get().getSharedPreferences("pref_login", Activity.MODE_PRIVATE);
					SharedPreferences.Editor Ed = pref.edit();
					Ed.putString("join_channel", activityRef.get().joinChannel);
					Ed.apply();
					String nonce = MyFn.generateNonce();
					activityRef.get().startLoginTask(email, password, nonce);
					return;
				} else if (response.resultStatus.equals("0014")) {
					activityRef.get().showErrorMessageRes(R.string.signup_msg_email_already_exist);
				} else if (response.resultStatus.equals("0065")) {
					activityRef.get().showErrorMessageRes(R.string.signup_confirm_msg_not_confirmed);
				} else if (response.resultStatus.equals("0064")) {
					activityRef.get().showLinkExpiredDialog();
				} else {
					String msg = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
					activityRef.get().showErrorDialog(msg);
				}
			} else {
				String msg;
				if (OpenApi.getLastResponseCode() == -111) {
					msg = activityRef.get().getString(R.string.common_check_your_network);
				} else {
					msg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				}
				activityRef.get().showErrorDialog(msg);
			}

			// Every path that reaches this line has shown an error or dialog, and the result is
			// marked cancelled.
			activityRef.get().setResult(RESULT_CANCELED);
		}
	}

	private void startJoinTask(String email, String password, String optionFlag, String newsFlag) {
		new JoinTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password, optionFlag, newsFlag);
	}

	/**
	 * Stores the nonce for the email, then logs in with channel "01" and the cloud password held
	 * by MyApplication. On "0000" the stored cloud password is cleared, model selection opens and
	 * the result becomes RESULT_OK; any other outcome shows an error.
	 */
	private static class SignUpTask extends AsyncTask<String, Void, Integer> {
		private final WeakReference<UserJoin2Activity> activityRef;
		OpenApiResponse response;
		String email, password, nonce;

		SignUpTask(UserJoin2Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected Integer doInBackground(String... args) {
			email = args[0];
			password = args[1];
			nonce = args[2];

			String sCloudPw = MyApplication.getCloudPassword();
			MyFn.saveNonce(email, nonce);
			response = OpenApi.login(email, password, nonce, "01", sCloudPw);
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			activityRef.get().hideProgress();
			String msg;
			if (response == null) {
				if (OpenApi.getLastResponseCode() == -111) {
					msg = activityRef.get().getString(R.string.common_check_your_network);
				} else {
					msg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				}
				activityRef.get().showErrorDialog(msg);
			} else if (response.resultStatus.equals("0000")) {
				MyApplication.setCloudPassword("");
				activityRef.get().openModelSelect();
				activityRef.get().setResult(RESULT_OK);
			} else {
				msg = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
				activityRef.get().showErrorDialog(msg);
			}
		}
	}

	private void startSignUpTask(String email, String password, String nonce) {
		new SignUpTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password, nonce);
	}

	/**
	 * Takes the email and a boxed Boolean showRemaining, which is why the argument type is Object.
	 * showRemaining is true only for button5, where the retry wait is shown if the server reports
	 * one.
	 */
	private static class EmailCheckTask extends AsyncTask<Object, Void, Integer> {
		private final WeakReference<UserJoin2Activity> activityRef;
		OpenApiResponse response;
		String email; boolean showRemaining;

		EmailCheckTask(UserJoin2Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected Integer doInBackground(Object... args) {
			email = (String) args[0];
			showRemaining = (Boolean) args[1];
			response = OpenApi.requestEmailAuth(email);
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			activityRef.get().hideProgress();

			String msg;
			if (response != null && response.resultStatus != null) {
				if (response.resultStatus.equals("0000")) {
					// When the server reports that no confirmation is needed, registration starts
					// at once with the current fields and the news checkbox state; otherwise the
					// verification step is shown.
					if (response.isAuth.equalsIgnoreCase("y")) {
						// 이메일 주소 인증 생략
						String email = activityRef.get().emailInput.getText().toString();
						String password = activityRef.get().passwordInput.getText().toString();
						String newsFlag = (activityRef.get().findViewById(R.id.checkboxSendNews).isSelected() ? "Y" : "N");
						activityRef.get().startJoinTask(email, password, "N", newsFlag);
					} else {
						// 이메일 주소 인증
						activityRef.get().showVerificationStep();
					}
				} else if (response.resultStatus.equals("0060")) {
					// Status "0060" also lands on the verification step and returns early, so
					// RESULT_CANCELED is not set.
					activityRef.get().showVerificationStep();
					if (showRemaining) {
						// availableRetry is treated as seconds and formatted as m:ss: 125 splits
						// into 2 and 5 and is shown as "2:05" after the can-resend text.
						int remainingTime = response.availableRetry;
						int minute = remainingTime / 60;
						int second = remainingTime % 60;
						String remaining = String.format("%d:%02d",minute,second);
						String canResend = activityRef.get().getString(R.string.signup_confirm_msg_can_resend);
						msg = canResend + remaining;
						activityRef.get().showErrorDialog(msg);
					}
					return;
				} else {
					if (response.resultStatus.equals("0014")) {
						activityRef.get().showErrorMessageRes(R.string.signup_msg_email_already_exist);
					} else {
						msg = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
						activityRef.get().showErrorDialog(msg);
					}
				}
			} else {
				if (OpenApi.getLastResponseCode() == -111) {
					msg = activityRef.get().getString(R.string.common_check_your_network);
				} else {
					msg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				}
				activityRef.get().showErrorDialog(msg);
			}

			activityRef.get().setResult(RESULT_CANCELED);
		}
	}

	private void startEmailCheckTask(boolean showRemaining) {
		// The email field is read at call time, so a resend from the verification step uses
		// whatever address is still in the input.
		String email = emailInput.getText().toString();
		new EmailCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, showRemaining);
	}

	private void showErrorMessageRes(int resId) {
		String msg;
		msg = getString(resId);
		showErrorDialog(msg);
	}

	/**
	 * The message is dropped while paused or while another error dialog is open, so only the first
	 * of two quick errors appears. The flag is cleared only by the dismiss listener, which covers
	 * both the OK button and any other dismissal.
	 */
	private void showErrorDialog(String msg) {
		if (isPaused) {
			return;
		}
		if (isErrorDialogShowing) {
			return;
		}
		isErrorDialogShowing = true;
		final MessageDialog dlg2 = new MessageDialog(this);
		View.OnClickListener okListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg2.dismiss();
			}
		};
		dlg2.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isErrorDialogShowing = false;
			}
		});
		dlg2.setTitleAndMessage(getString(R.string.app_name), msg);
		dlg2.setOkListener(okListener);
		dlg2.show();
	}

	/**
	 * The first listener only dismisses the dialog; the second also returns to the input step and
	 * leaves the typed fields as they were.
	 */
	private void showBackConfirmDialog() {
		final ConfirmDialog dlg = new ConfirmDialog(this);
		View.OnClickListener negativeListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		};
		View.OnClickListener positiveListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
				showInputStep();
			}
		};
		dlg.setTitleAndMessage(R.string.app_name, R.string.signup_msg_backpressed);
		dlg.setCancelOptions(false, false);
		dlg.setButtonTexts(R.string.ok, R.string.go_back);
		dlg.setButtonListeners(negativeListener, positiveListener);
		dlg.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes close this screen whatever the result; 300 is the one openModelSelect
		// uses.
		if (requestCode == 200) {
			finish();
		} else if (requestCode == 300) { /* RegCamSelectModelActivity */
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// On the verification step, back asks for confirmation before returning to input; on the
		// input step it leaves the activity as usual.
		if (findViewById(R.id.ll_verification).getVisibility() == View.VISIBLE) {
			showBackConfirmDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.button1: {
				// The keyboard is hidden before validation, which either shows an error dialog or
				// starts the email check.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				validateInputs();
				break;
			}
			case R.id.button2: {
				showInfoDialog();
				break;
			}
			case R.id.button3: {
				onBackPressed();
				break;
			}
			case R.id.button4: {
				// Registers directly with the current fields and skips another email check; the
				// option flag is always "N" and the news flag follows the checkbox.
				startJoinTask(emailInput.getText().toString(), passwordInput.getText().toString(), "N", (findViewById(R.id.checkboxSendNews).isSelected() ? "Y" : "N"));
				break;
			}
			case R.id.button5: {
				startEmailCheckTask(true);
				break;
			}
			case R.id.checkboxSendNews: {
				// The checkbox is a plain view whose selected state is toggled here and read as
				// the news flag; onCreate starts it selected.
				findViewById(R.id.checkboxSendNews).setSelected(!findViewById(R.id.checkboxSendNews).isSelected());
				break;
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_join2);

		ViewGroup rl = (ViewGroup) findViewById(android.R.id.content);
		MyFont.applyRegularFontToAll(rl);
		MyFont.setViewFont(findViewById(R.id.textView6), 2);
		MyFont.setViewFont(findViewById(R.id.TextView03), 2);
		MyFont.setViewFont(findViewById(R.id.TextView01), 2);

		// 로딩 프로그래스바 스타일 지정.
		progressLayout = (View) findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);

		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(R.id.button5).setOnClickListener(this);
		findViewById(R.id.checkboxSendNews).setOnClickListener(this);
		findViewById(R.id.checkboxSendNews).setSelected(true);
		titleView = (TextView) findViewById(R.id.textView6);
		emailInput = (EditText) findViewById(R.id.EditText03);
		emailConfirmInput = (EditText) findViewById(R.id.EditText05);
		passwordInput = (EditText) findViewById(R.id.EditText01);
		passwordConfirmInput = (EditText) findViewById(R.id.EditText02);
		// Each field's focus is mirrored into the selected state of its surrounding frame, which
		// highlights that frame while the field is active.
		emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				findViewById(R.id.FrameLayout03).setSelected(hasFocus);
			}
		});
		emailConfirmInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				findViewById(R.id.FrameLayout05).setSelected(hasFocus);
			}
		});
		passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				findViewById(R.id.FrameLayout01).setSelected(hasFocus);
			}
		});
		passwordConfirmInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				findViewById(R.id.FrameLayout02).setSelected(hasFocus);
			}
		});

		// The screen always opens on the input step.
		showInputStep();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// From here on, progress and dialog calls from task callbacks show nothing until onResume
		// clears the flag.
		isPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		// Only a hide requested while paused is replayed here; a show or dialog skipped while
		// paused is not shown later.
		if (isHideProgressPending) {
			isHideProgressPending = false;
			hideProgress();
		}
	}
}
