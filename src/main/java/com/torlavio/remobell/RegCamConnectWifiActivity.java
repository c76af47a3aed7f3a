/*
 * Guides the user to join the phone to the device's own Wi-Fi network during registration, then
 * passes the collected registration data on to the next screen. onResume gates the work: it waits
 * while the location permission dialog or request is pending, asks the user to turn on a location
 * provider, then starts a background polling loop of CheckWifiConnectionTask. Each task waits two
 * seconds and reads the connected SSID. If the SSID starts with the model's prefix, the task opens
 * the next activity with request code 100; otherwise it starts another task. The shared paused
 * flag and checkGeneration counter stop old loops, and the retry button passes pendingRetry to the
 * next task so that a failure shows a dialog.
 */
package com.torlavio.remobell;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;

import java.lang.ref.WeakReference;

// Cam registration: connect the phone to the camera's AP.
// -Location permission dialog if Android 6+
// -then Turn location on dialog
// -then keep checking the connected SSID and go on to the next step when it matches the model

public class RegCamConnectWifiActivity extends Activity implements View.OnClickListener {
		
	/**
	 * Passed through unchanged to whichever activity follows.
	 */
	private String pinNum = "";
	/**
	 * Taken from the application context; each task reads it to test whether Wi-Fi is enabled.
	 */
	private WifiManager wifiManager;
	// Set while the activity is paused; stops the connection checks.
	private boolean paused = false; 
	// Raised by onResume each time it starts a polling loop; tasks of an older loop stop.
	private int checkGeneration = 0;
	// Progress overlay.
	private View progressLayout;
	/**
	 * Read only when model is "remobells" and forwarded only to RegCamRegistrationActivity.
	 */
	private String wifiSsid, wifiPassword,
		serial/* cam serial name */, verifyCode;
	/**
	 * Model key from the intent, compared against exact lowercase strings; it chooses the SSID
	 * prefix, the screen text and the next activity.
	 */
	private String model;
	/**
	 * Read only for "remobells" and "remobellw", the two models whose next screen receives it.
	 */
	private String chimeType;
	
	// Set while the location permission request is pending.
	private boolean permissionRequested = false;
	/**
	 * Request code 0; onRequestPermissionsResult acts only on this code.
	 */
	private int permissionRequestCode = 0;
	// Set by the retry button; the next check shows its errors.
	private boolean pendingRetry = false;
	
