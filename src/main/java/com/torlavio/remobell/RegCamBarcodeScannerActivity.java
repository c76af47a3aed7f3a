/*
 * Hosts a camera barcode scanner that reads device registration codes and forwards the decoded
 * fields to the next registration screen. onResume requests camera permission once, and the
 * waitingForPermission and permissionChecked flags coordinate that request with onPause and
 * onRequestPermissionsResult so the camera starts only after the user has answered. Each scan
 * arrives in handleResult, which either launches a Wi-Fi connection activity with request code 100
 * or resumes the preview for another attempt. The screen finishes only when that child activity
 * reports success or code 9; onActivityResult then passes the same code back to this screen's
 * caller.
 */
package com.torlavio.remobell;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyType;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class RegCamBarcodeScannerActivity extends Activity
		implements View.OnClickListener, ZXingScannerView.ResultHandler {
	private String tag = RegCamBarcodeScannerActivity.class.getSimpleName();
	private String model;
	private String pinNum;
	private String wifiSsid;
	private String wifiPassword;
	private String chimeType;

	private ZXingScannerView scannerView;
	private boolean flashOn = false;

	/**
	 * True only while a permission request is outstanding, so that the pause caused by the system
	 * permission prompt does not stop a camera that was never started.
	 */
	private boolean waitingForPermission = false;
	/**
	 * Set after any answer to the request, so that the next onResume starts the camera without
	 * asking again.
	 */
	private boolean permissionChecked = false;
	private int permissionRequestCode = 2;

	/**
	 * Returns false and starts an asynchronous request when the permission is missing; the answer
	 * arrives later in onRequestPermissionsResult. Below Android 6.0 the permission is granted at
	 * install time, so the method returns true there.
	 */
	private boolean checkCameraPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				MyLog.log(tag, "CAMERA permission is not granted");
				waitingForPermission = true;
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
				return false;
			}
		} else {
			return true;
		}
		return true;
	}

	/**
	 * Keeps the button icon and the scanner's torch in step with flashOn. It is called once from
	 * onCreate to show the initial off state, and again on every toggle.
	 */
	private void updateFlashButton() {
		if (flashOn) {
			findViewById(R.id.buttonFlash).setBackgroundResource(R.drawable.baseline_flash_on_white_48);
		} else {
			findViewById(R.id.buttonFlash).setBackgroundResource(R.drawable.baseline_flash_off_white_48);
		}
		scannerView.setFlash(flashOn);
	}

	private void showPermissionDeniedDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

		builder.setTitle(R.string.permission_required_title);
		builder.setMessage(R.string.permission_required_msg_camera).setCancelable(false)
				.setNegativeButton(getString(R.string.close).toUpperCase(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens this app's details page in system settings so the user can grant the
				// camera there. If no activity handles that intent, it falls back to the general
				// application list.
				try {
					Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
					Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
					startActivity(intent);
				}
			}
		});

		builder.show();
	}

	@Override
	public void handleResult(Result rawResult) {
		String codeType = rawResult.getBarcodeFormat().toString();
		MyLog.log(tag, codeType);
		String text = rawResult.getText();
		final String[] arrayString = text.split("\r");
		for (String str : arrayString) {
			MyLog.log(tag, str);
		}
		// In dev mode the format and each field are shown in a toast. runOnUiThread is used so the
		// toast is always posted from the UI thread.
		if (MyType.devMode) {
			String showingText = codeType + "\n\n";
			for (String str : arrayString) {
				showingText += str + "\n";
			}
			final String textOnCreen = showingText;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(RegCamBarcodeScannerActivity.this, textOnCreen, Toast.LENGTH_LONG).show();
				}
			});
		}

		// A QR code needs at least four fields, the fourth starting with RMBL, so indexes 1 and 2
		// exist before they are read.
		if (codeType.equalsIgnoreCase("QR_CODE") && arrayString.length >= 4 && arrayString[3].startsWith("RMBL")) {
			Intent intent;
			if (MyType.devMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				intent = new Intent(RegCamBarcodeScannerActivity.this, RegCamConnectWifiNewActivity.class);
				intent.putExtra("key_pin_num", pinNum);
				intent.putExtra("key_model", model);
				intent.putExtra("key_wifi_ssid", wifiSsid);
				intent.putExtra("key_wifi_password", wifiPassword);
				intent.putExtra("key_serial", arrayString[1]);
				intent.putExtra("key_verify_code", arrayString[2]);
			} else {
				intent = new Intent(RegCamBarcodeScannerActivity.this, RegCamConnectWifiActivity.class);
				intent.putExtra("key_pin_num", pinNum);
				intent.putExtra("key_model", model);
				intent.putExtra("key_wifi_ssid", wifiSsid);
				intent.putExtra("key_wifi_password", wifiPassword);
				intent.putExtra("key_serial", arrayString[1]);
				intent.putExtra("key_verify_code", arrayString[2]);
			}
			intent.putExtra("key_chime_type", chimeType);
			startActivityForResult(intent, 100);
		} else if (codeType.equalsIgnoreCase("CODE_128") && text.length() == 12 && text.startsWith("107BA4")) {
			Intent intent = new Intent(RegCamBarcodeScannerActivity.this, RegCamConnectWifiNewActivity.class);
			intent.putExtra("key_pin_num", pinNum);
			intent.putExtra("key_model", model);
			intent.putExtra("key_mac", text);
			startActivityForResult(intent, 100);
		} else {
			// Any unrecognised code restarts the preview so that another code can be read without
			// leaving the screen.
			scannerView.resumeCameraPreview(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int exitCode;
		switch (requestCode) {
			case 100:
				// Cancel and unknown result codes keep this screen open so the user can rescan. OK
				// and 9 are passed back to the caller, and this screen closes.
				switch (resultCode) {
					case Activity.RESULT_OK:
						exitCode = Activity.RESULT_OK;
						break;
					case Activity.RESULT_CANCELED:
						return;
					case 9:
						exitCode = 9;
						break;
					default:
						return;
				}
				setResult(exitCode);
				finish();
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.buttonBack:
				onBackPressed();
				break;
			// Manual entry is the fallback for codes that cannot be scanned. Wi-Fi credentials and
			// chime type are forwarded only for remobells, because only that model receives them
			// in onCreate.
			case R.id.buttonInput:
				Intent intent = new Intent(RegCamBarcodeScannerActivity.this, RegCamInputCamInfoActivity.class);
				intent.putExtra("key_pin_num", pinNum);
				intent.putExtra("key_model", model);
				if (model.equals("remobells")) {
					intent.putExtra("key_wifi_ssid", wifiSsid);
					intent.putExtra("key_wifi_password", wifiPassword);
					intent.putExtra("key_chime_type", chimeType);
				}
				startActivityForResult(intent, 100);
				break;
			case R.id.buttonFlash:
				flashOn = !flashOn;
				updateFlashButton();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_cam_barcode_scanner);
		final Bundle bundle = getIntent().getExtras();
		// The key_model extra is required, because model is dereferenced here without a null
		// check. For other models the Wi-Fi and chime fields stay null.
		model = bundle.getString("key_model");
		pinNum = bundle.getString("key_pin_num");
		if (model.equals("remobells")) {
			wifiSsid = bundle.getString("key_wifi_ssid");
			wifiPassword = bundle.getString("key_wifi_password");
			chimeType = bundle.getString("key_chime_type");
		}
		scannerView = new ZXingScannerView(this);
		((RelativeLayout) findViewById(R.id.layoutScannerView)).addView(scannerView);

		if (model.equals("remobells")) {
			TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
			textViewTitle.setText(R.string.reg_cam_qr_code_title);

			TextView textViewMessage = (TextView) findViewById(R.id.textViewMessage);
			textViewMessage.setText(R.string.reg_cam_qr_code_scanner_scan_qr_code);
		} else if (model.equalsIgnoreCase("doorcam2")) {
			TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
			textViewTitle.setText(R.string.reg_cam_barcode_title);

			TextView textViewMessage = (TextView) findViewById(R.id.textViewMessage);
			textViewMessage.setText(R.string.reg_cam_barcode_scanner_scan_barcode);
		}

		findViewById(R.id.buttonFlash).setOnClickListener(this);
		findViewById(R.id.buttonBack).setOnClickListener(this);
		findViewById(R.id.buttonInput).setOnClickListener(this);

		updateFlashButton();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (waitingForPermission) {
			MyLog.log(tag, "onPause cancel");
			return;
		}
		scannerView.stopCamera();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == permissionRequestCode) {
			waitingForPermission = false;
			permissionChecked = true;

			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyLog.log(tag, "CAMERA permission granted");
			} else {
				MyLog.log(tag, "CAMERA permission denied");
				showPermissionDeniedDialog();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once the permission has been checked, the camera starts on every resume, whatever the
		// answer was.
		if (!permissionChecked) {
			if (!checkCameraPermission()) {
				return;
			}
		}
		scannerView.setResultHandler(this);
		scannerView.setAutoFocus(true);
		scannerView.startCamera();
	}
}
