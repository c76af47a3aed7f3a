/*
 * Automatic version of the connect step. Instead of polling the SSID, it builds the device's AP
 * name from the intent extras and asks MyApplication to join that network. Once the location
 * permission is granted, onResume starts the attempt once; checkWifiAndConnect registers this
 * activity with the application and calls connectDeviceAp. The public openRegistration detaches
 * the activity again and opens the next screen with request code 100. Back, a final result and
 * openRegistration all clear the registration, and the manual button falls back to
 * RegCamConnectWifiActivity.
 */
package com.torlavio.remobell;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.remobell.rtspUtils.MyLog;

public class RegCamConnectWifiNewActivity extends AppCompatActivity implements View.OnClickListener {
	private String model;
	private String mac; // Device MAC address
	private String pinNum;

	/**
	 * The application object; it holds a reference to this activity while a connect attempt runs.
	 */
	private MyApplication app;

	private String wifiSsid, wifiPassword,
		serial, verifyCode;

	/**
	 * Makes the automatic attempt run once per instance, so returning from a child screen does not
	 * start it again; the retry button starts it on demand.
	 */
	private boolean started;
	private boolean permissionPending;

	private int permissionRequestCode = 0;

	private String chimeType;

	/**
	 * AP name passed to connectDeviceAp; it stays null when the model or extras don't allow
	 * building it.
	 */
	private String deviceName; // Device AP name

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = null;
		started = false;
		permissionPending = false;

		setContentView(R.layout.activity_reg_cam_connect_wifi_new);

		findViewById(R.id.buttonBack).setOnClickListener(this);
		findViewById(R.id.buttonRetry).setOnClickListener(this);
		findViewById(R.id.buttonManualConnect).setOnClickListener(this);

		((TextView)findViewById(R.id.textViewTitle)).setText(R.string.reg_cam_connect_wifi_new_title);

		String str = getString(R.string.reg_cam_connect_wifi_new_join_network,
				getString(R.string.model_doorcam_2));

		((TextView)findViewById(R.id.textViewStatus)).setText(str);

		app = (MyApplication)getApplicationContext();

		pinNum = getIntent().getExtras().getString("key_pin_num");

		model = getIntent().getExtras().getString("key_model");

		// Each model supplies different extras: "doorcam2" the MAC, "remobells" the registration
		// data.
		if (model.equals("doorcam2")) {
			mac = getIntent().getExtras().getString("key_mac");
		} else if (model.equals("remobells")) {
			wifiSsid = getIntent().getExtras().getString("key_wifi_ssid");
			wifiPassword = getIntent().getExtras().getString("key_wifi_password");

			serial = getIntent().getExtras().getString("key_serial"); // Cam serial name
			verifyCode = getIntent().getExtras().getString("key_verify_code");

			chimeType = getIntent().getExtras().getString("key_chime_type");
		}

