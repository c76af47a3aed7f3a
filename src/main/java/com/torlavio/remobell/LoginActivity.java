/*
 * Runs the app's login screen. Each onResume checks the app version in the background, then may
 * show an update dialog or restore saved credentials and log in automatically. A login goes
 * attemptLogin, then CheckMemberTask when no push id is stored for the email, then LoginTask. On
 * success the credentials are saved, an optional password-change prompt and server notices follow,
 * and the activity finishes with RESULT_OK. Every network task runs on the thread pool, holds the
 * activity through a weak reference and reports back in onPostExecute. The pref_login counter
 * blocks new attempts for ten minutes after five wrong passwords, and result 2 is the exit signal.
 */
package com.torlavio.remobell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Toast;

import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.CountryDialog;
import com.torlavio.dlg.HiddenPasswordDialog;
import com.torlavio.dlg.ListDialogItem;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.dlg.NoticeDialog;
import com.torlavio.dlg.PasswordChangeDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.openApi.Server;
import com.torlavio.util.PasswordCipher;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Handles clicks for the check boxes and buttons and touches for the hidden gesture buttons.
 */
public class LoginActivity extends Activity implements OnClickListener, OnTouchListener {
    private EditText idInput;
    private EditText pwInput;
    private View pwCheckBox;
    private View idCheckBox;
    /**
     * Whether the password is saved after a successful login. The pw check box background mirrors
     * it.
     */
    private boolean pwChecked;
    /**
     * Whether the email is saved after a successful login. onClick keeps the rule that a saved
     * password implies a saved email.
     */
    private boolean idChecked;
    private View progressLayout;
    private Button countryButton;
	/**
	 * Set in LoginTask.onPreExecute and cleared in its onPostExecute and in onResume. The login
	 * button ignores taps while it is set.
	 */
	private boolean loginInProgress = false;
	/**
	 * Set in onPause and cleared in onResume. Dialog and progress helpers return early while it is
	 * set, so their messages are dropped rather than shown on a paused window.
	 */
	private boolean paused = false;
	private Button loginButton;
    private boolean splashActive;
    /**
     * prevDownTime, lastDownTime, url2DownTime and url3DownTime store MotionEvent down times for
     * the hidden tap sequence that onTouch checks.
     */
    private long prevDownTime = 0;
    private long lastDownTime = 0;
    private long url2DownTime = 0;
    private long url3DownTime = 0;
    /**
     * True while button1 is held down, between ACTION_DOWN and ACTION_UP.
     */
    private boolean hiddenKeyHeld = false;
    private MyApplication app = null;

