/*
 * Lets the user change the account password: validateAndSubmit checks the three fields, then
 * PasswordChangeTask sends the current and new password through OpenApi.setMemberInfo off the UI
 * thread and maps the response status to a message. A success clears the saved password and
 * OpenApi's member id, session id and member number, and dismissing its message finishes with
 * result 1. Messages that arrive while paused are stored in the pending fields and shown from
 * onResume, and the showing flags keep each dialog kind from stacking.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.dlg.NoticeDialog2;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;

public class ChangePwActivity extends Activity implements View.OnClickListener{

	private View progressLayout;
	private EditText curPwEdit, newPwEdit, confirmPwEdit;
	private boolean paused = false;
	private boolean confirmDialogShowing = false;
	private boolean infoDialogShowing = false;
	/**
	 * Only one pending message is kept; a later one while paused overwrites the earlier.
	 */
	private String pendingTitle, pendingMsg;
	private boolean pendingDismiss = false;
	
	/**
	 * Calls MyProgressBar.hide on the progress layout; onPostExecute uses it to end the loading
	 * state started by showLoading.
	 */
	private void showProgressBar(){
		
		MyProgressBar.hide(this, progressLayout);
	}
	
	/**
	 * Static and weakly referencing the activity; the passwords arrive as params[0] and params[1]
	 * from submitPasswordChange.
	 */
	private static class PasswordChangeTask extends AsyncTask<String,Void,Integer>{
		
		private final WeakReference<ChangePwActivity> activityRef;
	 	OpenApiResponse response;
	 	String curPw;
	 	String newPw;
		PasswordChangeTask(ChangePwActivity activity){
			activityRef = new WeakReference<ChangePwActivity>(activity);
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showLoading();
		}

		@Override
		protected Integer doInBackground(String... params) {
			
			curPw = params[0];
			newPw = params[1];
			
			response = OpenApi.setMemberInfo(OpenApi.getMemberId(), curPw, newPw);

			return 0;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			
			ChangePwActivity activity = activityRef.get();
			if(activity == null) return;
			
			activity.showProgressBar();
			
			String msg;
			
			// Status mapping: "0000" success, "0015" the current-password-incorrect text, "0011"
			// plain try-again, any other status try-again plus " w:" and the status, e.g. "0099"
			// gives "... w:0099". A null response uses OpenApi.getLastResponseCode: -111 selects
			// the network message, other values are appended after " h:".
			if(response != null){
				
				// Only the password entries are removed from pref_login; the saved id and its
				// check flag stay, unlike logout.
				if(response.resultStatus.equals("0000")){
					SharedPreferences prefs = activityRef.get().getSharedPreferences("pref_login", 0);
					SharedPreferences.Editor prefsEditor = prefs.edit();
					prefsEditor.remove("key_pw_check");
					prefsEditor.remove("key_pw");
					prefsEditor.apply();
					
					OpenApi.clearMemberId();
					OpenApi.clearSessionId();
					OpenApi.clearMemNo();
					
					// Passing true makes dismissing this dialog finish the screen with result 1.
					activityRef.get().showMessageRes(R.string.change_pw_msg_pw_change_done, true);
		    		return;
					
				}else if(response.resultStatus.equals("0015")){
					msg = activityRef.get().getString(R.string.change_pw_msg_cur_pw_incorrect);
				}else if(response.resultStatus.equals("0011")){
					activityRef.get().showMessageRes(R.string.common_try_again, false);
					return;
				}else{
					msg = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
				}
			}else{
				if(OpenApi.getLastResponseCode()!=-111)
					msg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
				else
					msg = activityRef.get().getString(R.string.common_check_your_network);
			}
			
			activityRef.get().showMessage(msg,false);
		}
		
	}
	
	private void submitPasswordChange(String curPw, String newPw){
		
		new PasswordChangeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, curPw, newPw);
		
	}
	
	
	private void showMessageRes(int strRes, final boolean dissmissCurrent){
		showMessage(getString(strRes),dissmissCurrent);
	}
	
	/**
	 * While paused, the request is stored instead of shown and onResume replays it. While another
	 * message dialog is open, the new one is dropped, not queued.
	 */
	private void showMessageDialog(String title, String msg, final boolean dissmissCurrent) {
		
		if(paused){
			pendingTitle = title;
			pendingMsg = msg;
			pendingDismiss = dissmissCurrent;
			return;
		}
		if(confirmDialogShowing) return;
		
		confirmDialogShowing = true;
		
		final MessageDialog dialog = new MessageDialog(this);
		
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	confirmDialogShowing = false;
                dialog.dismiss();
            }
        };
        
        // Any dismissal clears the flag; with dissmissCurrent it also clears the session id and
        // member number and finishes with result 1, which AccountActivity turns into its own
        // finish.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dlg) {
            	confirmDialogShowing = false;
            	if(dissmissCurrent){
	            		OpenApi.clearSessionId();
	            		OpenApi.clearMemNo();
	            		
	            		setResult(1);
	            		finish();
            	}
            }
        });
        
        dialog.setTitleAndMessage(title,msg);
        dialog.setOkListener(okListener);

        dialog.show();
		
	}
	
	private void showMessage(String msg, final boolean dismissCurrent){
		showMessageDialog(getString(R.string.app_name),msg,dismissCurrent);
	}
	
	/**
	 * Skipped while paused; unlike showMessageDialog it saves nothing for later.
	 */
	private void showInfoDialog(){
		
		if(paused) return;
		if(infoDialogShowing) return;
		
		infoDialogShowing = true;
		
		final NoticeDialog2 dialog = new NoticeDialog2(this);

        View.OnClickListener infoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	infoDialogShowing = false;
                dialog.dismiss();
            }
        };
        
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dlg) {
            	infoDialogShowing = false;
            }
        });

        dialog.setOkListener(infoListener);

        dialog.show();
		
	}
	
	private void showLoading(){
		showLoadingWithText("");
	}
	
	/**
	 * Does nothing while paused, so no progress overlay starts then.
	 */
	private void showLoadingWithText(String str){
		if(paused) return;
		
		MyProgressBar.showCircleProgress(this, progressLayout, str);
		
	}
	
	/**
	 * Checks run in order and only the first failure is shown, e.g. current "abc1" and new "abc1"
	 * report the same-password message before the format or confirmation checks. Format rules come
	 * from UserJoin2Activity.validatePassword.
	 */
	private void validateAndSubmit(){
		
		String curPw = curPwEdit.getText().toString();
		String newPw = newPwEdit.getText().toString();
		String confirmPw = confirmPwEdit.getText().toString();
		
		String msg = "";
		
		if(curPw.equals(""))
			msg = getString(R.string.change_pw_enter_cur_pw);
		else if(newPw.equals(""))
			msg = getString(R.string.change_pw_enter_new_pw);
		else if(confirmPw.equals(""))
			msg = getString(R.string.change_pw_enter_new_pw2);
		else if(curPw.equals(newPw))
			msg = getString(R.string.change_pw_cur_new_same);
		else if(!UserJoin2Activity.validatePassword(newPw))
			msg = getString(R.string.change_pw_invalid);
		else if(!newPw.equals(confirmPw))
			msg = getString(R.string.change_pw_not_match);
		
		if(msg.length() > 0)
			showMessage(msg,false);
		else
			submitPasswordChange(curPw,newPw);
		
	}
	
	@Override
	public void onClick(View target) {
		
		switch(target.getId()){
		case R.id.btnChangePw:
			validateAndSubmit();
			break;
		case R.id.btnInfo:
			showInfoDialog();
			break;
		case R.id.btnBack:
			onBackPressed();
			break;
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_change_pw);
		
		final View mainLayout = findViewById(android.R.id.content);
		MyFont.applyRegularFontToAll((ViewGroup)mainLayout);
		MyFont.setViewFont(findViewById(R.id.textView6), 2);
		
		progressLayout = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);
		
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnInfo).setOnClickListener(this);
		findViewById(R.id.btnChangePw).setOnClickListener(this);
		
		curPwEdit = (EditText)findViewById(R.id.editTextCurPw);
		newPwEdit = (EditText)findViewById(R.id.editTextNewPw);
		confirmPwEdit = (EditText)findViewById(R.id.editTextNewPw2);
		
		// Passes the same private IME option string to all three password fields.
		curPwEdit.setPrivateImeOptions("defaultInputmode=english;");
		newPwEdit.setPrivateImeOptions("defaultInputmode=english;");
		confirmPwEdit.setPrivateImeOptions("defaultInputmode=english;");
		
		// Each focus listener marks the field's surrounding layout selected while the field has
		// focus, so that layout's selected state tracks focus.
		curPwEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            findViewById(R.id.layoutCurPw).setSelected(hasFocus);
	        }
	    });
		
		newPwEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            findViewById(R.id.layoutNewPw).setSelected(hasFocus);
	        }
	   });
		
		confirmPwEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            findViewById(R.id.layoutNewPw2).setSelected(hasFocus);
	        }
	    });
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		paused = false;
		// pendingMsg is cleared before the call so the stored message is replayed once.
		if(pendingMsg != null){
			String msg = pendingMsg;
			pendingMsg = null;
			showMessageDialog(pendingTitle, msg, pendingDismiss);
		}

	}
	
	@Override
	  protected void onPause() {
		super.onPause();
		
		paused = true;
	}
}