		// The MAC must be exactly 12 characters with no separators; its last six characters,
		// lowercased, form the name. Example: "001122AABBCC" gives "DoorCam2_aabbcc".
		if (model.equals("doorcam2") && mac!=null && mac.length()==12) {
			String s = mac.substring(6,12).toLowerCase(); // last six hex digits of the mac address
			deviceName = "DoorCam2_" + s;
		}
		else if (model.equals("remobells") && serial!=null) {
			// For "remobells" the name is the serial with a "RemoBellS_" prefix.
			deviceName = "RemoBellS_" + serial;
		}
		else {
			// Leaves deviceName null; the screen is still shown.
			return ;
		}
	}

	public void openRegistration() {
		MyLog.debug("RegCamConnectWifiNewActivity", "call setRegCamConnectWifiNewActivity null");

		// Detach this activity from the application's Wi-Fi connect process.
		app.setRegCamConnectWifiNewActivity(null);

		Intent intent;
		// Chooses the next screen for each model; both receive the PIN and model.
		if (model.equals("doorcam2")) {
			intent = new Intent(RegCamConnectWifiNewActivity.this, RegCamInputApInfoActivity.class);
			intent.putExtra("key_pin_num", pinNum);
			intent.putExtra("key_model", model);
		}
		else if (model.equals("remobells")) {
			intent = new Intent(RegCamConnectWifiNewActivity.this, RegCamRegistrationActivity.class);
			intent.putExtra("key_pin_num", pinNum);
			intent.putExtra("key_model", model);
			intent.putExtra("key_wifi_ssid", wifiSsid);
			intent.putExtra("key_wifi_password", wifiPassword);

			intent.putExtra("key_serial", serial);
			intent.putExtra("key_verify_code", verifyCode);
			intent.putExtra("key_chime_type", chimeType);
		}
		else {
			// For other models no screen opens, although the activity has already been detached.
			return ;
		}

		// The result comes back to onActivityResult under request code 100.
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent callIntent) {
		super.onActivityResult(reqCode, resultCode, callIntent);

		if (reqCode == 100) {
			if (resultCode == RESULT_OK) {
				// Detached before finishing, so the application holds no reference to a finished
				// activity.
				app.setRegCamConnectWifiNewActivity(null);
				setResult(RESULT_OK);
				finish();
			}
			else if (resultCode == RESULT_CANCELED) {
				// started stays true, so returning does not start a new attempt; the user can tap
				// retry or connect manually.
				; // Stay on this screen.
			}
			else if (resultCode == 9) {
				app.setRegCamConnectWifiNewActivity(null);
				setResult(9);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Detach this activity and stop the application's Wi-Fi connect process.
		MyLog.debug("RegCamConnectWifiNewActivity", "call setRegCamConnectWifiNewActivity null");
		app.setRegCamConnectWifiNewActivity(null);
		// Backing out also stops any connect attempt in progress, not only the reference.
		app.stopDeviceApConnect();

		finish();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.buttonBack) {
			onBackPressed();
		} else if (id == R.id.buttonManualConnect) {
			// Manual route: the polling screen gets the same extras, without the MAC, and its
			// result comes back under request code 100 with the same handling.
			Intent intent = new Intent(RegCamConnectWifiNewActivity.this, RegCamConnectWifiActivity.class);
			intent.putExtra("key_pin_num", pinNum);
			intent.putExtra("key_model", model);

			if (model.equals("remobells")) {
				intent.putExtra("key_wifi_ssid", wifiSsid);
				intent.putExtra("key_wifi_password", wifiPassword);

				intent.putExtra("key_serial", serial);
				intent.putExtra("key_verify_code", verifyCode);

				intent.putExtra("key_chime_type", chimeType);
			}

			startActivityForResult(intent, 100);
		} else if (id == R.id.buttonRetry) {
			// Registers the activity again and starts a new connect attempt with the same name.
			checkWifiAndConnect(deviceName);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Returns either way; there is no pause work.
		if (permissionPending) {
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Skip the checks while the permission is pending.
		if (permissionPending) {
			return;
		}

		// Check Android 6+ location permission at first because
		// a SSID can be obtained only when the permission is granted
		// and Location service is ON.
		if (!checkLocationPermission()) {
			return;
		}

		// Runs once after the permission check passes, including on the resume that follows a
		// grant.
		if (!started) {
			started = true;

			checkWifiAndConnect(deviceName);
		}
	}

	// Request permission if Android 6+.
	// Return true if the permission is already granted.
	private boolean checkLocationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {			
				permissionPending = true;
			
				final MessageDialog dialog = new MessageDialog(this);
				View.OnClickListener clickListener = new View.OnClickListener() {
			        public void onClick(View v) {
			        	dialog.dismiss(); // Only ok button. 
			        	
		            	ActivityCompat.requestPermissions(RegCamConnectWifiNewActivity.this,
		                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
		                        permissionRequestCode);
			        }
			    };  

				dialog.setContent(getString(R.string.permission_required_title),
						getString(R.string.permission_required_msg_location));
				dialog.setOnOkClickListener(clickListener);
				dialog.show();
				
				return false;
			}
		}
		
		return true;
	}
	
	// Result of the location permission request (Android 6+).
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Any other request code is ignored, and permissionPending stays set.
		if (requestCode == permissionRequestCode) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyLog.debug("RegCamConnectWifiNewActivity", "ACCESS_FINE_LOCATION permission granted");
			} else {
				MyLog.debug("RegCamConnectWifiNewActivity", "ACCESS_COARSE_LOCATION permission denied");
				// On denial the screen closes, since the connection flow needs the permission.
				finish();
			}

			// After a grant, the next onResume passes the check and starts the attempt.
			permissionPending = false;
		}
	}

	private void checkWifiAndConnect(final String name) {
		// Check if user has turned WiFi on
		WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A missing WifiManager is treated like Wi-Fi being off.
		if (wifiManager!=null && wifiManager.isWifiEnabled()) {
			MyLog.debug("RegCamConnectWifiNewActivity", "call setRegCamConnectWifiNewActivity this");
			// Registered before connectDeviceAp is called, so the application holds this activity
			// for the whole attempt until openRegistration, back or a final result clears it.
			app.setRegCamConnectWifiNewActivity(this);
			app.connectDeviceAp(name);
		}
		else {
			final MessageDialog dialog = new MessageDialog(this);
			View.OnClickListener clickListener = new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			};

			// The dialog only closes; because started is already set, resuming does not retry, and
			// the retry button must be used.
			dialog.setContent(getString(R.string.permission_required_title),
					getString(R.string.wifi_on_try_again));
			dialog.setOnOkClickListener(clickListener);
			dialog.show();
		}
	}
}