    /**
     * Created on the thread that builds the activity, so its messages are handled there. Message
     * 100 finishes the activity, 101 logs the hold flag three seconds after button1 went down, and
     * 102 opens the hidden password dialog in mode 2.
     */
    private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 100: //exit
				finish();
				return;
			case 101:
				MyLog.log("LoginActivity", "hidden msg, down flag : " + Boolean.toString(hiddenKeyHeld));
				if(hiddenKeyHeld){
				}
				break;
			case 102:
				showHiddenPwDialog(2);
				break;
			default:
				return;
			}
		}
	};

	/**
	 * Set by the first back press and cleared two seconds later by ExitDelayTask. A second press
	 * while it is set exits.
	 */
	private boolean exitPending = false;
	/**
	 * Stops a second password-change dialog from stacking on top of one already shown.
	 */
	private boolean pwChangeShowing = false;
	private boolean hiddenPwShowing = false;
	/**
	 * Kept so that onPause can dismiss the update dialog. Its dismiss listener resets it to null.
	 */
	private ConfirmDialog updateDialog = null;

	/**
	 * Fetches the latest app info, then either shows an update dialog or continues to the
	 * saved-credential auto-login.
	 */
	private static class VersionCheckTask extends AsyncTask<Void, Void, Integer>{
		private final WeakReference<LoginActivity> activityRef;
		OpenApiResponse response;

		VersionCheckTask(LoginActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		protected void onPreExecute() {
			LoginActivity activity = activityRef.get();
			activity.showProgress();
		}

		/**
		 * Runs on a pool thread. The response is kept in a field for onPostExecute.
		 */
		protected Integer doInBackground(Void... voids) {
			response = OpenApi.getAppLatestInfo();
			return 0;
		}

		protected void onPostExecute(Integer result) {
			if(activityRef.get() == null){
				return;
			}
			LoginActivity activity = activityRef.get();
			// A "0000" status is treated as success by every task here. A failed or other response
			// skips the version comparison and goes straight to auto-login.
			if(response != null && response.resultStatus != null && response.resultStatus.equals("0000")){
				PackageInfo i = null;

				try {
					i = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				// Compares the installed versionName with the server's version. When an update is
				// needed, auto-login is not attempted from here.
				if(MyFn.isUpdateRequired(i.versionName, response.appInfo.version)){
					activity.hideProgress();
					activity.showUpdateDialog(response.appInfo.forcedUpdate);
					return;
				}
			}

			// Auto-login runs only when both an email and a password were restored. The progress
			// indicator stays up because LoginTask takes over.
			if(activity.restoreSavedLogin()){
				activity.attemptLogin();
				return;
			}
			activity.hideProgress();
		}
	}

	/**
	 * Restores the check boxes and fields from pref_login and returns true only when both a
	 * non-empty email and a non-empty password were restored. Both check flags default to true, so
	 * on first run both boxes start on.
	 */
	private boolean restoreSavedLogin() {
    	SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		String id;
		String pw;
		boolean idSaved = spref.getBoolean("key_id_check", true);

		if(idSaved){
			idChecked = true;
			idCheckBox.setBackgroundResource(R.drawable.button_check_on);
			id = spref.getString("key_id", "");
			idInput.setText(id);
		}else{
			idChecked = false;
			idCheckBox.setBackgroundResource(R.drawable.button_check_off);
			id = "";
		}

		if(spref.getBoolean("key_pw_check", true)){
			pwChecked = true;
			pwCheckBox.setBackgroundResource(R.drawable.button_check_on);
			String tmp = spref.getString("key_pw", "");
			// Returns before the password section ends. The email and its check box have already
			// been filled in, and the result is false because no password is stored.
			if(tmp == null || tmp.isEmpty()){
				return false;
			}
			// decryptPassword returns null on failure. The final test then rejects the null value
			// and no auto-login follows.
			pw = decryptPassword(tmp);
			pwInput.setText(pw);
		}else{
			pwChecked = false;
			pwCheckBox.setBackgroundResource(R.drawable.button_check_off);
			pw = "";
		}

		return id != null && !id.isEmpty() && pw != null && !pw.isEmpty();
	}

	/**
	 * Asks the user to update from the store. With forceUpdate, declining ends the activity with
	 * result 2. Otherwise declining continues to the saved-credential login.
	 */
	private void showUpdateDialog(final boolean forceUpdate) {
		if(paused){
			return;
		}

		setLoadingVisibility(View.GONE);

    	updateDialog = new ConfirmDialog(this);
		OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				MyLog.log("LoginActivity", "pack name:"+getPackageName());
				Uri pk = Uri.parse("market://details?id=" + getPackageName());
				Intent it = new Intent(Intent.ACTION_VIEW, pk);
				startActivity(it);
			}
		};

		OnClickListener cancelListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				if(forceUpdate){
					setResult(2);
					finish();
				}else if(restoreSavedLogin()){
					attemptLogin();
				}
			}
		};

		// Every dismissal reaches this listener, including those from the buttons and from
		// onPause. A forced update therefore always ends the activity with result 2, even after
		// the store page opens.
		updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				updateDialog = null;
				if(forceUpdate){
					setResult(2);
					finish();
				}
			}
		});

		int msgId = (forceUpdate ? R.string.login_msg_update_available_force:R.string.login_msg_update_available);
		updateDialog.setTitleAndMessage(R.string.app_name, msgId);
		updateDialog.setDismissOptions(false, false);
		updateDialog.setButtonLabels(R.string.update, R.string.cancel);
		updateDialog.setButtonListeners(okListener, cancelListener);
		updateDialog.show();
	}

	/**
	 * Shows a password prompt whose OK action depends on mode. Mode 1 opens UserJoin2Activity and
	 * mode 2 opens the server settings dialog when the entry equals that mode's fixed string. Any
	 * other entry shows "wrong password".
	 */
	private void showHiddenPwDialog(final int mode) {
		if(paused){
			return;
		}

    	// hiddenPwShowing prevents duplicate prompts. Both the OK handler and the dismiss listener
    	// clear it.
    	if(hiddenPwShowing) {
    		return;
		}

    	hiddenPwShowing = true;
		final HiddenPasswordDialog dialog = new HiddenPasswordDialog(this);

		OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = ((EditText)dialog.findViewById(R.id.et_hidden_pwd)).getText().toString();

				if(mode == 1) {
					if (password.equals("000111")) {
						Intent i = new Intent(LoginActivity.this, UserJoin2Activity.class);
						startActivity(i);
					} else {
						showAlertMessage("wrong password", false);
					}
				}else if(mode == 2){
					if (password.equals("354798")) {
						showHiddenServerDialog();
					} else {
						showAlertMessage("wrong password", false);
					}
				}

				hiddenPwShowing = false;

				dialog.dismiss();
			}
		};

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				hiddenPwShowing = false;
			}
		});

		if(mode == 1) {
			dialog.setMessage("Enter password to use the hidden menu");
		}
		dialog.setOkListener(okListener);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
        // Back is ignored while the progress overlay is visible, so a running request cannot be
        // left by pressing back.
        if(findViewById(R.id.layoutProgress).getVisibility() == View.VISIBLE){
        	return;
        }

        // Double-back exit: the first press shows a toast and arms exitPending, and a second press
        // within about two seconds finishes with result 2.
        if(exitPending){
        	setResult(2);
        	finish();
        }else{
            Toast.makeText(this, getString(R.string.close_toast), Toast.LENGTH_SHORT).show();

            exitPending = true;
            new ExitDelayTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
	}

	/**
	 * Sleeps two seconds on a pool thread, then clears exitPending on the UI thread. An
	 * interruption still falls through and clears the flag.
	 */
	private static class ExitDelayTask extends AsyncTask<Void, Void, Integer>{
		private final WeakReference<LoginActivity> activityRef;

		ExitDelayTask(LoginActivity activity){
			activityRef = new WeakReference<>(activity);
		}

		protected Integer doInBackground(Void... voids) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return 0;
		}

		protected void onPostExecute(Integer result){
			if(activityRef.get() == null){
				return;
			}
			activityRef.get().exitPending = false;
		}
	}

	/**
	 * Loads the server notification list after a successful login. If no notices can be shown, it
	 * finishes the activity with RESULT_OK.
	 */
	private static class NoticeTask extends AsyncTask<Void, Void, Integer>{
		private final WeakReference<LoginActivity> activityRef;
		OpenApiResponse response;

		NoticeTask(LoginActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		protected Integer doInBackground(Void... voids) {
			response = OpenApi.getNotificationList();
			return 0;
		}

		protected void onPostExecute(Integer result) {
			if(activityRef.get() == null){
				return;
			}
			activityRef.get().hideProgress();
			if(response != null && response.resultStatus != null && response.notifications != null &&
					response.resultStatus.equals("0000") && response.notifications.size() > 0){
				// showNotice increments before reading, so -1 makes the first notice shown index
				// 0.
				activityRef.get().noticeIndex = -1;
				activityRef.get().showNotice(response.notifications);
				return;
			}

			// An empty list, an error or a failed request still ends with RESULT_OK, because the
			// login itself has already succeeded.
			activityRef.get().setResult(RESULT_OK);
			activityRef.get().finish();
		}
	}

	/**
	 * Registers the email, password and push id with the server before the first login for an
	 * email, then continues to LoginTask or retries.
	 */
	private static class CheckMemberTask extends AsyncTask<String, Void, Integer> {
		private final WeakReference<LoginActivity> activityRef;
		String email;
		String password;
		String pushId;
		OpenApiResponse response;

		CheckMemberTask(LoginActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		protected Integer doInBackground(String... temp) {
			email = temp[0];
			password = temp[1];
			pushId = temp[2];
			response = OpenApi.checkDuplicateNickname(email, password, pushId);
			return 0;
		}

		protected void onPostExecute(Integer result) {
			if(activityRef.get() == null){
				return;
			}
			LoginActivity activity = activityRef.get();
			String msg;

			if(response != null && response.resultStatus != null){
				// "0000" and "0026" both continue to login, but only "0000" stores the push id for
				// the email. After "0026", attemptLogin runs this check again next time.
				if(response.resultStatus.equals("0000") || response.resultStatus.equals("0026")){
					if(response.resultStatus.equals("0000")) {
						MyFn.savePushId(email, pushId);
					}
					activity.login(email, password, pushId);
					return;
				}else if(response.resultStatus.equals("0001")){
					activity.hideProgress();
					pushId = MyFn.generatePushId();
					activity.checkMember(email, password, pushId);
					return;
				}else{
					activity.hideProgress();
					msg = activity.getString(R.string.common_try_again) + " w:" + response.resultStatus;
				}
			}else{
				activity.hideProgress();
				// A last response code of -111 is reported as a network problem. Other codes are
				// appended after " h:", and server statuses after " w:".
				if(OpenApi.getLastResponseCode() == -111){
					msg = activity.getString(R.string.common_check_your_network);
				}else{
					msg = activity.getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				}
			}

			activity.showAlertMessage(msg, false);
		}
	}

	/**
	 * Deletes a member account by email from the hidden server dialog. Success is silent and
	 * failures show raw diagnostic text.
	 */
	private static class DeleteMemberTask extends AsyncTask<String, Void, Integer> {
		private final WeakReference<LoginActivity> activityRef;
		String email;
		OpenApiResponse response;

		DeleteMemberTask(LoginActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		protected Integer doInBackground(String... temp) {
			email = temp[0];
			response = OpenApi.deleteMember(email);
			return 0;
		}

		protected void onPostExecute(Integer result) {
			if(activityRef.get() == null){
				return;
			}
			activityRef.get().hideProgress();
			LoginActivity activity = activityRef.get();
			String msg;

			if (response == null || response.resultStatus == null) {
				if(OpenApi.getLastResponseCode() == -111){
					msg = "error deleteMember res == null or res.result_status == null";
				}else{
					msg = "error deleteMember h:" + OpenApi.getLastResponseCode();
				}
			}else{
				if (response.resultStatus.equals("0000")) {
					return;
				} else {
					msg = "error deleteMember w:" + response.resultStatus;
				}
			}

			activity.showAlertMessage(msg, false);
		}
	}

	/**
	 * Performs the login request and maps the server status to an integer code that onPostExecute
	 * dispatches on.
	 */
	private static class LoginTask extends AsyncTask<String, Void, Integer> {
		private final WeakReference<LoginActivity> activityRef;
		String email;
		String password;
		String pushId;
		OpenApiResponse response;

		LoginTask(LoginActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		protected void onPreExecute() {
			activityRef.get().showProgress();
			activityRef.get().loginInProgress = true;
		}

		protected Integer doInBackground(String... temp) {
			email = temp[0];
			password = temp[1];
			pushId = temp[2];

			// Repeats the empty checks from attemptLogin on the background thread and returns
			// -9999 for an empty email or -9998 for an empty password.
			if(email == null || email.compareToIgnoreCase("") == 0){
				return -9999; //email is null
			}else if(password.equals("")){
				return -9998; //password is null
			}else {
				// Sends the app UUID along with the fixed client code "01".
				String uuid = MyApplication.getAppUuid();

				response = OpenApi.login(email, password, pushId, "01", uuid);

				if(response != null){
					if(response.resultStatus.equals("0000")) {
						return 0;
					}

					if(response.resultStatus.equals("0015")){
						return -15; //not match email or password
					}else if(response.resultStatus.equals("0026")){
						return -26;
					}else if(response.resultStatus.equals("0027")){
						return -27;
					}else if(response.resultStatus.equals("0016")){
						return -16;
					}else if(response.memberLogin == null){
						return -2;
					}else{
						return -3;
					}
				}else{
					return -1; //response is null
				}
			}

		}

		protected void onPostExecute(Integer result) {
			if(activityRef.get() == null){
				return;
			}
			String msg;
			LoginActivity activity = activityRef.get();

			activity.loginInProgress = false;
			// -999 only hides the progress indicator.
			if(result == -999){
				activity.hideProgress();
			}else if(result == -9999){
				activity.hideProgress();
				activity.showAlertRes(R.string.app_name, R.string.login_msg_enter_email, false);
			}else if(result == -9998){
				activity.hideProgress();
				activity.showAlertRes(R.string.app_name, R.string.login_msg_enter_pw, false);
			}else if(result == -1){
				activity.hideProgress();
				if(OpenApi.getLastResponseCode() == -111){
					msg = activity.getString(R.string.common_check_your_network);
				}else{
					msg = activity.getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				}
				activity.showAlertMessage(msg, false);
			}else if(result == -2 || result == -3 || result == -27){
				activity.hideProgress();
				msg = activity.getString(R.string.common_try_again) + " w:" + response.resultStatus;
				activity.showAlertMessage(msg, false);
			}else if(result == -15 || result == -26){
				activity.hideProgress();
				int cnt = activity.incrementWrongPwCount();
				if(cnt >= 5){
					activity.recordWrongPwTime();
					activity.showAlertRes(R.string.app_name, R.string.login_msg_5_unsuccessful_login, false);
				}else{
					activity.showAlertRes(R.string.app_name, R.string.login_msg_email_pw_not_match, false);
				}
			}else if(result == -16){
				activity.hideProgress();
				msg = activity.getString(R.string.login_msg_account_maximum);
				activity.showAlertMessage(msg, false);
				// Sets result 2 without finishing. The caller receives it whenever the activity
				// later finishes.
				activity.setResult(2);
			}else if(result == 0){
				// On success the failure counter is cleared. The email and password are stored or
				// removed according to the check boxes, the password is stored encrypted, and
				// join_channel is saved.
				activity.resetWrongPwCount();
				SharedPreferences spref = activity.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = spref.edit();
				if(activity.idChecked) {
					edit.putBoolean("key_id_check", true);
					edit.putString("key_id", email);
				}else{
					edit.remove("key_id_check");
					edit.remove("key_id");
				}

				if(activity.pwChecked) {
					edit.putBoolean("key_pw_check", true);
					// If encryption fails it returns null. Storing null under a SharedPreferences
					// key removes it, so no password is restored later.
					edit.putString("key_pw", activity.encryptPassword(password));
				}else{
					edit.remove("key_pw_check");
					edit.remove("key_pw");
				}
				edit.putString("join_channel", response.memberLogin.joinChannel);
				edit.apply();

                //check password change
                if(response.memberLogin.passwordModDisplayed){
                    //password change required
					activity.hideProgress();
                    activity.showPwChangeDialog();
                }else{
                	activity.showNoticeIfNeeded();
                }
                return;
            }
			activity.setLoadingVisibility(View.GONE);
		}
	}

	/**
	 * Sends the old and new password to the server. Success clears the password field and leaves
	 * the user on the login screen.
	 */
	private static class ChangePasswordTask extends AsyncTask<String, Void, Integer> {
		private final WeakReference<LoginActivity> activityRef;
		String email;
		String password;
		String newPassword;
		OpenApiResponse response;

		ChangePasswordTask(LoginActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		protected Integer doInBackground(String... temp) {
			email = temp[0];
			password = temp[1];
			newPassword = temp[2];
			response = OpenApi.setMemberInfo(email, password, newPassword);
			return 0;
		}

		protected void onPostExecute(Integer result) {
			if(activityRef.get() == null){
				return;
			}
			activityRef.get().hideProgress();
			LoginActivity activity = activityRef.get();
			String msg;

			if (response == null) {
				if(OpenApi.getLastResponseCode() == -111){
					msg = activityRef.get().getString(R.string.common_check_your_network);
				}else{
					msg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				}
			}else{
				if (response.resultStatus.equals("0000")) {
					activityRef.get().pwInput.setText("");
					activityRef.get().showAlertRes(R.string.app_name, R.string.dlg_change_pw_done_msg, false);
					return;
				} else {
					msg = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
				}
			}

			activity.showAlertMessage(msg, false);
		}
	}

	/**
	 * Despite its name, returns true when the lockout has expired, meaning more than ten minutes
	 * have passed since recordWrongPwTime, and resets the counter then. With no time recorded,
	 * prevTime is 0, so the test passes. For example, a time recorded 9 minutes ago returns false,
	 * while one from 11 minutes ago returns true and the count goes back to 0.
	 */
	private boolean isPasswordLocked(){
		final long interval = 10 * 60 * 1000; //10 min
    	SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
    	long prevTime = spref.getLong("key_wrong_pw_time", 0);

    	if((System.currentTimeMillis() - prevTime) > interval){
    		resetWrongPwCount();
    		return true;
		}
		return false;
	}

    private int getWrongPwCount() {
		SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
    	return spref.getInt("key_wrong_pw_count", 0);
	}

	/**
	 * Read, increment and write. apply updates the in-memory preferences at once, so an immediate
	 * getWrongPwCount sees the new value.
	 */
	private int incrementWrongPwCount() {
		SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		int cnt = spref.getInt("key_wrong_pw_count", 0);
		cnt++;

	    SharedPreferences.Editor edit = spref.edit();
		edit.putInt("key_wrong_pw_count", cnt);
		edit.apply();
		return cnt;
	}

	private void resetWrongPwCount() {
		SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = spref.edit();
		edit.putInt("key_wrong_pw_count", 0);
		edit.apply();
	}

	private void recordWrongPwTime() {
		SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = spref.edit();
		edit.putLong("key_wrong_pw_time", System.currentTimeMillis());
		edit.apply();
	}

    /**
     * Starts a login from the current field text. If no push id is stored for this email, a new
     * one is generated and the member check runs first.
     */
    private void attemptLogin() {
    	String email = idInput.getText().toString();

        if(email == null || email.compareToIgnoreCase("") == 0){
        	//email null
        	setLoadingVisibility(View.GONE);
        	showAlertRes(R.string.app_name, R.string.login_msg_enter_email, false);
        	return;
        }

        String password = pwInput.getText().toString();

        if(password.equals("")){
        	setLoadingVisibility(View.GONE);
        	showAlertRes(R.string.app_name, R.string.login_msg_enter_pw, false);
			return;
        }

		//check pushid
		String pushId = MyFn.getStoredPushId(email);
		if(pushId == null || pushId.isEmpty()){
			//this member not dup check
			pushId = MyFn.generatePushId();
			checkMember(email, password, pushId);
		}else{
			login(email, password, pushId);
		}

    }

    private void showAlertRes(int titleRes, int messageRes, boolean needExit){
    	showAlert(getString(titleRes), getString(messageRes), needExit);
	}

    /**
     * Shows a single-button message. With needExit, closing it ends the activity with result 2.
     * While paused nothing is shown.
     */
    private void showAlert(String title, String message, final boolean needExit){
		if(paused){
			return;
		}

		final MessageDialog dlg = new MessageDialog(this);
		OnClickListener close_listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				if (needExit) {
					setResult(2);
					finish();
				}
			}
		};
		dlg.setTitleAndMessage(title, message);
		dlg.setOkListener(close_listener);
		dlg.show();
	}

	private void showAlertMessage(String msg, final boolean needExit){
    	showAlert(getString(R.string.app_name), msg, needExit);
	}

	/**
	 * Offers a password change at most once every seven days, timed by the pw_mod_disp_yn
	 * timestamp, which is written only when the user cancels with "don't show" ticked. Every path
	 * that does not start a password change ends in showNoticeIfNeeded.
	 */
	private void showPwChangeDialog() {
		if(paused){
			return;
		}
		SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		long intervalDays = 7;
		long now = Calendar.getInstance().getTimeInMillis();
		long then = spref.getLong("pw_mod_disp_yn", 0);

		long diff = now - then;
		// Computed in long: the 86,400,000 ms in one day is multiplied by the long value 7, giving
		// 604,800,000 ms.
		long interval = 1000 * 60 * 60 * 24 * intervalDays;
		if(then == 0 || diff >= interval){
			if(pwChangeShowing){
				return;
			}
			pwChangeShowing = true;
			setLoadingVisibility(View.GONE);
			final PasswordChangeDialog dlg = new PasswordChangeDialog(LoginActivity.this);
			OnClickListener ok_listener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
					pwChangeShowing = false;

					// Reads both entries after dismissing. validatePasswordChange either reopens
					// this dialog with an error or starts ChangePasswordTask.
					String newPassword = dlg.getNewPassword();
					String confirmPassword = dlg.getConfirmPassword();
					validatePasswordChange(newPassword, confirmPassword);
				}
			};

			OnClickListener cancel_listener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
					pwChangeShowing = false;
					if(dlg.isDontShowChecked()){
						long now = Calendar.getInstance().getTimeInMillis();
						SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = spref.edit();
						edit.putLong("pw_mod_disp_yn", now);
						edit.apply();
					}

					showNoticeIfNeeded();
				}
			};

			// Back closes the dialog and moves on to the notices. Returning false lets the dialog
			// still handle the key itself.
			dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if(keyCode == KeyEvent.KEYCODE_BACK){
						dlg.dismiss();
						pwChangeShowing = false;
						showNoticeIfNeeded();
					}

					return false;
				}
			});

			dlg.setButtonListeners(ok_listener, cancel_listener);
			dlg.show();
		}else{
			showNoticeIfNeeded();
		}
	}

	/**
	 * Loads notices unless "don't show for 7 days" was ticked less than seven days ago. In that
	 * case the activity finishes with RESULT_OK right away.
	 */
	private void showNoticeIfNeeded() {
    	SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		long intervalDays = 7;
		long now = Calendar.getInstance().getTimeInMillis();
		long then = spref.getLong("key_no_show_notify_7day", 0);

		long diff = now - then;
		long interval = 1000 * 60 * 60 * 24 * intervalDays;
		if(then == 0 || diff >= interval){
			new NoticeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Cursor into the notification list for showNotice. NoticeTask sets it to -1 before the first
	 * call.
	 */
	private int noticeIndex = 0;
    /**
     * Shows the next displayable notice. The dismiss listener calls this method again, so notices
     * are walked one dialog at a time until the list ends and the activity finishes with
     * RESULT_OK.
     */
    private void showNotice(final ArrayList<OpenApiResponse.Notification> notifications) {
		SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		long intervalDays = 7;
		long now = Calendar.getInstance().getTimeInMillis();
		long then = spref.getLong("key_no_show_notify_7day", 0);

		long diff = now - then;
		long interval = 1000 * 60 * 60 * 24 * intervalDays;
		// Rechecked on every step, so ticking "don't show" on one notice also skips all of the
		// ones after it.
		if(then != 0 && diff < interval){
			setResult(RESULT_OK);
			finish();
			return;
		}

		noticeIndex++;
		if(noticeIndex >= notifications.size()){
			setResult(RESULT_OK);
			finish();
			return;
		}

		// Notices whose useYn is "N" or that are not active at the current time are skipped by
		// recursing straight to the next index.
		if(notifications.get(noticeIndex).useYn.equalsIgnoreCase("N")) {
			showNotice(notifications);
			return;
		}

		// The current time is passed to isActiveAt as a digit string in the fixed Korean locale,
		// with milliseconds last.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.KOREA);
		String dateNow = format.format(new Date());

		if(! notifications.get(noticeIndex).isActiveAt(dateNow)) {
			showNotice(notifications);
			return;
		}

		setLoadingVisibility(View.GONE);
		String noticeTitle = notifications.get(noticeIndex).title;
		String noticeContent = notifications.get(noticeIndex).content;

		final NoticeDialog dlg = new NoticeDialog(LoginActivity.this);
		OnClickListener ok_listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();

				// The OK button only records the "don't show" choice. Moving to the next notice
				// happens in the dismiss listener.
				if(dlg.isDontShowChecked()){
					long now = Calendar.getInstance().getTimeInMillis();
					SharedPreferences spref = getSharedPreferences("pref_login", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = spref.edit();
					edit.putLong("key_no_show_notify_7day", now);
					edit.apply();
				}
			}
		};

		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showNotice(notifications);
			}
		});

		dlg.setContent(noticeTitle, noticeContent);
		dlg.setOkListener(ok_listener);
		dlg.show();
    }

	/**
	 * Checks in order for empty input, the password rules in UserJoin2Activity.validatePassword,
	 * and a confirmation mismatch, keeping the first failure. An error dialog then reopens the
	 * change dialog through showPwChangeDialog, which still applies its seven-day rule.
	 */
	private void validatePasswordChange(String newPassword, String confirmPassword) {
		int msgId;
		String msg = "";

		if(newPassword.equals("") || confirmPassword.equals("")){
			msgId = R.string.dlg_change_pw_fail_msg5; //no input
			msg = getString(msgId);
		}else if(! UserJoin2Activity.validatePassword(newPassword)){
			msgId = R.string.dlg_change_pw_fail_msg8;
			msg = getString(msgId);
		}else if(! newPassword.equals(confirmPassword)){
			msgId = R.string.dlg_change_pw_fail_msg6; //not same
			msg = getString(msgId);
		}

		if(msg.length() > 0){
			if(paused){
				return;
			}

			final MessageDialog dlg = new MessageDialog(LoginActivity.this);
			OnClickListener close_listener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
					showPwChangeDialog();
				}
			};

			dlg.setTitleAndMessage(getString(R.string.app_name), msg);
			dlg.setOkListener(close_listener);
			dlg.show();
		}else{
			// The old credentials are taken from the current email and password fields.
			changePassword(idInput.getText().toString(), pwInput.getText().toString(), newPassword);
		}
	}

	/**
	 * Passed to PasswordCipher when building it, so saved passwords are read back with the same
	 * Android ID.
	 */
	private String getAndroidId(){
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private String encryptPassword(String password){
    	String uid = getAndroidId();
    	try {
			PasswordCipher cipher = new PasswordCipher(uid);
			return cipher.encrypt(password);
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null on any exception. restoreSavedLogin then treats the password as missing.
	 */
	private String decryptPassword(String encryptedPassword){
    	String uid = getAndroidId();
    	try {
			PasswordCipher cipher = new PasswordCipher(uid);
			return cipher.decrypt(encryptedPassword);
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The task launchers below use the thread pool executor, so their tasks are not queued behind
	 * one another on the default serial executor.
	 */
	private void changePassword(String email, String password, String newPassword) {
    	new ChangePasswordTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password, newPassword);
    }

	private void login(String email, String password, String pushId) {
		new LoginTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password, pushId);
	}

    private void deleteMember(String email){
		new DeleteMemberTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);
	}

	private void checkMember(String email, String password, String pushId) {
		new CheckMemberTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password, pushId);
	}
    
    private void showProgress(){
    	showProgressMessage("");
    }

    /**
     * MyProgressBar draws the spinner inside progressLayout. The call is skipped while paused.
     */
    private void showProgressMessage(String message){
		if(paused){
			return;
		}

		MyProgressBar.showCircleProgress(this, progressLayout, message);
    }
    
    private void hideProgress(){
		if(paused){
			return;
		}

    	MyProgressBar.hide(this, progressLayout);
    }

	// intentionally does nothing
	private void setLoadingVisibility(int visibility) {
    }

	@Override
	public void onClick(View v) {
		int bg_on = R.drawable.button_check_on;
		int bg_off = R.drawable.button_check_off;

		Intent it = null;
		switch (v.getId()){
		// Turning email saving off also turns password saving off.
		case R.id.fl_id_check:
			idChecked  = !idChecked;
			idCheckBox.setBackgroundResource(idChecked?bg_on:bg_off);
			if(! idChecked){
				pwChecked = false;
				pwCheckBox.setBackgroundResource(bg_off);
			}
			break;
		case R.id.fl_pw_check:
			// Turning password saving on forces email saving on.
			pwChecked = !pwChecked;
			pwCheckBox.setBackgroundResource(pwChecked?bg_on:bg_off);
			if(pwChecked){
				idChecked = true;
				idCheckBox.setBackgroundResource(bg_on);
			}
			break;

		case R.id.bt_join:
			it = new Intent(this, UserJoin2Activity.class);
			startActivity(it);
			break;

		case R.id.buttonCountry:
			showCountryDialog(app);
			return;

		case R.id.buttonForgotPassword:
			it = new Intent(this, ForgotPasswordActivity.class);
			startActivity(it);
			break;

		case R.id.buttonLogin:
			// Hides the soft keyboard before starting the request.
			InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			if(loginInProgress){
				MyLog.log("LoginActivity", "onClick buttonLogin loginTask_flag:" + loginInProgress);
				break;
			}else{
				// After five failures a login is refused until isPasswordLocked reports that ten
				// minutes have passed. That check also resets the counter.
				if(getWrongPwCount() >= 5){
					if(! isPasswordLocked()){
						showAlertRes(R.string.app_name, R.string.login_msg_5_unsuccessful_login, false);
						break;
					}
				}
				attemptLogin();
			}
			break;
		}
	}

	/**
	 * Shows the stored server country code on the country button.
	 */
	private void updateCountryButton() {
		String cc = Server.getCountryCode();
		countryButton.setText(cc);
	}

	/**
	 * Shows the stored test server name on the test URL button. The hidden server dialog sets it,
	 * and a country change clears it.
	 */
	private void showWasUrl() {
		String name = Server.getTestWasUrlName();
		Button b = findViewById(R.id.buttonTestWasUrl);
		b.setText(name);
	}

	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        MyLog.log("LoginActivity", "onCreate");

        setContentView(R.layout.activity_login);
        // Applies the regular font to the whole content view, then a different style to the login
        // button.
        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.buttonLogin), 2);
        MyFn.initApp();

        progressLayout = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressLayout);

        app = (MyApplication) getApplicationContext();

        Window win = getWindow();
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        findViewById(R.id.buttonLogin).setOnClickListener(this);
		findViewById(R.id.buttonForgotPassword).setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.buttonLogin);
        loginButton.setOnClickListener(this);

		findViewById(R.id.layoutSplash).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLog.log("LoginActivity", "layoutSplash onClick");
				// splashActive is only written in the code shown.
				splashActive = false;
			}
		});

        setLoadingVisibility(View.VISIBLE);

        idCheckBox = findViewById(R.id.fl_id_check);
        pwCheckBox = findViewById(R.id.fl_pw_check);
        idCheckBox.setOnClickListener(this);
        pwCheckBox.setOnClickListener(this);

        idInput = (EditText) findViewById(R.id.editTextId);
        pwInput = (EditText) findViewById(R.id.editTextPw);
        idInput.setPrivateImeOptions("defaultInputmode=english;");
        pwInput.setPrivateImeOptions("defaultInputmode=english;");

		idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				findViewById(R.id.rl_id).setSelected(hasFocus);
			}
		});
		pwInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				findViewById(R.id.rl_password).setSelected(hasFocus);
			}
		});

        // These buttons take touch listeners instead of click listeners, so onTouch can read exact
        // down times for the hidden gestures.
        findViewById(R.id.button1).setOnTouchListener(this);
		findViewById(R.id.buttonTestWasUrl).setOnTouchListener(this);
		findViewById(R.id.buttonTestWasUrl2).setOnTouchListener(this);
		findViewById(R.id.buttonTestWasUrl3).setOnTouchListener(this);

		findViewById(R.id.bt_join).setOnClickListener(this);
		findViewById(R.id.bt_join).setVisibility(View.VISIBLE);
		findViewById(R.id.buttonServer).setOnClickListener(this);
		countryButton = (Button) findViewById(R.id.buttonCountry);
		countryButton.setOnClickListener(this);
		if(MyType.hideCountrySelect){
			countryButton.setVisibility(View.GONE);
		}
    }
    
	@Override
    protected void onPause(){
        super.onPause();
		paused = true;
		// Unregisters from the application while in the background. Dismissing the update dialog
		// also runs its dismiss listener, which finishes the activity on a forced update.
		app.setCurrentActivity(null);
		if(updateDialog != null){
			updateDialog.dismiss();
		}
    }
    
    @SuppressLint("NewApi")
	@Override
    protected void onResume(){
        super.onResume();

		paused = false;
        // Cleared because a login task may have been left unfinished across a pause.
        loginInProgress = false;

        MyLog.log("LoginActivity", "getLanguage: " + Locale.getDefault().getLanguage());

		app.setCurrentActivity(this);

		updateCountryButton();
		showWasUrl();
		// Runs on every resume, including a return from the join or forgot-password screens, so
		// the version check and saved-credential auto-login repeat each time.
		checkAppVersion();
    }

	private void checkAppVersion() {
		new VersionCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch(v.getId()){
		case R.id.button1:
			if(action == android.view.MotionEvent.ACTION_DOWN){
				MyLog.log("LoginActivity", "hidden : ACTION_DOWN");
				hiddenKeyHeld = true;
				// Down times and sendEmptyMessageAtTime both use the uptime clock, so 101 fires
				// three seconds after the press. Returning true on DOWN is needed to receive the
				// matching UP.
				handler.sendEmptyMessageAtTime(101, event.getDownTime()+3000);
				return true;
			}else if(action == android.view.MotionEvent.ACTION_UP){
				MyLog.log("LoginActivity", "hidden : ACTION_UP");
				hiddenKeyHeld = false;
			}
			break;


		case R.id.buttonTestWasUrl:
			if(action == android.view.MotionEvent.ACTION_DOWN){
				// hidden menu: taps on url3, url2, then twice on url within 3 seconds
				prevDownTime = lastDownTime;
				lastDownTime = event.getDownTime();
				// Fires on the second tap on this button. The last four down times must be ordered
				// url3 < url2 < previous tap < this tap, all within 3 s of the url3 tap. For
				// example, taps at 1000, 1400, 1800 and 2300 ms give 2300 - 1000 = 1300 ms, so
				// message 102 opens the prompt.
				if(url3DownTime < url2DownTime && url2DownTime < prevDownTime){
					if(prevDownTime < lastDownTime && (lastDownTime-url3DownTime)<3000){
						handler.sendEmptyMessage(102);
					}
				}
			}
			break;

		case R.id.buttonTestWasUrl2:
			if(action == android.view.MotionEvent.ACTION_DOWN){
				url2DownTime = event.getDownTime();
			}
			break;

		case R.id.buttonTestWasUrl3:
			if(action == android.view.MotionEvent.ACTION_DOWN){
				url3DownTime = event.getDownTime();
			}
			break;

		}
		// Returning false lets the views go on handling the touch as usual.
		return false;
	}

	/**
	 * Each entry in country_code_server is split on "/". parts[1] is the code, which is stored and
	 * matched, and the label shows it followed by parts[0] in parentheses. The entry that matches
	 * the stored code case-insensitively is preselected, otherwise index 0.
	 */
	private void showCountryDialog(Context context) {
		final String[] items = context.getResources().getStringArray(R.array.country_code_server);
		int selectedIndex = 0;
		final CountryDialog dlg = new CountryDialog(LoginActivity.this);
		OnClickListener ok_listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				int index = dlg.getSelectedIndex();
				String item = items[index];
				String[] parts = item.split("/");
				// Saving a country also points OpenApi at that country's server and clears the
				// test server name.
				Server.saveCountryCode(parts[1]);
				updateCountryButton();
				OpenApi.setBaseUrl(Server.resolveServerUrl(parts[1]));
				Server.saveTestWasUrlName("");
				showWasUrl();
			}
		};

		OnClickListener cancel_listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		};

		String countryCode = Server.getCountryCode();

		ArrayList<ListDialogItem> its = new ArrayList<>();
		for(int i=0; i<items.length; i++){
			String[] parts = items[i].split("/");
			ListDialogItem it = new ListDialogItem();
			it.title = parts[1] + " (" + parts[0] + ")";
			its.add(it);
			if(countryCode.equalsIgnoreCase(parts[1])){
				selectedIndex = i;
			}
		}

		dlg.setTitle(getString(R.string.dlg_set_country_title));
		dlg.setItems(its);
		dlg.setSelectedIndex(selectedIndex);
		dlg.setButtons(ok_listener, cancel_listener);
		dlg.show();
	}

	private void showHiddenServerDialog() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = layoutInflater.inflate(R.layout.dialog_openapi_url,
				(ViewGroup) findViewById(R.id.layout_main));

		Button buttonUsaWs = (Button) v.findViewById(R.id.btnWasUsa);
		Button buttonKorWs = (Button) v.findViewById(R.id.btnWasKor);
		Button buttonDeuWs = (Button) v.findViewById(R.id.btnWasDeu);
		Button buttonDevUsaWs = (Button) v.findViewById(R.id.btnWasUsaDev);
		Button buttonDevKorWs = (Button) v.findViewById(R.id.btnWasKorDev);
		Button buttonDevGbrWs = (Button) v.findViewById(R.id.btnWasGbrDev);
		Button buttonDevAdt = (Button) v.findViewById(R.id.btnWasAdtDev);
		final EditText textWs = (EditText) v.findViewById(R.id.editTextWas);
		Button buttonHidden1 = (Button) v.findViewById(R.id.btnHidden1);
		Button buttonHidden2 = (Button) v.findViewById(R.id.btnHidden2);
		final CheckBox checkFwUpdate = (CheckBox) v.findViewById(R.id.checkBox1);
		final CheckBox checkLogcat = (CheckBox) v.findViewById(R.id.checkBox2);
		final CheckBox checkLogcatSave = (CheckBox) v.findViewById(R.id.checkBox3);
		final CheckBox checkbox_hidden_func = (CheckBox) v.findViewById(R.id.checkBoxHiddenFunc);
		final EditText editTextMemberEmail = v.findViewById(R.id.editTextMemberEmail);
		Button buttonDelMember = v.findViewById(R.id.btnDelMember);

		// Logcat saving is enabled only while logcat display is on. Turning display off also
		// unticks saving. Because this listener is attached before the initial setChecked,
		// restoring a checked state also enables the save box.
		checkLogcat.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					checkLogcatSave.setEnabled(true);
				}else{
					checkLogcatSave.setEnabled(false);
					checkLogcatSave.setChecked(false);
				}
			}
		});

        // The text field starts with the current base URL, and the preset buttons below only
        // replace its text.
        textWs.setText(OpenApi.getBaseUrl());
		checkFwUpdate.setChecked(getSharedPreferences("pref_app", MODE_PRIVATE).getBoolean("key_test_fw_update", false));
		checkLogcat.setChecked(MyType.showLogcat);
		checkLogcatSave.setChecked(MyType.saveLogcat);
		checkbox_hidden_func.setChecked(MyType.hiddenFunc);

		buttonUsaWs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textWs.setText(Server.getUsaUrl());
			}
		});
		buttonKorWs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textWs.setText(Server.getKorUrl());
			}
		});
		buttonDeuWs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textWs.setText(Server.getDeuUrl());
			}
		});
		buttonDevUsaWs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textWs.setText(Server.getDevUsaUrl());
			}
		});
		buttonDevKorWs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textWs.setText(Server.getDevKorUrl());
			}
		});
		buttonDevGbrWs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textWs.setText(Server.getDevGbrUrl());
			}
		});
		buttonDevAdt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textWs.setText(Server.getPartnerUrl());
			}
		});
		buttonHidden1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		buttonHidden2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		buttonDelMember.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = editTextMemberEmail.getText().toString();
				if(email == null || email.isEmpty()){
					return;
				}
				deleteMember(email);
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(new android.view.ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
		builder.setView(v);

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});

		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Any text is applied as the base URL. Its label is the matching preset
						// name, compared case-insensitively, or "CUSTOM".
						String baseUrl = textWs.getText().toString();
						OpenApi.setBaseUrl(baseUrl);
						String name = "CUSTOM";
						if(baseUrl.equalsIgnoreCase(Server.getUsaUrl())){
							name = "USA";
						}else if(baseUrl.equalsIgnoreCase(Server.getKorUrl())){
							name = "KOR";
						}else if(baseUrl.equalsIgnoreCase(Server.getDeuUrl())){
							name = "DEU";
						}else if(baseUrl.equalsIgnoreCase(Server.getDevUsaUrl())){
							name = "USA Dev";
						}else if(baseUrl.equalsIgnoreCase(Server.getDevKorUrl())){
							name = "KOR Dev";
						}else if(baseUrl.equalsIgnoreCase(Server.getDevGbrUrl())){
							name = "GBR Dev";
						}else if(baseUrl.equalsIgnoreCase(Server.getPartnerUrl())){
							name = "ADT Dev";
						}

						// The flags are stored in pref_app and also copied into the MyType
						// statics, so they take effect at once as well as on later starts.
						SharedPreferences spref = getSharedPreferences("pref_app", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = spref.edit();
						edit.putBoolean("key_test_fw_update", checkFwUpdate.isChecked());
						edit.putBoolean("key_show_logcat", checkLogcat.isChecked());
						edit.putBoolean("key_save_logcat", checkLogcatSave.isChecked());
						edit.putBoolean("key_hidden_func", checkbox_hidden_func.isChecked());
						edit.apply();
						Server.saveTestWasUrlName(name);

						MyType.showLogcat = checkLogcat.isChecked();
						MyType.saveLogcat = checkLogcatSave.isChecked();
						MyType.hiddenFunc = checkbox_hidden_func.isChecked();
						showWasUrl();
					}
				});

		builder.show();
	}
}
