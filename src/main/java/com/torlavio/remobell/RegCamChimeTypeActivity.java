/*
 * Lets the user pick a chime type of none, mechanical or digital during device registration, then
 * hands it to the next setup step chosen by the device model. The field chimeType holds the
 * current choice. It starts as none in onCreate, and selectChimeType changes it, either directly
 * for none or after the user confirms mechanical or digital in a dialog. Next sends the choice to
 * either the access-point input screen or the Wi-Fi connection screen, both with request code 100.
 * onActivityResult closes this screen and passes the child's result on when that result is OK or
 * 9.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;

public class RegCamChimeTypeActivity extends Activity
		implements View.OnClickListener {

	private String pinNum;
	private String model;

	private String chimeType;
	private View progressLayout;

	private void goToConnectWifi() {
		Intent intent = new Intent(RegCamChimeTypeActivity.this, RegCamConnectWifiActivity.class);
		intent.putExtra("key_pin_num", pinNum);
		intent.putExtra("key_model", model);
		intent.putExtra("key_chime_type", chimeType);
		startActivityForResult(intent, 100);
	}

	private void goToInputApInfo() {
		Intent intent = new Intent(RegCamChimeTypeActivity.this, RegCamInputApInfoActivity2.class);
		intent.putExtra("key_pin_num", pinNum);
		intent.putExtra("key_model", model);
		intent.putExtra("key_chime_type", chimeType);
		startActivityForResult(intent, 100);
	}


	/**
	 * All three buttons are deselected first so that exactly one stays selected, and the container
	 * background matches the chosen segment. An unrecognised type is still stored in chimeType but
	 * leaves no button selected.
	 */
	private void selectChimeType(String type) {
		findViewById(R.id.btnInhomeDoorbellTypeNone).setSelected(false);
		findViewById(R.id.btnInhomeDoorbellTypeMechanical).setSelected(false);
		findViewById(R.id.btnInhomeDoorbellTypeDigital).setSelected(false);

		chimeType = type;
		View currentView = findViewById(R.id.layoutInhomeDoorbellType);
		if (type.equals("none")) {
			currentView.setBackgroundResource(R.drawable.segmented_controls_high);
			currentView = findViewById(R.id.btnInhomeDoorbellTypeNone);
		} else if (type.equals("mechanical")) {
			currentView.setBackgroundResource(R.drawable.segmented_controls_medium);
			currentView = findViewById(R.id.btnInhomeDoorbellTypeMechanical);
		} else if (type.equals("digital")) {
			currentView.setBackgroundResource(R.drawable.segmented_controls_low);
			currentView = findViewById(R.id.btnInhomeDoorbellTypeDigital);
		} else {
			return;
		}
		currentView.setSelected(true);
	}

	/**
	 * Mechanical and digital need an explicit Yes, with the warning wrapped in an HTML red font
	 * tag. No only dismisses the dialog, so the previous choice stays in effect.
	 */
	private void showChimeTypeConfirm(final String type) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		final View.OnClickListener yesListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectChimeType(type);
			}
		};
		final View.OnClickListener noListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		String message = getString(R.string.device_setting_Inhome_Doorbell_check_type);
		message += "<br /><br /><font color=\"red\">" + getString(R.string.device_setting_Inhome_Doorbell_wii_broken) + "</font>";
		dialog.setTitleAndMessage(getString(R.string.app_name), message);
		dialog.setButtonTexts(R.string.yes, R.string.no);
		dialog.setButtonListeners(yesListener, noListener);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int exitCode;
		switch (requestCode) {
			case 100:
				// A cancelled child leaves this screen open so the user can change the chime type
				// and try again.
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
			// remobells continues to access-point entry and remobellw connects to Wi-Fi directly.
			// For any other model, Next does nothing.
			case R.id.buttonNext:
				if (model.equals("remobells")) {
					goToInputApInfo();
				} else if (model.equals("remobellw")) {
					goToConnectWifi();
				}
				break;
			case R.id.btnInhomeDoorbellTypeNone:
				selectChimeType("none");
				break;
			case R.id.btnInhomeDoorbellTypeMechanical:
				showChimeTypeConfirm("mechanical");
				break;
			case R.id.btnInhomeDoorbellTypeDigital:
				showChimeTypeConfirm("digital");
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_cam_chime_type);

		MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
		MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);

		progressLayout = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);

		final Bundle bundle = getIntent().getExtras();
		// Both extras must be present, because the bundle is used without a null check.
		pinNum = bundle.getString("key_pin_num");
		model = bundle.getString("key_model");

		findViewById(R.id.buttonBack).setOnClickListener(this);
		findViewById(R.id.buttonNext).setOnClickListener(this);
		findViewById(R.id.btnInhomeDoorbellTypeNone).setOnClickListener(this);
		findViewById(R.id.btnInhomeDoorbellTypeMechanical).setOnClickListener(this);
		findViewById(R.id.btnInhomeDoorbellTypeDigital).setOnClickListener(this);

		// Setting the default here means chimeType is never null by the time Next can be pressed.
		selectChimeType("none");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
