/*
 * Shows the signed-in member id with buttons for going back, changing the password and logging
 * out. Logout goes through a confirm dialog, then LogoutTask calls OpenApi.logout on a background
 * thread and, back on the UI thread, clears the saved login preferences and OpenApi's member id,
 * session id and member number before finishing with result 1. The paused and logoutDialogShowing
 * flags keep the dialog from opening while the activity is paused or a second time while one is
 * up.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.openApi.OpenApi;

import java.lang.ref.WeakReference;

public class AccountActivity extends Activity implements View.OnClickListener {
	
	private boolean paused = false;
	private boolean logoutDialogShowing = false;
	
	private void startLogout(){
		new LogoutTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Static and holding the activity through a WeakReference, so the running task does not keep
	 * it alive; the application context is kept separately so preferences can be cleared even
	 * after the activity is gone.
	 */
	private static class LogoutTask extends AsyncTask<Void,Void,Integer>{
		private final WeakReference<AccountActivity> activityRef;
		private final Context appContext;
		LogoutTask(AccountActivity activity){
			activityRef = new WeakReference<AccountActivity>(activity);
			appContext = activity.getApplicationContext();
		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * The logout call's result is ignored and 0 is returned, so the local cleanup in
		 * onPostExecute runs whatever that call returned.
		 */
		@Override
		protected Integer doInBackground(Void... params) {
			
			OpenApi.logout(MyFn.convertMemberId(OpenApi.getMemberId()));
			return 0;
		}
		
		/**
		 * Removes the saved id, password and their check flags from pref_login, then finishes with
		 * result 1 only if the activity still exists.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			
			SharedPreferences prefs = appContext.getSharedPreferences("pref_login", 0);
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.remove("key_id_check");
			prefsEditor.remove("key_pw_check");
			prefsEditor.remove("key_id");
			prefsEditor.remove("key_pw");
			prefsEditor.apply();
			
			OpenApi.clearMemberId();
			OpenApi.clearSessionId();
			OpenApi.clearMemNo();
			
			AccountActivity activity = activityRef.get();
			if (activity != null) {
				activity.finishWithResult(1);
			}

		}

	}
	
	private void finishWithResult(int result){
		setResult(result);
		finish();
	}

	private void showLogoutDialog(){
		
		// Returns without showing anything while paused or while a logout dialog is already open.
		if(paused) return;
		if(logoutDialogShowing) return;
		
		logoutDialogShowing = true;
		
		final ConfirmDialog dialog = new ConfirmDialog(this);

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	
            	dialog.dismiss();
                startLogout();
                logoutDialogShowing = false;
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                logoutDialogShowing = false;
            }
        };
        
        // Back clears the flag; returning false leaves the dialog's own back handling in place.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                	logoutDialogShowing = false;
                }
                return false;
            }
        });
        
        dialog.setTitleAndMessage(getString(R.string.app_name), getString(R.string.account_msg_logout_confirm));
        dialog.setButtonTexts(R.string.yes, R.string.cancel);
        dialog.setButtonListeners(okListener, cancelListener);

        dialog.show();
		
	}
	
	/**
	 * Request 100 is the password change screen; when it returns 1, this screen also finishes with
	 * 1, passing the result on to its own caller.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      super.onActivityResult(requestCode, resultCode, data);
      switch(requestCode)
      {
         case 100:
            if(resultCode==1){
            	finishWithResult(1);
            }
            break;
      }
    }
	
	@Override
	public void onClick(View target) {
		
		switch(target.getId()){
		case R.id.btnLogout:
			showLogoutDialog();
			break;
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnChangePw:
			Intent intent = new Intent(this, ChangePwActivity.class);	 
	        startActivityForResult(intent, 100); 
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		
		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
		MyFont.setViewFont(findViewById(R.id.textView6), 2);
		
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnChangePw).setOnClickListener(this);
		findViewById(R.id.btnLogout).setOnClickListener(this);
		
		((TextView)findViewById(R.id.TextView01)).setText(OpenApi.getMemberId());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		paused = false;
		
	}
	
	@Override
	  protected void onPause() {
		super.onPause();
		
		paused = true;
		
	}
}