	// Request permission if Android 6+.
	// Return true if the permission is already granted. 
	private boolean checkLocationPermission() {
		// Below Android 6 the permission is granted at install, so the method returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {			
				// Set before the dialog appears because onResume runs again when the system
				// permission prompt closes, and it must skip the checks until the result arrives.
				permissionRequested = true;
			
				final MessageDialog dialog = new MessageDialog(this);
				View.OnClickListener clickListener = new View.OnClickListener() {
			        public void onClick(View v) {
			        	dialog.dismiss(); // Only ok button. 
			        	
		            	// The request is made only after OK, so the explanation is read first; the
		            	// answer comes back in onRequestPermissionsResult.
		            	ActivityCompat.requestPermissions(RegCamConnectWifiActivity.this,
		                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
		                        permissionRequestCode);
			        }
			    };  
    			dialog.setContent(getString(R.string.permission_required_title), getString(R.string.permission_required_msg_location));
				dialog.setOnOkClickListener(clickListener);
				dialog.show();
				
				// False makes onResume stop; the onResume that follows the grant calls this again
				// and then gets true.
				return false;
			}
		}
		
		return true;
	}
	
	// Result of the location permission request (Android 6+).
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Results with any other request code are ignored, and permissionRequested stays set.
		if (requestCode == permissionRequestCode) {
			// An empty grantResults array, as with a cancelled request, counts as a denial and
			// closes the screen.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyLog.debug("RegCamConnectWifiActivity", "ACCESS_FINE_LOCATION permission granted"); 
			} else {
				MyLog.debug("RegCamConnectWifiActivity", "ACCESS_COARSE_LOCATION permission denied"); 
				// Without the permission the SSID cannot be read, so the screen is closed.
				finish();
			}

			// Cleared on both outcomes; after a grant, the next onResume runs the full checks.
			permissionRequested = false;
		}
	}

	// Note) Location service is required to get a proper ssid name
	//       for Android 6 or later. 
	// 1)Check Location permission for Android 6+.
	// 2)Check Location service is ON (required for checking SSID). 
	// 3)Check WiFi Connection.
	@Override
	protected void onResume() {
		super.onResume();
		
    	// Cleared before the early returns, so a task started later is not stopped by a stale
    	// pause.
    	paused = false;
		
		// Skip the checks while the permission is pending. 
		if (permissionRequested) {
			return;
		}
		
		// Check Android 6+ location permission at first because
		// a SSID can be obtained only when the permission is granted
		// and Location service is ON. 
		if (!checkLocationPermission()) {
			return;
		}
		
		// Check the Location service.
		LocationManager locManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// Either the GPS or the network provider counts as location on.
		if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == false
				&& locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == false) {
			final MessageDialog dialog = new MessageDialog(this);
			View.OnClickListener clickListener = new View.OnClickListener() {
		        public void onClick(View v) {
		        	dialog.dismiss();
		            // OK leaves the screen instead of waiting; the user has to enable location and
		            // return.
		            onBackPressed();
		        }
		    };  

			dialog.setContent(getString(R.string.location), getString(R.string.enable_location));
			dialog.setOnOkClickListener(clickListener);
			dialog.show();
			return;
		}
		
		// Each new loop gets a new number, so a task from an earlier loop sees a mismatch in
		// onPostExecute and stops. Example: a generation-1 task is sleeping when the user pauses
		// and resumes; the counter becomes 2, and the old task returns without starting another.
		checkGeneration++;
		// Runs on the thread pool so that the two-second sleep does not hold up other AsyncTasks
		// on the default serial executor.
		new CheckWifiConnectionTask(this, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}
	
	// Checks whether the phone is connected to the device's AP and repeats until it is.
	private static class CheckWifiConnectionTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * When true, onPreExecute shows the spinner, and a failed check opens an error dialog
		 * instead of polling again.
		 */
		boolean showErrors = false;
		private final WeakReference<RegCamConnectWifiActivity> activityRef;
		String modelName = null;
		/**
		 * Snapshot of checkGeneration taken on the UI thread at construction; onPostExecute
		 * compares it with the current value.
		 */
		private final int generation;
		CheckWifiConnectionTask(RegCamConnectWifiActivity actRef, boolean show) {
			super();
			activityRef = new WeakReference<>(actRef);
			generation = actRef.checkGeneration;
			showErrors = show;
			MyLog.debug("RegCamConnectWifiActivity", String.format("checkWiFiConnectionTask %b", show));
			
			// Maps the model key to the SSID prefix the device advertises; for example "doorcam2"
			// gives "DoorCam2". Comparisons are exact and case-sensitive.
			if (activityRef.get().model.equals("remobell"))
				modelName = "Remobell";
			else if (activityRef.get().model.equals("doorcam"))
				modelName = "DoorCam";
			else if (activityRef.get().model.equals("remobellw"))
				modelName = "RemoBellW";
			else if (activityRef.get().model.equals("remobells"))
				modelName = "RemoBellS";
			else if (activityRef.get().model.equals("doorcam2"))
				modelName = "DoorCam2";
			else if (activityRef.get().model.equals("chime"))
				modelName = "Chime";
			else {
				// Invalid model name. 
				return;
			}
		}
		@Override
		protected void onPreExecute() {
			// Background polls run without a spinner; only a check started after a retry shows
			// one.
			if (showErrors) {
				activityRef.get().showEmptyProgress();
			}
		}

		@Override
		protected Integer doInBackground(Void... params) {
			MyLog.debug("RegCamConnectWifiActivity", "checkWiFiConnectionTask doInBackground");
		
			// -99 means stop without retrying; onPostExecute returns as soon as it sees it.
			if (activityRef.get().paused) {
				return -99;
			}
			
			// Wait for stabilizing wifi status.
			try {
				// The sleep also paces the loop at about one check every two seconds; an interrupt
				// is only logged, and the check goes on.
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
	
			if (activityRef.get() == null) {
				return -99;
			}
			// 1) Check if user has turned WiFi on
			if (activityRef.get().wifiManager.isWifiEnabled() == false) {
				// Result codes: -1 Wi-Fi off, -2 no SSID, -3 SSID not longer than the prefix, -4
				// another network, 0 match.
				return -1;
			}
			
			// 2) Check a SSID of a connected WiFi AP. 
			String connectedSsid = activityRef.get().getConnectedSsid();
			
			// getConnectedSsid returns null when there is no WifiManager or no SSID.
			if(connectedSsid==null||connectedSsid.isEmpty()){
			    // SSID is an empty string.
			    return -2;
			}
			
			// At least one character must follow the prefix: for "RemoBellS" (9 characters) an
			// SSID of "RemoBellS" gives -3, while "RemoBellS_1" passes on to the prefix test.
			if(connectedSsid.length()<=modelName.length()){
			    // The device's SSID is longer than the model name.
			    return -3;
			}
			
			// A placeholder SSID reported without location access, such as "<unknown ssid>", ends
			// up here as -4.
			if(!connectedSsid.startsWith(modelName)){
			    return -4; // Connecting other AP now.  
			}

			return 0; // Success
		}
		
		@Override
		protected void onPostExecute(final Integer success) {
			MyLog.debug("RegCamConnectWifiActivity", "checkWiFiConnectionTask onPostExecute");
			// The activity has been garbage-collected, so the result is dropped.
			if (activityRef.get() == null) {
				return;
			}
			// Hidden before the stop checks, so a spinner shown for a retry does not stay on
			// screen.
			activityRef.get().hideProgress();
			
			// The task may finish after onPause, or after a later onResume started a new loop.
			// It must not navigate or reschedule then.
			if (activityRef.get().paused || generation != activityRef.get().checkGeneration) {
				return;
			}

			// Success, go to next activity. 
			if (success == 0) {
				Intent intent2;
				// The next screen depends on the model: "remobells" goes to registration with
				// Wi-Fi credentials, serial, verify code and chime type; "remobellw" goes to AP
				// input with the chime type; any other model sends only the PIN and model.
				if (activityRef.get().model.equals("remobells")) {
					intent2 = new Intent(activityRef.get(), RegCamRegistrationActivity.class);
					intent2.putExtra("key_pin_num", activityRef.get().pinNum);
					intent2.putExtra("key_model", activityRef.get().model);
					intent2.putExtra("key_wifi_ssid", activityRef.get().wifiSsid);
					intent2.putExtra("key_wifi_password", activityRef.get().wifiPassword);

					intent2.putExtra("key_serial", activityRef.get().serial);
					intent2.putExtra("key_verify_code", activityRef.get().verifyCode);
					
					intent2.putExtra("key_chime_type", activityRef.get().chimeType);
				} else if (activityRef.get().model.equals("remobellw")) {
					intent2 = new Intent(activityRef.get(), RegCamInputApInfoActivity.class);
					intent2.putExtra("key_pin_num", activityRef.get().pinNum);
					intent2.putExtra("key_model", activityRef.get().model);

					intent2.putExtra("key_chime_type", activityRef.get().chimeType);
				} else {
					intent2 = new Intent(activityRef.get(), RegCamInputApInfoActivity.class);
					intent2.putExtra("key_pin_num", activityRef.get().pinNum);
					intent2.putExtra("key_model", activityRef.get().model);
				}
				// No new task is started, so polling ends here; on return, onResume starts a fresh
				// loop with a new generation.
				activityRef.get().startActivityForResult(intent2, 100);
			}
			// Not connected yet: show an error if asked, otherwise check again.
			else {
				if (success == -99) {
					return; // Stopped check while paused.
				}
				else if (success == -1) {
					// When showErrors is false, every failure code falls through to the reschedule
					// below.
					if (showErrors) {
						String msg = String.format(activityRef.get().getString(R.string.reg_cam_connect_wifi_msg_not_connect_remobell), modelName);
						// retry=true: tapping OK starts a silent task, so polling goes on after
						// the dialog.
						activityRef.get().showErrorDialog(msg, false, true); 
						return;
					}
				}
				else if (success == -2) {
					if (showErrors) {
						String msg = String.format(activityRef.get().getString(R.string.reg_cam_connect_wifi_msg_not_connect_remobell), modelName);
						activityRef.get().showErrorDialog(msg, false, true); 
						return;
					}
				}
				else if (success == -3) {
					if (showErrors) {
						String msg = String.format(activityRef.get().getString(R.string.reg_cam_connect_wifi_msg_not_connect_remobell), modelName);
						activityRef.get().showErrorDialog(msg, false, true); 
						return;
					}
				}
				else if (success == -4) {
					if (showErrors) {
						String msg = String.format(activityRef.get().getString(R.string.reg_cam_connect_wifi_msg_not_connect_remobell), modelName);
						activityRef.get().showErrorDialog(msg, false, true); 
						return;
					}
				}
			
				// Check again until detecting the device's AP.
				new CheckWifiConnectionTask(activityRef.get(), activityRef.get().pendingRetry).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				// Cleared once it has been handed to the new task, so only that next check reports
				// its failure; a shown error dialog ends the chain until OK.
				activityRef.get().pendingRetry = false;
			}
		}
	}
	
	// Get SSID of a current connecting WiFi.
	private String getConnectedSsid() {
		// Looked up again here instead of reusing the wifiManager field.
		WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		
		if (manager == null) {
			return null;
		}

		WifiInfo info = manager.getConnectionInfo();
		// Android reports a name that is valid UTF-8 wrapped in double quotes, which the replace
		// below strips.
		String s = info.getSSID();
		if (s == null) {
			return null;
		}
		
		MyLog.debug("RegCamConnectWifiActivity", "getSSID() s: " + s); 
		
		// Remove quotes.
		return  s.replaceAll("\"", "");
	}
	
    /**
     * finish takes priority over retry; if neither is set, OK only closes the dialog.
     */
    private void showDialog(String title, String message, final boolean finish, final boolean retry) {
		final MessageDialog dialog = new MessageDialog(this);
		View.OnClickListener clickListener = new View.OnClickListener() {
	        public void onClick(View v) {
	        	dialog.dismiss();
	        	
	        	if (finish) {
	        		finish();
	        	}
	        	else if (retry) {
	        		// checkGeneration is not incremented, so this task belongs to the current loop
	        		// and may keep it going.
	        		new CheckWifiConnectionTask(RegCamConnectWifiActivity.this, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	        	}
	        }
	    };  
		dialog.setContent(title, message);
		dialog.setOnOkClickListener(clickListener);
		dialog.show();
	}
	
	/**
	 * The dialog title is the app name.
	 */
	void showErrorDialog(String message, boolean finish, boolean retry) {
		showDialog(getString(R.string.app_name), message, finish, retry);
	}
	
	private void showProgress(String message) {
		MyProgressBar.showCircleProgress(this, progressLayout, message);
	}
	
	/**
	 * Spinner with no text.
	 */
	void showEmptyProgress() {
		showProgress("");
	}
	
	void hideProgress() {
		MyProgressBar.hide(this, progressLayout);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		// Running tasks read this flag: doInBackground returns -99 if it is set before the sleep,
		// and onPostExecute returns before navigating or rescheduling.
		paused = true;
		
		if (permissionRequested) {
			// Nothing to do while the permission request is pending.
		}
	}
	
	@Override 
	protected void onActivityResult(int reqCode, int resultCode, Intent callIntent) {
		super.onActivityResult(reqCode, resultCode, callIntent);
			    
		// 100 is the request code used when the next registration screen is opened.
		if (reqCode == 100) {
			if (resultCode == RESULT_OK) {
				// Success is passed on to this screen's caller, and this screen closes.
				setResult(RESULT_OK);
				finish();
			}
			else if (resultCode == RESULT_CANCELED) {
				// On return, onResume starts a new polling loop.
				; // Stay on this screen.
			}
			else if (resultCode == 9) {
				// Result 9 is forwarded unchanged to the caller.
				setResult(9);
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.buttonBack) {
			onBackPressed();
		} else if(id == R.id.button1) {
			// Starts no task itself; the task running now hides the spinner in onPostExecute, and
			// the next task it schedules reads pendingRetry.
			showEmptyProgress();

			// Takes effect only while a polling loop is still scheduling tasks.
			pendingRetry = true;
		} else if(id == R.id.buttonPlay) {
			// The button sits in layoutPlay, which is visible only for "doorcam" and "remobellw".
			Intent intent = new Intent(RegCamConnectWifiActivity.this,
					CustomVideoViewActivity.class);
			intent.putExtra("key_model", model);
			startActivity(intent);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_reg_cam_connect_wifi);
		
		// The regular font goes on every view first, then textView2 and TextView04 get style 2.
		MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
		MyFont.setViewFont(findViewById(R.id.textView2), 2);
		MyFont.setViewFont(findViewById(R.id.TextView04), 2);

		// Progress display 
		progressLayout = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);
		
        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.buttonPlay).setOnClickListener(this);
		
		wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		// Assumes the intent carries extras with at least key_pin_num and key_model.
		pinNum = getIntent().getExtras().getString("key_pin_num");

        model = getIntent().getExtras().getString("key_model");
        // Wi-Fi credentials, serial and verify code come in only for "remobells", the model that
        // registers directly next.
        if (model.equals("remobells")) {
            wifiSsid = getIntent().getExtras().getString("key_wifi_ssid");
            wifiPassword = getIntent().getExtras().getString("key_wifi_password");
            // The password is masked in the log; the SSID is logged as is.
            MyLog.debug("RegCamConnectWifiActivity", "wifiSsid:" + wifiSsid + " wifiPassword:" + (wifiPassword != null ? "***" : null));
            serial = getIntent().getExtras().getString("key_serial"); // Cam serial name
            verifyCode = getIntent().getExtras().getString("key_verify_code");
            MyLog.debug("RegCamConnectWifiActivity", "serial:" + serial + " verify code:" + verifyCode);

            chimeType = getIntent().getExtras().getString("key_chime_type");
            MyLog.debug("RegCamConnectWifiActivity", "chimeType:" + chimeType);
        } else if(model.equals("remobellw")){
            chimeType = getIntent().getExtras().getString("key_chime_type");
            MyLog.debug("RegCamConnectWifiActivity", "chimeType:" + chimeType);
        }
		MyLog.debug("RegCamConnectWifiActivity", "pinNum:" + pinNum);
		
		// Each branch fills the title, the instructions and the message templates with the display
		// name that matches the SSID prefix used by CheckWifiConnectionTask; an unlisted model
		// keeps the layout defaults.
		if (model.equals("remobell")) {
			TextView textView = (TextView)findViewById(R.id.textView2);
			textView.setText(R.string.model_remobell);
			
			textView = (TextView)findViewById(R.id.TextView13);
			textView.setText(R.string.reg_cam_connect_wifi_msg1);
			
			textView = (TextView)findViewById(R.id.TextView01);
			String s = String.format(getString(R.string.reg_cam_connect_wifi_msg2), "Remobell"); 
			textView.setText(s);
			
	        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.setting_wifi_select);
			
			textView = (TextView)findViewById(R.id.textView6);
			s = String.format(getString(R.string.reg_cam_connect_wifi_msg3), "Remobell");
			textView.setText(s);
			
			// The video help is hidden for this model.
			findViewById(R.id.layoutPlay).setVisibility(View.GONE);
		} else if (model.equals("doorcam")) {
			TextView textView = (TextView)findViewById(R.id.textView2);
			textView.setText(R.string.model_doorcam);
			
			textView = (TextView)findViewById(R.id.TextView13);
			textView.setText(R.string.reg_cam_connect_wifi_msg1_doorcam);
			
			textView = (TextView)findViewById(R.id.TextView01);
				String s = String.format(getString(R.string.reg_cam_connect_wifi_msg2), "DoorCam"); 
			textView.setText(s);
			
	        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.setting_wifi_select_doorcam);
	        
	        textView = (TextView)findViewById(R.id.textView6);
	        s = String.format(getString(R.string.reg_cam_connect_wifi_msg3), "DoorCam"); 
			textView.setText(s);
			
			((ImageView) findViewById(R.id.iv_thumb)).setImageResource(R.drawable.android_doorcam_connect_wifi);
			// The video help is shown for "doorcam".
			findViewById(R.id.layoutPlay).setVisibility(View.VISIBLE);
		} else if (model.equals("remobellw")) {
			TextView textView = (TextView)findViewById(R.id.textView2);
			textView.setText(R.string.model_remobell_w);
			
			textView = (TextView)findViewById(R.id.TextView13);
			textView.setText(R.string.reg_cam_connect_wifi_msg1_remobell_w);
			
			textView = (TextView)findViewById(R.id.TextView01);
				String s = String.format(getString(R.string.reg_cam_connect_wifi_msg2), "RemoBellW");
			textView.setText(s);
			
			textView = (TextView)findViewById(R.id.textView6);
			s = String.format(getString(R.string.reg_cam_connect_wifi_msg3), "RemoBellW");
			textView.setText(s);
			
			((ImageView) findViewById(R.id.iv_thumb)).setImageResource(R.drawable.remobell_w_gettingstarted);
			findViewById(R.id.layoutPlay).setVisibility(View.VISIBLE);
		} else if (model.equals("remobells")) { 
			((TextView)findViewById(R.id.textView2)).setText(R.string.model_remobell_s);
			((TextView)findViewById(R.id.TextView13)).setText(R.string.reg_cam_connect_wifi_msg1_remobell_s);

			String s = String.format(getString(R.string.reg_cam_connect_wifi_msg2), "RemoBellS");
			((TextView)findViewById(R.id.TextView01)).setText(s);
			
			s = String.format(getString(R.string.reg_cam_connect_wifi_msg3), "RemoBellS");
			((TextView)findViewById(R.id.textView6)).setText(s);
			
			// No video help for "remobells".
			findViewById(R.id.layoutPlay).setVisibility(View.GONE);
		} else if (model.equals("doorcam2")) { 
			((TextView)findViewById(R.id.textView2)).setText(R.string.model_doorcam_2);
			((TextView)findViewById(R.id.TextView13)).setText(R.string.reg_cam_connect_wifi_msg1_doorcam_2);

			String s = String.format(getString(R.string.reg_cam_connect_wifi_msg2), "DoorCam2");
			((TextView)findViewById(R.id.TextView01)).setText(s);
			
	        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.setting_wifi_select_doorcam);
	        
	        s = String.format(getString(R.string.reg_cam_connect_wifi_msg3), "DoorCam2");
			((TextView)findViewById(R.id.textView6)).setText(s);
			
			findViewById(R.id.layoutPlay).setVisibility(View.GONE);
		} else if (model.equals("chime")) { 
			((TextView)findViewById(R.id.textView2)).setText(R.string.model_chime);
			((TextView)findViewById(R.id.TextView13)).setText(R.string.reg_cam_connect_wifi_msg1_chime);

			String s = String.format(getString(R.string.reg_cam_connect_wifi_msg2), "Chime");
			((TextView)findViewById(R.id.TextView01)).setText(s);
			
	        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.setting_wifi_select_chime);
	        
	        s = String.format(getString(R.string.reg_cam_connect_wifi_msg3), "Chime");
			((TextView)findViewById(R.id.textView6)).setText(s);
			
			findViewById(R.id.layoutPlay).setVisibility(View.GONE);
		}
	}
}
