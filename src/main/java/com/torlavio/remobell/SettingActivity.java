/*
 * Runs the settings screen for one camera, picked by the "camIndex" extra from the list that
 * OpenApi.getCameraList() returns. Each onResume reloads that list in the background and then
 * redraws every section through refreshAllViews, showing or hiding rows by the product-code prefix
 * and, for some models, the firmware version. Clicks all go through onClick, which either changes
 * a field of camera.settings and sends the whole config through UpdateSettingsTask, or opens a
 * sub-screen. Background tasks hold the activity through a WeakReference and check the shared
 * paused flag, so progress and dialogs are skipped while the screen is not in front.
 */
package com.torlavio.remobell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.camera.CameraInfo;
import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Registers itself as the click listener of every button and switch in onCreate, so onClick is the
 * single place that maps a view id to an action.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
	private MyApplication app = null;
	/**
	 * Position of this camera in OpenApi.getCameraList(); it is also passed on to every sub-screen
	 * opened from onClick.
	 */
	private int camIndex;

	/**
	 * True while a LoadCamerasTask is running; loadCameraList uses it so that a second onResume
	 * does not start an overlapping load.
	 */
	private boolean loading = false;
	/**
	 * Set in onPause and cleared in onResume; while true, progress and dialogs are not shown and
	 * the tasks skip their request or their result handling.
	 */
	private boolean paused = false;
	/**
	 * Set only after a save succeeds; onBackPressed reads it to decide whether to show a hint
	 * before leaving.
	 */
	private boolean settingsChanged = false;
	/**
	 * Stays null until the first successful load, and every update method and setter reads it, so
	 * they must not run before LoadCamerasTask has set it.
	 */
	private CameraInfo camera;
	private EditText camNameInput;
	private EditText resolutionInput;
	private EditText bitrateInput;
	private EditText decimationInput;
	private EditText nightLxInput;
	private View progressLayout;
	private SeekBar doorbellSoundSeekBar;
	private SeekBar nightLevelSeekBar;
	/**
	 * Written with the new name after a successful rename.
	 */
	private String pendingCamName;

	/**
	 * Drives the chime-length slider, whose positions are zero-based while the stored duration
	 * starts at 1.
	 */
	private SeekBar.OnSeekBarChangeListener doorbellSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			TextView textView = SettingActivity.this.findViewById(R.id.textViewInhomeDoorbellSoundLength);
			// Runs for user drags and for setProgress calls alike, so the label also follows
			// updateDoorbellViews; progress 4 shows "5" plus the seconds suffix.
			textView.setText(Integer.toString(progress + 1) + SettingActivity.this.getString(R.string.device_setting_Inhome_Doorbell_Sound_Second));
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		// Only a finished drag saves, so the programmatic setProgress in updateDoorbellViews never
		// sends a request.
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			MyLog.debug("SettingActivity", "onStopTrackingTouch");
			int progress = seekBar.getProgress();
			MyLog.debug("seek pos", Integer.toString(progress));
			// setSoundLength skips the save when the value is unchanged, so lifting the finger
			// without moving costs no request.
			setSoundLength(progress + 1);
		}
	};

	/**
	 * Night-level slider: nothing is shown while dragging, and the level, again progress plus 1,
	 * is saved when the drag ends.
	 */
	private SeekBar.OnSeekBarChangeListener nightLevelSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			MyLog.debug("SettingActivity", "onStopTrackingTouch");
			int progress = seekBar.getProgress();
			MyLog.debug("seek pos", Integer.toString(progress));
			// A release at progress 0 stores level 1; updateNightModeViews reverses this with
			// nightLevel - 1.
			setNightLevel(progress + 1);
		}
	};

	/**
	 * RMBU never shows the live-view row; DCMU shows it with an on/off switch only on newer
	 * firmware; RMWU, RMBL and DC2U show the row without the switch or its caption. Other codes
	 * leave the row as it already is.
	 */
	private void updateLiveView() {
		if(camera.productCode.startsWith("RMBU")) {
			findViewById(R.id.layoutLivViewTopMargin).setVisibility(View.GONE);
			findViewById(R.id.dividerLiveView).setVisibility(View.GONE);
			findViewById(R.id.layoutLiveView).setVisibility(View.GONE);
		} else if(camera.productCode.startsWith("DCMU")) {
			// The row appears only when MyFn.isVersionAtLeast accepts "1.08.01" against the
			// camera's currentVersion; otherwise the else branch hides it.
			if(MyFn.isVersionAtLeast("1.08.01", camera.currentVersion)) {
				findViewById(R.id.dividerLiveView).setVisibility(View.VISIBLE);
				findViewById(R.id.layoutLiveView).setVisibility(View.VISIBLE);
				View view = findViewById(R.id.fl_check_liveview);
				view.setVisibility(View.VISIBLE);
				findViewById(R.id.layoutLivViewTopMargin).setVisibility(View.GONE);
				// Mode 2 is the value toggleLiveView writes for "on"; only then is the start
				// button shown next to the switch.
				if (camera.settings.mode == 2) {
					view.setBackgroundResource(R.drawable.switch_on);
					findViewById(R.id.buttonStartLiveView).setVisibility(View.VISIBLE);
				} else {
					view.setBackgroundResource(R.drawable.switch_off);
					findViewById(R.id.buttonStartLiveView).setVisibility(View.GONE);
				}
				findViewById(R.id.textViewLiveViewEnabled).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.layoutLivViewTopMargin).setVisibility(View.GONE);
				findViewById(R.id.dividerLiveView).setVisibility(View.GONE);
				findViewById(R.id.layoutLiveView).setVisibility(View.GONE);
			}
		} else if(camera.productCode.startsWith("RMWU") || camera.productCode.startsWith("RMBL") || camera.productCode.startsWith("DC2U")) {
			// These models do not get the switch here, and buttonStartLiveView's visibility is not
			// changed in this branch.
			findViewById(R.id.dividerLiveView).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutLiveView).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutLivViewTopMargin).setVisibility(View.VISIBLE);
			findViewById(R.id.fl_check_liveview).setVisibility(View.GONE);
			findViewById(R.id.textViewLiveViewEnabled).setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the motion, cloud and alert switches, the alert and sensor segmented controls, and
	 * the model-specific motion rows from camera.settings and the camera's profile.
	 */
	private void updateMotionViews() {
		View view = findViewById(R.id.fl_check_motion);
		// Only detect == 1 counts as on; toggleMotion writes 0 or 1.
		if(camera.settings.detect == 1) {
			findViewById(R.id.layoutMotionOpt).setVisibility(View.VISIBLE);
			view.setBackgroundResource(R.drawable.switch_on);
		} else {
			view.setBackgroundResource(R.drawable.switch_off);
			findViewById(R.id.layoutMotionOpt).setVisibility(View.GONE);
		}
		view.setEnabled(true);

		view = findViewById(R.id.fl_check_cloud);
		// The cloud switch can be tapped only when the camera reports a retry count or strength
		// above zero; otherwise it is drawn off and disabled, whatever isEnabled() returns.
		if((camera.getRetryCount() > 0 || camera.getStrength() > 0)) {
			if(camera.isEnabled()) {
				view.setBackgroundResource(R.drawable.switch_on);
			} else {
				view.setBackgroundResource(R.drawable.switch_off);
			}
			view.setEnabled(true);
		} else {
			view.setBackgroundResource(R.drawable.switch_off);
			view.setEnabled(false);
		}

		view = findViewById(R.id.fl_check_alert);
		// Any profile other than PROFILE_OFF counts as on and reveals the frequency control below.
		if(camera.parseProfile() == CameraInfo.PROFILE_OFF) {
			view.setBackgroundResource(R.drawable.switch_off);
			findViewById(R.id.layoutAlertBg).setVisibility(View.GONE);
		} else {
			view.setBackgroundResource(R.drawable.switch_on);
			findViewById(R.id.layoutAlertBg).setVisibility(View.VISIBLE);
		}

		// All three alert buttons are cleared first, so a profile outside the three known ones
		// leaves none selected and the background unchanged.
		view = findViewById(R.id.layoutAlertBg);
		findViewById(R.id.btnAlertFreq).setSelected(false);
		findViewById(R.id.btnAlertStd).setSelected(false);
		findViewById(R.id.btnAlertLight).setSelected(false);
		if(camera.parseProfile() == CameraInfo.PROFILE_FREQUENT) {
			view.setBackgroundResource(R.drawable.segmented_controls_high);
			view = findViewById(R.id.btnAlertFreq);
			view.setSelected(true);
		} else if(camera.parseProfile() == CameraInfo.PROFILE_STANDARD) {
			view.setBackgroundResource(R.drawable.segmented_controls_medium);
			view = findViewById(R.id.btnAlertStd);
			view.setSelected(true);
		} else if(camera.parseProfile() == CameraInfo.PROFILE_LIGHT) {
			view.setBackgroundResource(R.drawable.segmented_controls_low);
			view = findViewById(R.id.btnAlertLight);
			view.setSelected(true);
		}

		// RMBU, DCMU and RMWU share the same three-step sensor control; sensor 0, 1 and 2 select
		// low, medium and high, the values setSensorLevel writes.
		if(camera.productCode.startsWith("RMBU")) {
			findViewById(R.id.layoutSensorBg).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonMotionSensitivity).setVisibility(View.GONE);

			view = findViewById(R.id.layoutSensorBg);
			findViewById(R.id.btnSensorHigh).setSelected(false);
			findViewById(R.id.btnSensorMed).setSelected(false);
			findViewById(R.id.btnSensorLow).setSelected(false);
			if(camera.settings.sensor == 0) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnSensorLow);
				view.setSelected(true);
			} else if(camera.settings.sensor == 1) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnSensorMed);
				view.setSelected(true);
			} else if(camera.settings.sensor == 2) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnSensorHigh);
				view.setSelected(true);
			}
		} else if(camera.productCode.startsWith("DCMU")) {
			findViewById(R.id.layoutSensorBg).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonMotionSensitivity).setVisibility(View.GONE);

			view = findViewById(R.id.layoutSensorBg);
			findViewById(R.id.btnSensorHigh).setSelected(false);
			findViewById(R.id.btnSensorMed).setSelected(false);
			findViewById(R.id.btnSensorLow).setSelected(false);
			if (camera.settings.sensor == 0) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnSensorLow);
				view.setSelected(true);
			} else if (camera.settings.sensor == 1) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnSensorMed);
				view.setSelected(true);
			} else if (camera.settings.sensor == 2) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnSensorHigh);
				view.setSelected(true);
			}
		} else if(camera.productCode.startsWith("RMWU")) {
			findViewById(R.id.layoutSensorBg).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonMotionSensitivity).setVisibility(View.GONE);

			view = findViewById(R.id.layoutSensorBg);
			findViewById(R.id.btnSensorHigh).setSelected(false);
			findViewById(R.id.btnSensorMed).setSelected(false);
			findViewById(R.id.btnSensorLow).setSelected(false);
			if (camera.settings.sensor == 0) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnSensorLow);
				view.setSelected(true);
			} else if (camera.settings.sensor == 1) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnSensorMed);
				view.setSelected(true);
			} else if (camera.settings.sensor == 2) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnSensorHigh);
				view.setSelected(true);
			}
		} else if(camera.productCode.startsWith("RMBL")) {
			// RMBL replaces the segmented control with a button, which onClick turns into the
			// motion-sensitivity sub-screen.
			findViewById(R.id.layoutSensorBg).setVisibility(View.GONE);
			findViewById(R.id.buttonMotionSensitivity).setVisibility(View.VISIBLE);
		} else if(camera.productCode.startsWith("DC2U")) {
			// DC2U hides the sensitivity row entirely; its motion settings go through the
			// motion-sensor-setting row enabled just below.
			findViewById(R.id.layoutMotionSensitivity).setVisibility(View.GONE);
			findViewById(R.id.flMotionSensitivity).setVisibility(View.GONE);
		}

		// The motion-zone row exists only for RMBL and the sensor-setting row only for DC2U; every
		// other code hides both.
		if(camera.productCode.startsWith("RMBL")) {
			findViewById(R.id.layoutMotionZone).setVisibility(View.VISIBLE);
			findViewById(R.id.flMotionZone).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layoutMotionZone).setVisibility(View.GONE);
			findViewById(R.id.flMotionZone).setVisibility(View.GONE);
		}
		if(camera.productCode.startsWith("DC2U")) {
			findViewById(R.id.layoutMotionSensorSetting).setVisibility(View.VISIBLE);
			findViewById(R.id.flMotionSensorSetting).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layoutMotionSensorSetting).setVisibility(View.GONE);
			findViewById(R.id.flMotionSensorSetting).setVisibility(View.GONE);
		}
	}

	/**
	 * The debug row appears only in MyType.debugMode; a debug value outside 0 to 3 leaves no
	 * button selected.
	 */
	private void updateDebugViews() {
		if (MyType.debugMode) {
			findViewById(R.id.layoutNewAttr).setVisibility(View.VISIBLE);
			View view = null;
			findViewById(R.id.btnDebug0).setSelected(false);
			findViewById(R.id.btnDebug1).setSelected(false);
			findViewById(R.id.btnDebug2).setSelected(false);
			findViewById(R.id.btnDebug3).setSelected(false);
			if(camera.settings.debug == 0) {
				view = findViewById(R.id.btnDebug0);
			} else if(camera.settings.debug == 1) {
				view = findViewById(R.id.btnDebug1);
			} else if(camera.settings.debug == 2) {
				view = findViewById(R.id.btnDebug2);
			} else if(camera.settings.debug == 3) {
				view = findViewById(R.id.btnDebug3);
			}
			if(view != null) {
				view.setSelected(true);
			}
		} else {
			findViewById(R.id.layoutNewAttr).setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the night-mode control (1 auto, 2 off, 3 on, as setNightMode writes) and, in debug
	 * mode, the night-level slider or the lux field depending on the model.
	 */
	private void updateNightModeViews() {
		View view = null;
		view = findViewById(R.id.layoutChangeNightMode);
		findViewById(R.id.btnNightModeAuto).setSelected(false);
		findViewById(R.id.btnNightModeOff).setSelected(false);
		findViewById(R.id.btnNightModeOn).setSelected(false);
		if(camera.settings.nightMode == 1) {
			view.setBackgroundResource(R.drawable.segmented_controls_high);
			view = findViewById(R.id.btnNightModeAuto);
			view.setSelected(true);
		} else if(camera.settings.nightMode == 2) {
			view.setBackgroundResource(R.drawable.segmented_controls_medium);
			view = findViewById(R.id.btnNightModeOff);
			view.setSelected(true);
		} else if(camera.settings.nightMode == 3) {
			view.setBackgroundResource(R.drawable.segmented_controls_low);
			view = findViewById(R.id.btnNightModeOn);
			view.setSelected(true);
		}

		// Decides whether the night-mode row may appear: RMBU and DCMU need a minimum firmware,
		// the other three known codes always qualify, and unknown codes never do.
		boolean canNightOn = false;
		if(camera.productCode.startsWith("RMBU")) {
			canNightOn = (MyFn.isVersionAtLeast("1.05.36", camera.currentVersion));
		} else if(camera.productCode.startsWith("DCMU")) {
			canNightOn = (MyFn.isVersionAtLeast("1.06.62", camera.currentVersion));
		} else if(camera.productCode.startsWith("RMWU")) {
			canNightOn = true;
		} else if(camera.productCode.startsWith("RMBL")) {
			canNightOn = true;
		} else if(camera.productCode.startsWith("DC2U")) {
			canNightOn = true;
		}
		// The row is only ever made visible here; onCreate hides it at start, so a camera that
		// does not qualify keeps it hidden.
		if(canNightOn) {
			findViewById(R.id.layoutNightMode).setVisibility(View.VISIBLE);
		}

		// The level slider only makes sense in auto mode, so it appears for RMBL in debug mode
		// with nightMode 1.
		if ( (MyType.debugMode) && (camera.productCode.startsWith("RMBL")) && (camera.settings.nightMode == 1) ) {
			findViewById(R.id.llNightLevel).setVisibility(View.VISIBLE);
			findViewById(R.id.flNightLevel).setVisibility(View.VISIBLE);
			// Stored levels start at 1 and slider positions at 0, so level 3 puts the thumb at 2.
			nightLevelSeekBar.setProgress(camera.settings.nightLevel - 1);
		} else {
			findViewById(R.id.llNightLevel).setVisibility(View.GONE);
			findViewById(R.id.flNightLevel).setVisibility(View.GONE);
		}

		// Non-RMBL cameras get the lux field instead, filled with the current nightLx so
		// applyNightLxFromInput starts from the stored value.
		if ((MyType.debugMode) && (!(camera.productCode.startsWith("RMBL")))) {
			findViewById(R.id.llNightLx).setVisibility(View.VISIBLE);
			findViewById(R.id.flNightLx).setVisibility(View.VISIBLE);
			EditText editText = findViewById(R.id.editTextNightLx);
			editText.setText(Integer.toString(camera.settings.nightLx));
		} else {
			findViewById(R.id.llNightLx).setVisibility(View.GONE);
			findViewById(R.id.flNightLx).setVisibility(View.GONE);
		}
	}

	/**
	 * Only DC2U has a speaker-volume row.
	 */
	private void updateSpeakerVolumeViews() {
		if(camera.productCode.startsWith("DC2U")) {
			findViewById(R.id.layoutSpeakerVolume).setVisibility(View.VISIBLE);
			View view = findViewById(R.id.layoutSpeakerVolumeBg);
			findViewById(R.id.btnSpeakerVolumeHigh).setSelected(false);
			findViewById(R.id.btnSpeakerVolumeMedium).setSelected(false);
			findViewById(R.id.btnSpeakerVolumeLow).setSelected(false);
			// 64, 32 and 16 are the exact values onClick passes to setSpeakerVolume; any other
			// stored value leaves no button selected.
			if(camera.settings.speakerVolume == 64) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnSpeakerVolumeHigh);
				view.setSelected(true);
			} else if(camera.settings.speakerVolume == 32) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnSpeakerVolumeMedium);
				view.setSelected(true);
			} else if(camera.settings.speakerVolume == 16) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnSpeakerVolumeLow);
				view.setSelected(true);
			}
		} else {
			findViewById(R.id.layoutSpeakerVolume).setVisibility(View.GONE);
		}
	}

	/**
	 * Matches the stored resolution, bitrate and decimation against the presets that
	 * setVideoQuality writes, and falls back to the profile number when none matches, for example
	 * after custom values were entered in the debug fields.
	 */
	private void updateVideoQualityViews() {
		View view = null;
		view = findViewById(R.id.layoutVideoQualityBg);
		findViewById(R.id.btnVideoQualityBest).setSelected(false);
		findViewById(R.id.btnVideoQualityAver).setSelected(false);
		findViewById(R.id.btnVideoQualityLow).setSelected(false);
		if(camera.productCode.startsWith("RMBU") || camera.productCode.startsWith("DCMU")) {
			// 204800 is 200 * 1024, 153600 is 150 * 1024 and 102400 is 100 * 1024, the bitrates
			// setVideoQuality uses for these models.
			if(camera.settings.resolution.equals("HD") && camera.settings.bitrate == 204800 && camera.settings.decimation == 3) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnVideoQualityBest);
				view.setSelected(true);
			} else if(camera.settings.resolution.equals("VGA") && camera.settings.bitrate == 153600 && camera.settings.decimation == 3) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnVideoQualityAver);
				view.setSelected(true);
			} else if(camera.settings.resolution.equals("VGA") && camera.settings.bitrate == 102400 && camera.settings.decimation == 3) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnVideoQualityLow);
				view.setSelected(true);
			} else if(camera.settings.profile == 0) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnVideoQualityBest);
				view.setSelected(true);
			} else if(camera.settings.profile == 1) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnVideoQualityAver);
				view.setSelected(true);
			} else if(camera.settings.profile == 2) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnVideoQualityLow);
				view.setSelected(true);
			}
		} else if(camera.productCode.startsWith("RMWU")) {
			// RMWU presets are one step higher: 409600 is 400 * 1024 for FHD.
			if(camera.settings.resolution.equals("FHD") && camera.settings.bitrate == 409600 && camera.settings.decimation == 3) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnVideoQualityBest);
				view.setSelected(true);
			}  else if(camera.settings.resolution.equals("HD") && camera.settings.bitrate == 204800 && camera.settings.decimation == 3) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnVideoQualityAver);
				view.setSelected(true);
			} else if(camera.settings.resolution.equals("VGA") && camera.settings.bitrate == 153600 && camera.settings.decimation == 3) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnVideoQualityLow);
				view.setSelected(true);
			} else if(camera.settings.profile == 0) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnVideoQualityBest);
				view.setSelected(true);
			} else if(camera.settings.profile == 1) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnVideoQualityAver);
				view.setSelected(true);
			} else if(camera.settings.profile == 2) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnVideoQualityLow);
				view.setSelected(true);
			}
		} else if(camera.productCode.startsWith("RMBL") || camera.productCode.startsWith("DC2U")) {
			// These models store only the profile number, so only it is compared.
			if(camera.settings.profile == 0) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnVideoQualityBest);
				view.setSelected(true);
			} else if(camera.settings.profile == 1) {
				view.setBackgroundResource(R.drawable.segmented_controls_medium);
				view = findViewById(R.id.btnVideoQualityAver);
				view.setSelected(true);
			} else if(camera.settings.profile == 2) {
				view.setBackgroundResource(R.drawable.segmented_controls_low);
				view = findViewById(R.id.btnVideoQualityLow);
				view.setSelected(true);
			}
		}

		resolutionInput.setText(camera.settings.resolution);
		// The field shows the bitrate in units of 1024, so 204800 appears as "200";
		// applyVideoAttrs multiplies back by 1024.
		bitrateInput.setText(String.valueOf(camera.settings.bitrate / 1024));
		decimationInput.setText(String.valueOf(camera.settings.decimation));
	}

	/**
	 * The WDR row is shown only for RMBL cameras whose firmware passes the version check against
	 * "1.00.41".
	 */
	private void updateWdrView() {
		if(camera.productCode.startsWith("RMBL") && MyFn.isVersionAtLeast("1.00.41", camera.currentVersion)) {
			View wdrView = findViewById(R.id.layoutWDR);
			wdrView.setVisibility(View.VISIBLE);
		} else {
			View wdrView = findViewById(R.id.layoutWDR);
			wdrView.setVisibility(View.GONE);
		}
	}

	// Keeps bits 0-30 of the PIR parameters and puts the on/off flag at bit 31.
	private long buildPirValue(int sensorIndex, int enabled) {
		long params = (sensorIndex == 0 ? camera.settings.pir1Params : camera.settings.pir2Params);
		long shifted1 = params >> 1;
		long shifted2 = shifted1 >> 1;
		long shifted3 = shifted2 >> 1;
		long shifted5 = shifted3 >> 2;
		long shifted7 = shifted5 >> 2;
		long shifted9 = shifted7 >> 2;
		long shifted11 = shifted9 >> 2;
		long shifted13 = shifted11 >> 2;
		long shifted17 = shifted13 >> 4;
		// Rebuilds the value from bit 31 downward, so enabled must be 0 or 1. Example: params
		// 0x80000005 with enabled 0 gives 5, and with enabled 1 gives 0x80000005 again.
		long retVal = enabled;
		// Each line shifts the partial result left by the width of the next field and adds that
		// field, so the fields keep their original positions; here bits 25 to 30 come from params
		// >> 25.
		retVal = (retVal << 6) + (int)((shifted17 >> 8) & 63);
		retVal = (retVal << 8) + (int)(shifted17 & 255);
		retVal = (retVal << 4) + (int)(shifted13 & 15);
		retVal = (retVal << 2) + (int)(shifted11 & 3);
		retVal = (retVal << 2) + (int)(shifted9 & 3);
		retVal = (retVal << 2) + (int)(shifted7 & 3);
		retVal = (retVal << 2) + (int)(shifted5 & 3);
		retVal = (retVal << 2) + (int)(shifted3 & 3);
		retVal = (retVal << 1) + (int)(shifted2 & 1);
		retVal = (retVal << 1) + (int)(shifted1 & 1);
		retVal = (retVal << 1) + (int)(params & 1);

		return retVal;
	}

	// Puts the sensitivity at bits 17-24 and keeps the other bits up to bit 31.
	private long buildPirValueAlt(int sensorIndex, int sense) {
		// sense must fit in 8 bits (0 to 255), or it would spill into bits 25 and up; onClick
		// passes values between 35 and 100.
		long params = (sensorIndex == 0 ? camera.settings.pir1Params : camera.settings.pir2Params);
		long shifted1 = params >> 1;
		long shifted2 = shifted1 >> 1;
		long shifted3 = shifted2 >> 1;
		long shifted5 = shifted3 >> 2;
		long shifted7 = shifted5 >> 2;
		long shifted9 = shifted7 >> 2;
		long shifted11 = shifted9 >> 2;
		long shifted13 = shifted11 >> 2;
		// params >> 25; bit 31, the on/off flag, is taken first and bits 25 to 30 next, so both
		// survive the rebuild.
		long shifted25 = shifted13 >> 4 >> 8;
		long retVal = (int)((shifted25 >> 6) & 1);
		retVal = (retVal << 6) + (int)(shifted25 & 63);
		// The old bits 17 to 24 are dropped here and sense takes their place. Example: params 0
		// with sense 40 gives 40 << 17 = 5242880.
		retVal = (retVal << 8) + sense;
		retVal = (retVal << 4) + (int)(shifted13 & 15);
		retVal = (retVal << 2) + (int)(shifted11 & 3);
		retVal = (retVal << 2) + (int)(shifted9 & 3);
		retVal = (retVal << 2) + (int)(shifted7 & 3);
		retVal = (retVal << 2) + (int)(shifted5 & 3);
		retVal = (retVal << 2) + (int)(shifted3 & 3);
		retVal = (retVal << 1) + (int)(shifted2 & 1);
		retVal = (retVal << 1) + (int)(shifted1 & 1);
		retVal = (retVal << 1) + (int)(params & 1);

		return retVal;
	}

	/**
	 * Stores the chime duration in seconds and saves only when it differs from the current value.
	 */
	private void setSoundLength(int sec) {
		// This is the camera's own settings object, so the field changes before the request is
		// sent; UpdateSettingsTask puts the old values back if the save does not succeed. The
		// other setters below work the same way.
		CameraInfo.CameraSettings settings = camera.settings;
		if(sec != camera.settings.chimeDuration) {
			settings.chimeDuration = sec;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	private void setNightLevel(int level) {
		CameraInfo.CameraSettings settings = camera.settings;
		if(level != camera.settings.nightLevel) {
			settings.nightLevel = level;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	private void setNightLx(int nightLx) {
		CameraInfo.CameraSettings settings = camera.settings;
		if(nightLx != camera.settings.nightLx) {
			settings.nightLx = nightLx;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	private void showMessageRes(int msgId) {
		showMessage(getString(msgId));
	}

	private void showMessage(String msg) {
		showAlertDialog(getString(R.string.app_name), msg, false);
	}

	/**
	 * Single OK dialog used by every message; with finish true, pressing OK also closes this
	 * screen.
	 */
	private void showAlertDialog(final String title, final String message, final boolean finish) {
		// A message raised while paused is dropped rather than queued.
		if(paused) {
			return;
		}

		final MessageDialog dialog = new MessageDialog(this);
		View.OnClickListener l = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if(finish) {
					SettingActivity.this.finish();
				}
			}
		};
		dialog.setContent(title, message);
		dialog.setOnOkClickListener(l);
		dialog.show();
	}

	private void showMessageOptionalExit(String msg, boolean finish) {
		showAlertDialog(getString(R.string.app_name), msg, finish);
	}

	/**
	 * Mechanical and digital chime choices need a yes/no confirmation first; only "yes" calls
	 * setDoorbellType with the button id that was saved in viewId.
	 */
	private void showDoorbellTypeWarning(final int viewId) {
		final ConfirmDialog dialog = new ConfirmDialog(this);

		View.OnClickListener yesListener = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				setDoorbellType(viewId);
			}
		};

		View.OnClickListener noListener = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		};

		// The text carries HTML-style line-break and red font tags for ConfirmDialog.setContent.
		String message = getString(R.string.device_setting_Inhome_Doorbell_check_type) + "<br /><br /><font color=\"red\">" + getString(R.string.device_setting_Inhome_Doorbell_wii_broken) + "</font>";
		dialog.setContent(getString(R.string.app_name), message);
		dialog.setButtonTexts(R.string.yes, R.string.no);
		dialog.setButtonListeners(yesListener, noListener);
		dialog.show();
	}

	private void showProgress() {
		String message = "";
		showProgressMessage(message);
	}

	/**
	 * Skipped while paused, matching hideProgress, which also does nothing while paused.
	 */
	private void showProgressMessage(String message) {
		if(paused) {
			return;
		}
		MyProgressBar.showCircleProgress(this, progressLayout, message);
	}

	private void checkDeviceConnection() {
		new CheckDeviceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Every setter funnels through here, sending the whole settings object with the cloud flag and
	 * profile even when only one field changed.
	 */
	private void saveSettings(CameraInfo.CameraSettings settings, boolean enabled, int option) {
		// The arguments travel as Object varargs and are cast back in
		// UpdateSettingsTask.doInBackground in this order: settings, Boolean, Integer.
		new UpdateSettingsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, settings, enabled, option);
	}

	private void renameCamera(String camNewName) {
		new RenameCameraTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, camNewName);
	}

	/**
	 * Reads the name field and either warns or starts RenameCameraTask.
	 */
	private void renameCameraFromInput() {
		String newCamName = camNameInput.getText().toString();
		// empty or only spaces
		boolean blank = true;
		// Only the space character counts as blank, so "   " is rejected while a tab or newline
		// makes the text non-blank.
		for (int i = 0; i < newCamName.length(); i++) {
			if (!newCamName.substring(i, i + 1).equals(" ")) {
				blank = false;
				break;
			}
		}
		if (blank) {
			showMessageRes(R.string.device_setting_msg_cam_name_empty);
		} else {
			renameCamera(newCamName);
		}
	}

	/**
	 * This uses the same blank test as renameCameraFromInput. Any other text that does not parse as
	 * an int gets the same message.
	 */
	private void applyNightLxFromInput() {
		String newNightLx = nightLxInput.getText().toString();
		// empty or only spaces
		boolean blank = true;
		for (int i = 0; i < newNightLx.length(); i++) {
			if (!newNightLx.substring(i, i + 1).equals(" ")) {
				blank = false;
				break;
			}
		}
		if (blank) {
			showMessage("Please enter Night Lx");
		} else {
			int nightLx;
			try {
				// Integer.valueOf accepts no surrounding spaces, so " 50" fails like "abc" and
				// gets the same message; a value that parses is passed on with no range check
				// here.
				nightLx = Integer.valueOf(newNightLx);
			} catch (NumberFormatException e) {
				showMessage("Please enter Night Lx");
				return;
			}
			setNightLx(nightLx);
		}
	}

	/**
	 * Switching alerts on always selects the standard profile; switching off sets alert 0 and
	 * PROFILE_OFF.
	 */
	private void toggleAlert() {
		CameraInfo.CameraSettings settings = camera.settings;
		int profile;
		if(camera.parseProfile() == CameraInfo.PROFILE_OFF) {
			profile = CameraInfo.PROFILE_STANDARD;
			settings.alert = 1;
		} else {
			profile = CameraInfo.PROFILE_OFF;
			settings.alert = 0;
		}
		saveSettings(settings, camera.isEnabled(), profile);
	}

	/**
	 * Any of the three buttons turns alerts on; an unknown id would fall back to the standard
	 * profile.
	 */
	private void setAlertMode(int modeId) {
		CameraInfo.CameraSettings settings = camera.settings;
		settings.alert = 1;
		int profile = CameraInfo.PROFILE_STANDARD;
		if(modeId == R.id.btnAlertFreq) {
			profile = CameraInfo.PROFILE_FREQUENT;
		} else if(modeId == R.id.btnAlertStd) {
			profile = CameraInfo.PROFILE_STANDARD;
		} else if(modeId == R.id.btnAlertLight) {
			profile = CameraInfo.PROFILE_LIGHT;
		}
		saveSettings(settings, camera.isEnabled(), profile);
	}

	/**
	 * Changes only the cloud flag sent with the request; the settings object is left as is.
	 */
	private void toggleCloud() {
		saveSettings(camera.settings, !camera.isEnabled(), camera.parseProfile());
	}

	private void setDebugMode(int mode) {
		CameraInfo.CameraSettings settings = camera.settings;
		if(mode != camera.settings.debug) {
			settings.debug = mode;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	/**
	 * Only RMWU and RMBL are handled; other codes do nothing. Each choice also resets the chime
	 * duration: 5 seconds for digital and 1 for the others.
	 */
	private void setDoorbellType(int btnId) {
		CameraInfo.CameraSettings settings = camera.settings;
		if(camera.productCode.startsWith("RMWU")) {
			int chime = 0;
			int chimeType = 1;
			int sec = 5;
			// RMWU: none gives chime 0 and type 0, mechanical gives 1 and 0, digital gives 1 and
			// 1; an unknown id falls back to none.
			if(btnId == R.id.btnInhomeDoorbellTypeNone) {
				chime = 0;
				chimeType = 0;
				sec = 1;
			} else if(btnId == R.id.btnInhomeDoorbellTypeMechanical) {
				chime = 1;
				chimeType = 0;
				sec = 1;
			} else if(btnId == R.id.btnInhomeDoorbellTypeDigital) {
				chime = 1;
				chimeType = 1;
			} else {
				chime = 0;
				chimeType = 0;
				sec = 1;
			}
			// The duration alone does not trigger a save, so pressing the already selected type
			// sends nothing.
			if(chime != settings.chime || chimeType != settings.chimeType) {
				settings.chime = chime;
				settings.chimeType = chimeType;
				settings.chimeDuration = sec;
				saveSettings(settings, camera.isEnabled(), camera.parseProfile());
			}
		} else if(camera.productCode.startsWith("RMBL")) {
			// RMBL uses one code: 3 none, 1 mechanical, 2 digital; an unknown id leaves chime 0
			// with 1 second.
			int chime = 0;
			int sec = 5;
			if(btnId == R.id.btnInhomeDoorbellTypeNone) {
				chime = 3;
				sec = 1;
			} else if(btnId == R.id.btnInhomeDoorbellTypeMechanical) {
				chime = 1;
				sec = 1;
			} else if(btnId == R.id.btnInhomeDoorbellTypeDigital) {
				chime = 2;
			} else {
				sec = 1;
			}
			if(chime != settings.chime) {
				settings.chime = chime;
				settings.chimeDuration = sec;
				saveSettings(settings, camera.isEnabled(), camera.parseProfile());
			}
		}
	}

	private void toggleLiveView() {
		CameraInfo.CameraSettings settings = camera.settings;
		int mode;
		// Only 2 counts as on, so any other stored mode, not just 0, is switched to 2.
		if(settings.mode == 2) {
			mode = 0;
		} else {
			mode = 2;
		}
		settings.mode = mode;
		saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		// The notice appears as soon as the save starts, before the server has answered.
		if(mode == 2) showMessage(getString(R.string.device_setting_Live_View_Enabled));
	}

	/**
	 * Flips detect between 0 and 1; any non-zero value is read as on and becomes 0.
	 */
	private void toggleMotion() {
		// Outside debug mode the DCMU motion sensor can not be turned off.
		if(!MyType.debugMode) {
			if(camera.productCode.startsWith("DCMU")) {
				showMessage(getString(R.string.device_setting_motion_sensor_can_not_off));
				return;
			}
		}
		CameraInfo.CameraSettings settings = camera.settings;
		int detect;
		if(settings.detect == 0) {
			detect = 1;
		} else {
			detect = 0;
		}
		settings.detect = detect;
		saveSettings(settings, camera.isEnabled(), camera.parseProfile());
	}

	/**
	 * Auto, off and on map to 1, 2 and 3, the values updateNightModeViews reads; an unknown id
	 * falls back to 1.
	 */
	private void setNightMode(int modeId) {
		CameraInfo.CameraSettings settings = camera.settings;
		int mode = 1;
		if(modeId == R.id.btnNightModeAuto) {
			mode = 1;
		} else if(modeId == R.id.btnNightModeOff) {
			mode = 2;
		} else if(modeId == R.id.btnNightModeOn) {
			mode = 3;
		}
		if(mode != camera.settings.nightMode) {
			settings.nightMode = mode;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	/**
	 * Reads the current flag at bit 31 and writes the opposite, leaving bits 0 to 30 as they were.
	 * There is no unchanged check, so each tap sends a save.
	 */
	private void togglePir(int id) {
		CameraInfo.CameraSettings settings = camera.settings;
		int flag = getPirFlag(id);
		// Flag 1 becomes 0, and any other flag (only 0 is possible after the & 1) becomes 1.
		long params = buildPirValue(id, (flag == 1 ? 0 : 1));
		if(id == 0) {
			settings.pir1Params = params;
		} else if(id == 1) {
			settings.pir2Params = params;
		}
		saveSettings(settings, camera.isEnabled(), camera.parseProfile());
	}

	/**
	 * Replaces bits 17 to 24 of the chosen sensor's value with the sensitivity; id 0 is the first
	 * sensor and 1 the second, and any other id leaves both unchanged but still saves.
	 */
	private void setPirSensitivity(int id, int sensitivity) {
		CameraInfo.CameraSettings settings = camera.settings;
		long params = buildPirValueAlt(id, sensitivity);
		if(id == 0) {
			settings.pir1Params = params;
		} else if(id == 1) {
			settings.pir2Params = params;
		}
		saveSettings(settings, camera.isEnabled(), camera.parseProfile());
	}

	/**
	 * High, medium and low map to sensor 2, 1 and 0 with thresholds 40, 50 and 60.
	 */
	private void setSensorLevel(int levelId) {
		CameraInfo.CameraSettings settings = camera.settings;
		int level = 0;
		int threshold = 40;
		if(levelId == R.id.btnSensorHigh) {
			level = 2;
			threshold = 40;
		} else if(levelId == R.id.btnSensorMed) {
			level = 1;
			threshold = 50;
		} else if(levelId == R.id.btnSensorLow) {
			level = 0;
			threshold = 60;
		}
		if(level != camera.settings.sensor) {
			settings.sensor = level;
			// The threshold is written only for DCMU and RMWU; other models keep theirs.
			if (camera.productCode.startsWith("DCMU") || camera.productCode.startsWith("RMWU")) {
				settings.threshold = threshold;
			}
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	private void setSpeakerVolume(int volume) {
		CameraInfo.CameraSettings settings = camera.settings;
		if(volume != camera.settings.speakerVolume) {
			settings.speakerVolume = volume;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	/**
	 * Validates the three debug video fields together and saves only when all pass; the first
	 * failing field decides the message.
	 */
	private void applyVideoAttrs() {
		String resolution = resolutionInput.getText().toString();
		int bitrate;
		try {
			// The field is in units of 1024, so "200" becomes 204800; text that does not parse
			// becomes 0 and then fails the range check below.
			bitrate = Integer.valueOf(bitrateInput.getText().toString()) * 1024;
		} catch (NumberFormatException e) {
			bitrate = 0;
		}
		int decimation;
		try {
			decimation = Integer.valueOf(decimationInput.getText().toString());
		} catch (NumberFormatException e) {
			decimation = 0;
		}
		if((resolution.isEmpty()) || (!((resolution.equals("FHD")) || (resolution.equals("HD")) || (resolution.equals("VGA")) || (resolution.equals("QVGA"))))) {
			showMessage("please enter resolution FHD, HD, VGA or QVGA.");
		} else if( (bitrate < (50 * 1024) ) || (bitrate > (1024 * 1024)) ) {
			showMessage("please enter bitrate between 50 and 1024.");
		} else if( (!(decimation == 1)) && (!(decimation == 2)) && (!(decimation == 3)) && (!(decimation == 6)) ) {
			showMessage("please enter decimation 1(30fps), 2(15fps), 3(10fps) or 6(5fps).");
		} else {
			CameraInfo.CameraSettings settings = camera.settings;
			settings.resolution = resolution;
			settings.bitrate = bitrate;
			settings.decimation = decimation;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	private void toggleVideoMotion() {
		CameraInfo.CameraSettings settings = camera.settings;
		int videoMotion;
		if(settings.videoMotion == 0) {
			videoMotion = 1;
		} else {
			videoMotion = 0;
		}
		settings.videoMotion = videoMotion;
		saveSettings(settings, camera.isEnabled(), camera.parseProfile());
	}

	/**
	 * The current values are copied before any change because settings is the live object;
	 * comparing afterwards tells whether a save is needed.
	 */
	private void setVideoQuality(int modeId) {
		CameraInfo.CameraSettings settings = camera.settings;
		int profile = settings.profile;
		String resolution = settings.resolution;
		int bitrate = settings.bitrate;
		int decimation = settings.decimation;
		// RMBU and DCMU presets: best is HD at 200 * 1024, average VGA at 150 * 1024, low VGA at
		// 100 * 1024, all with decimation 3.
		if(camera.productCode.startsWith("RMBU") || camera.productCode.startsWith("DCMU")) {
			if(modeId == R.id.btnVideoQualityBest) {
				settings.profile = 0;
				settings.resolution = "HD";
				settings.bitrate = 200 * 1024;
				settings.decimation = 3;
			} else if(modeId == R.id.btnVideoQualityAver) {
				settings.profile = 1;
				settings.resolution = "VGA";
				settings.bitrate = 150 * 1024;
				settings.decimation = 3;
			} else if(modeId == R.id.btnVideoQualityLow) {
				settings.profile = 2;
				settings.resolution = "VGA";
				settings.bitrate = 100 * 1024;
				settings.decimation = 3;
			}
		} else if(camera.productCode.startsWith("RMWU")) {
			if(modeId == R.id.btnVideoQualityBest) {
				settings.profile = 0;
				settings.resolution = "FHD";
				settings.bitrate = 400 * 1024;
				settings.decimation = 3;
			} else if(modeId == R.id.btnVideoQualityAver) {
				settings.profile = 1;
				settings.resolution = "HD";
				settings.bitrate = 200 * 1024;
				settings.decimation = 3;
			} else if(modeId == R.id.btnVideoQualityLow) {
				settings.profile = 2;
				settings.resolution = "VGA";
				settings.bitrate = 150 * 1024;
				settings.decimation = 3;
			}
		} else if(camera.productCode.startsWith("RMBL") || camera.productCode.startsWith("DC2U")) {
			// For RMBL and DC2U only the profile number changes.
			if(modeId == R.id.btnVideoQualityBest) {
				settings.profile = 0;
			} else if(modeId == R.id.btnVideoQualityAver) {
				settings.profile = 1;
			} else if(modeId == R.id.btnVideoQualityLow) {
				settings.profile = 2;
			}
		}
		// Pressing the button that is already selected changes nothing and sends no request.
		if(
				(profile != settings.profile) ||
						(!(resolution.equals(settings.resolution))) ||
						(bitrate != settings.bitrate) ||
						(decimation != settings.decimation)
				) {
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	/**
	 * Stores the video sensitivity (onClick passes 3 for high, 2 for medium and 1 for low) and
	 * saves only on change.
	 */
	private void setVideoSensitivity(int level) {
		CameraInfo.CameraSettings settings = camera.settings;
		if(level != camera.settings.videoSensitivity) {
			settings.videoSensitivity = level;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		}
	}

	/**
	 * Skipped while paused, so a progress circle shown before a pause is left on screen until a
	 * later call hides it.
	 */
	private void hideProgress() {
		if(paused) {
			return;
		}
		MyProgressBar.hide(this, progressLayout);
	}

	/**
	 * Runs the action for the tapped view; cases that open a sub-screen only build an Intent,
	 * which is started once after the switch.
	 */
	@Override
	public void onClick(View view){
		Intent intent = null;
		switch (view.getId()) {
			// The keyboard is hidden before reading the field so the dialog or progress that
			// follows is not covered.
			case R.id.bt_changecamname:
				InputMethodManager inputManager = (InputMethodManager)
						this.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

				renameCameraFromInput();
				break;
			case R.id.bt_changeVideoAttrs:
				applyVideoAttrs();
				break;
			case R.id.fl_check_pir1:
				togglePir(0);
				break;
			case R.id.fl_check_pir2:
				togglePir(1);
				break;
			// Each PIR button passes a fixed sensitivity written into bits 17 to 24: 35, 40 or 60
			// for the first sensor and 60, 80 or 100 for the second.
			case R.id.btnPir1SensitivityHigh:
				setPirSensitivity(0, 35);
				break;
			case R.id.btnPir1SensitivityMedium:
				setPirSensitivity(0, 40);
				break;
			case R.id.btnPir1SensitivityLow:
				setPirSensitivity(0, 60);
				break;
			case R.id.btnPir2SensitivityHigh:
				setPirSensitivity(1, 60);
				break;
			case R.id.btnPir2SensitivityMedium:
				setPirSensitivity(1, 80);
				break;
			case R.id.btnPir2SensitivityLow:
				setPirSensitivity(1, 100);
				break;
			case R.id.fl_check_motion:
				toggleMotion();
				break;
			case R.id.fl_check_cloud:
				toggleCloud();
				break;
			case R.id.fl_check_video_motion:
				toggleVideoMotion();
				break;
			case R.id.fl_check_alert:
				toggleAlert();
				break;
			case R.id.fl_check_liveview:
				toggleLiveView();
				break;
			case R.id.btnAlertFreq:
			case R.id.btnAlertStd:
			case R.id.btnAlertLight:
				setAlertMode(view.getId());
				break;
			case R.id.btnSensorHigh:
			case R.id.btnSensorMed:
			case R.id.btnSensorLow:
				setSensorLevel(view.getId());
				break;
			case R.id.btnSpeakerVolumeHigh:
				setSpeakerVolume(64);
				break;
			case R.id.btnSpeakerVolumeMedium:
				setSpeakerVolume(32);
				break;
			case R.id.btnSpeakerVolumeLow:
				setSpeakerVolume(16);
				break;
			case R.id.btnVideoQualityBest:
			case R.id.btnVideoQualityAver:
			case R.id.btnVideoQualityLow:
				setVideoQuality(view.getId());
				break;
			case R.id.btnVideoSensitivityHigh:
				setVideoSensitivity(3);
				break;
			case R.id.btnVideoSensitivityMedium:
				setVideoSensitivity(2);
				break;
			case R.id.btnVideoSensitivityLow:
				setVideoSensitivity(1);
				break;
			case R.id.layoutMotionSensitivity:
				// The motion-sensitivity screen opens only for RMBL; for other models the tap does
				// nothing.
				if(!camera.productCode.startsWith("RMBL")){ return; }

				intent = new Intent(this, SettingMotionSensitivityActivity.class);
				intent.putExtra("camIndex", camIndex);
				break;
			case R.id.layoutMotionZone:
				intent = new Intent(this, SettingMotionZoneActivity.class);
				intent.putExtra("camIndex", camIndex);
				intent.putExtra("camModel", camera.productCode);
				break;
			// This sub-screen also gets the camera's name as "camId", beside the index and product
			// code.
			case R.id.layoutMotionSensorSetting:
				intent = new Intent(this, SettingMotionSensorSettingActivity.class);
				intent.putExtra("camIndex", camIndex);
				intent.putExtra("camModel", camera.productCode);
				intent.putExtra("camId", camera.name);
				break;
			case R.id.btnNightModeAuto:
			case R.id.btnNightModeOff:
			case R.id.btnNightModeOn:
				setNightMode(view.getId());
				break;
			case R.id.buttonChangeNightLx:
				InputMethodManager inputManager2 = (InputMethodManager)
						this.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager2.hideSoftInputFromWindow(view.getWindowToken(), 0);

				applyNightLxFromInput();
				break;
			// "None" applies at once, while the other two chime types go through the confirmation
			// dialog.
			case R.id.btnInhomeDoorbellTypeNone:
				setDoorbellType(view.getId());
				break;
			case R.id.btnInhomeDoorbellTypeMechanical:
			case R.id.btnInhomeDoorbellTypeDigital:
				showDoorbellTypeWarning(view.getId());
				break;
			case R.id.btnDebug0:
				setDebugMode(0);
				break;
			case R.id.btnDebug1:
				setDebugMode(1);
				break;
			case R.id.btnDebug2:
				setDebugMode(2);
				break;
			case R.id.btnDebug3:
				setDebugMode(3);
				break;
			case R.id.buttonBack:
				onBackPressed();
				break;
			case R.id.buttonStartLiveView:
				checkDeviceConnection();
				break;
			case R.id.layoutSelectWDRMode:
				intent = new Intent(this, SettingWDRActivity.class);
				intent.putExtra("camIndex", camIndex);
				break;
			case R.id.llPirParams:
				intent = new Intent(this, SettingPirParamsActivity.class);
				intent.putExtra("camIndex", camIndex);
				break;
			case R.id.llVideoArea:
				intent = new Intent(this, SettingVideoAreaActivity.class);
				intent.putExtra("camModel", camera.productCode);
				intent.putExtra("camIndex", camIndex);
				break;
		}
		// Only the sub-screen cases set intent, so the setting actions start nothing.
		if(intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MyLog.debug("SettingActivity", "onConfigurationChanged");
	}

	/**
	 * Builds the static screen: fonts, the progress overlay, the field and button listeners, and
	 * the rows hidden until refreshAllViews decides per model. The camera itself is loaded later
	 * in onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLog.debug("SettingActivity", "onCreate");
		setContentView(R.layout.activity_setting);

		MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
		MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);

		progressLayout = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);


		app = (MyApplication)getApplicationContext();

		Bundle extras = getIntent().getExtras();
		// Reads the index the caller passed; it selects the camera from the list loaded in
		// LoadCamerasTask.
		camIndex = extras.getInt("camIndex");

		camNameInput = findViewById(R.id.editTextCamName);
		// Each text field marks its surrounding layout as selected while it has focus;
		// updateTitle's clearFocus relies on this to clear the highlight.
		camNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				findViewById(R.id.layoutCamName).setSelected(hasFocus);
			}
		});

		View view = findViewById(R.id.bt_changecamname);
		view.setOnClickListener(this);

		view = findViewById(R.id.btnVideoQualityBest);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnVideoQualityAver);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnVideoQualityLow);
		view.setOnClickListener(this);

		resolutionInput = findViewById(R.id.editTextResolution);
		resolutionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				findViewById(R.id.layoutResolution).setSelected(hasFocus);
			}
		});

		bitrateInput = findViewById(R.id.editTextBitrate);
		bitrateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				findViewById(R.id.layoutBitrate).setSelected(hasFocus);
			}
		});

		decimationInput = findViewById(R.id.editTextDecimation);
		decimationInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				findViewById(R.id.layoutDecimation).setSelected(hasFocus);
			}
		});

		view = findViewById(R.id.bt_changeVideoAttrs);
		view.setOnClickListener(this);

		view = findViewById(R.id.fl_check_motion);
		view.setOnClickListener(this);

		view = findViewById(R.id.fl_check_cloud);
		view.setOnClickListener(this);

		view = findViewById(R.id.fl_check_alert);
		view.setOnClickListener(this);

		view = findViewById(R.id.btnAlertFreq);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnAlertStd);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnAlertLight);
		view.setOnClickListener(this);

		view = findViewById(R.id.btnSensorHigh);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnSensorMed);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnSensorLow);
		view.setOnClickListener(this);

		view = findViewById(R.id.layoutMotionSensitivity);
		view.setOnClickListener(this);
		view = findViewById(R.id.layoutMotionZone);
		view.setOnClickListener(this);
		view = findViewById(R.id.layoutMotionSensorSetting);
		view.setOnClickListener(this);

		view = findViewById(R.id.btnNightModeAuto);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnNightModeOff);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnNightModeOn);
		view.setOnClickListener(this);

		nightLxInput = findViewById(R.id.editTextNightLx);
		nightLxInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				findViewById(R.id.layoutNightLx).setSelected(hasFocus);
			}
		});
		view = findViewById(R.id.buttonChangeNightLx);
		view.setOnClickListener(this);

		view = findViewById(R.id.btnInhomeDoorbellTypeNone);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnInhomeDoorbellTypeMechanical);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnInhomeDoorbellTypeDigital);
		view.setOnClickListener(this);

		view = findViewById(R.id.btnDebug0);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnDebug1);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnDebug2);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnDebug3);
		view.setOnClickListener(this);

		view = findViewById(R.id.buttonBack);
		view.setOnClickListener(this);

		view = findViewById(R.id.fl_check_liveview);
		view.setOnClickListener(this);

		view = findViewById(R.id.buttonStartLiveView);
		view.setOnClickListener(this);

		// Rows that depend on the model start hidden so nothing wrong flashes before the first
		// load finishes.
		findViewById(R.id.layoutBatteryInfo).setVisibility(View.GONE);
		findViewById(R.id.dividerBatteryInfo).setVisibility(View.GONE);

		findViewById(R.id.layoutLivViewTopMargin).setVisibility(View.GONE);
		findViewById(R.id.layoutLiveView).setVisibility(View.GONE);
		findViewById(R.id.dividerLiveView).setVisibility(View.GONE);
		findViewById(R.id.layoutNightMode).setVisibility(View.GONE);
		nightLevelSeekBar = findViewById(R.id.seekBarNightLevel);
		nightLevelSeekBar.setOnSeekBarChangeListener(nightLevelSeekListener);
		findViewById(R.id.layoutNewAttr).setVisibility(View.GONE);
		findViewById(R.id.layoutPirParams).setVisibility(View.GONE);
		findViewById(R.id.layoutVideoMotion).setVisibility(View.GONE);
		findViewById(R.id.layoutSpeakerVolume).setVisibility(View.GONE);

		// The listener is attached before any setProgress call, so the seconds label is filled the
		// first time updateDoorbellViews sets the slider.
		doorbellSoundSeekBar = findViewById(R.id.seekBarInhomeDoorbellSoundLength);
		doorbellSoundSeekBar.setOnSeekBarChangeListener(doorbellSeekListener);

		view = findViewById(R.id.fl_check_pir1);
		view.setOnClickListener(this);
		view = findViewById(R.id.fl_check_pir2);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnPir1SensitivityHigh);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnPir1SensitivityMedium);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnPir1SensitivityLow);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnPir2SensitivityHigh);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnPir2SensitivityMedium);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnPir2SensitivityLow);
		view.setOnClickListener(this);
		view = findViewById(R.id.llPirParams);
		view.setOnClickListener(this);

		view = findViewById(R.id.fl_check_video_motion);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnVideoSensitivityHigh);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnVideoSensitivityMedium);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnVideoSensitivityLow);
		view.setOnClickListener(this);

		view = findViewById(R.id.llVideoArea);
		view.setOnClickListener(this);
		view = findViewById(R.id.layoutSelectWDRMode);
		view.setOnClickListener(this);

		view = findViewById(R.id.btnSpeakerVolumeHigh);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnSpeakerVolumeMedium);
		view.setOnClickListener(this);
		view = findViewById(R.id.btnSpeakerVolumeLow);
		view.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyLog.debug("SettingActivity", "onPause");
		// Set after super.onPause so tasks that finish from now on skip their UI work.
		paused = true;
		app.setCurrentActivity(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyLog.debug("SettingActivity", "onResume");
		paused = false;
		app.setCurrentActivity(this);
		// Reloads on every resume, so values changed in a sub-screen show up when returning here.
		loadCameraList();
	}

	/**
	 * Hides the progress on the UI thread via runOnUiThread, while the message is shown from the
	 * calling thread.
	 */
	public void onNetworkFailure() {
		Runnable r = new Runnable() {
			public void run() {
				hideProgress();
			}
		};
		runOnUiThread(r);
		showMessageRes(R.string.common_check_your_network);
	}

	/**
	 * Fetches the device list in the background and, if the list holds an entry at camIndex,
	 * stores it in camera and redraws the screen.
	 */
	private static class LoadCamerasTask extends AsyncTask<Void, Void, Integer> {
		OpenApiResponse response;
		private final WeakReference<SettingActivity> activityRef;

		LoadCamerasTask(SettingActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// When the screen is already paused no request is sent; response stays null and
			// onPostExecute returns on the paused check before reaching it.
			if (activityRef.get().paused) return 0;
			response = OpenApi.getDeviceLists();
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			// Cleared before the paused check, so a load that ends during a pause still allows the
			// next onResume to start a new one.
			activityRef.get().loading = false;
			if (activityRef.get().paused) return;
			if (response == null) {
				activityRef.get().hideProgress();
				// A last response code of -111 picks the check-network text; any other code is
				// appended after "h:".
				if(OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
				return;
			}
			// Only "0000" is handled as a successful load.
			if(response.resultStatus.equals("0000")) {
				ArrayList<CameraInfo> list = OpenApi.getCameraList();
				// A list shorter than camIndex + 1 leaves camera unchanged and just hides the
				// progress.
				if ( (list != null) && (list.size() > activityRef.get().camIndex) ) {
					activityRef.get().camera = list.get(activityRef.get().camIndex);
					activityRef.get().refreshAllViews();
                    // Battery models keep the progress circle up; BatteryInfoTask shows it again
                    // and hides it when it finishes. The other known models hide it here, and any
                    // other code leaves it showing.
                    if (  (activityRef.get().camera.productCode.startsWith("RMBU")) ||
                          (activityRef.get().camera.productCode.startsWith("DCMU")) ||
                          (activityRef.get().camera.productCode.startsWith("DC2U"))  ) {
						activityRef.get().loadBatteryInfo();
                    } else if (  (activityRef.get().camera.productCode.startsWith("RMWU")) ||
                                 (activityRef.get().camera.productCode.startsWith("RMBL"))  ) {
						activityRef.get().hideProgress();
                    }
				} else {
					activityRef.get().hideProgress();
				}
			} else if(response.resultStatus.equals("0018")) {
				// "0018" ends the load silently with no message.
				activityRef.get().hideProgress();
			} else {
				activityRef.get().hideProgress();
				activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
			}
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}
	}

	/**
	 * Ignored while a load is running; the flag is cleared in LoadCamerasTask.onPostExecute.
	 */
	private void loadCameraList() {
		if(loading) return;
		loading = true;
		new LoadCamerasTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// on/off flag of the PIR sensor (bit 31)
	private int getPirFlag(int id) {
		long params = (id == 0 ? camera.settings.pir1Params : camera.settings.pir2Params);
		// The shifts add up to 31, so this returns bit 31, the bit buildPirValue writes and
		// togglePir flips.
		return (int)( (params >> 1 >> 1 >> 1 >> 2 >> 2 >> 2 >> 2 >> 2 >> 4 >>8 >> 6) & 1 );
	}

	/**
	 * RMBU and DCMU always show the battery row, RMWU and RMBL never do, and DC2U shows it only
	 * when remark equals "BAT" ignoring case.
	 */
	private void updateBatteryViews() {
		if ( (camera.productCode.startsWith("RMBU")) || (camera.productCode.startsWith("DCMU")) ) {
			findViewById(R.id.layoutBatteryInfo).setVisibility(View.VISIBLE);
			findViewById(R.id.dividerBatteryInfo).setVisibility(View.VISIBLE);
		} else if (camera.productCode.startsWith("RMWU")) {
			findViewById(R.id.layoutBatteryInfo).setVisibility(View.GONE);
			findViewById(R.id.dividerBatteryInfo).setVisibility(View.GONE);
		} else if (camera.productCode.startsWith("RMBL")) {
			findViewById(R.id.layoutBatteryInfo).setVisibility(View.GONE);
			findViewById(R.id.dividerBatteryInfo).setVisibility(View.GONE);
		} else if (camera.productCode.startsWith("DC2U")) {
			if (!(camera.remark.equalsIgnoreCase("BAT"))) {
				findViewById(R.id.layoutBatteryInfo).setVisibility(View.GONE);
				findViewById(R.id.dividerBatteryInfo).setVisibility(View.GONE);
			} else {
				findViewById(R.id.layoutBatteryInfo).setVisibility(View.VISIBLE);
				findViewById(R.id.dividerBatteryInfo).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Fetches the battery level for the loaded camera and sets the icon; LoadCamerasTask starts it
	 * for every RMBU, DCMU and DC2U, even when updateBatteryViews has hidden the row.
	 */
	private static class BatteryInfoTask extends AsyncTask<Void, Void, Integer> {
		OpenApiResponse response;
		private final WeakReference<SettingActivity> activityRef;
		BatteryInfoTask(SettingActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			if (activityRef.get().paused) return 0;
			response = OpenApi.getCameraBatteryInfo(activityRef.get().camera.name);
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			if (activityRef.get().paused) return;
			// The progress from the load and from this task is hidden here before any message.
			activityRef.get().hideProgress();
			if (response == null) {
				if(OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
				return;
			}
			if(response.resultStatus.equals("0000")) {
				activityRef.get().setBatteryIcon(response.batteryInfo);
			} else {
				activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
			}
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}
	}

	private void loadBatteryInfo() {
		new BatteryInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setBatteryIcon(OpenApiResponse.BatteryInfo batteryInfo) {
		// Levels 1 to 5 pick the matching icon, and any other level keeps the step-3 icon.
		int resourceId = R.drawable.battery_step3;
		if(batteryInfo.getBatteryLevel() == 1) {
			resourceId = R.drawable.battery_step1;
		} else if(batteryInfo.getBatteryLevel() == 2) {
			resourceId = R.drawable.battery_step2;
		} else if(batteryInfo.getBatteryLevel() == 3) {
			resourceId = R.drawable.battery_step3;
		} else if(batteryInfo.getBatteryLevel() == 4) {
			resourceId = R.drawable.battery_step4;
		} else if(batteryInfo.getBatteryLevel() == 5) {
			resourceId = R.drawable.battery_step5;
		}

		View v = findViewById(R.id.fl_battery_info);
		v.setBackgroundResource(resourceId);
	}

	/**
	 * Every update below reads camera, so this runs only after a camera has loaded. It runs again
	 * after each save.
	 */
	@SuppressLint("DefaultLocale")
	private void refreshAllViews() {
		// The order does not matter, since each update reads only camera and its own views.
		updateTitle();
		updateBatteryViews();
		updateLiveView();
		updateVideoQualityViews();
		updateMotionViews();
		updateDoorbellViews();
		updateWdrView();
		updateNightModeViews();
		updateDebugViews();
		updateSpeakerVolumeViews();
	}

	private void updateTitle() {
		String macName;
		// The name field and the upper-cased title both come from macAddress, which
		// RenameCameraTask overwrites with the new name.
		camNameInput.setText(camera.macAddress);
		macName = ((camera.macAddress));
		TextView macText = findViewById(R.id.textViewTitle);
		macText.setText(camera.macAddress.toUpperCase());
		// Clearing focus also drops the highlight that the focus listener set on layoutCamName.
		camNameInput.clearFocus();
	}

	/**
	 * RMBU, DCMU and DC2U hide the in-home doorbell row; RMWU and RMBL show the type control and,
	 * in debug mode with a chime other than none, the duration slider.
	 */
	private void updateDoorbellViews() {
		if ( (camera.productCode.startsWith("RMBU")) || (camera.productCode.startsWith("DCMU")) ) {
			findViewById(R.id.layoutInhomeDoorbell).setVisibility(View.GONE);
		} else if (camera.productCode.startsWith("DC2U")) {
			findViewById(R.id.layoutInhomeDoorbell).setVisibility(View.GONE);
		} else if(camera.productCode.startsWith("RMWU")) {
			findViewById(R.id.layoutInhomeDoorbell).setVisibility(View.VISIBLE);
			View view = findViewById(R.id.layoutInhomeDoorbellType);
			findViewById(R.id.btnInhomeDoorbellTypeNone).setSelected(false);
			findViewById(R.id.btnInhomeDoorbellTypeMechanical).setSelected(false);
			findViewById(R.id.btnInhomeDoorbellTypeDigital).setSelected(false);

			findViewById(R.id.llInhomeDoorbellSoundLength).setVisibility(View.GONE);
			findViewById(R.id.flInhomeDoorbellSoundLength).setVisibility(View.GONE);

			// RMWU reads two fields: chime 0 is none, while chime 1 with chimeType 0 or 1 picks
			// mechanical or digital.
			if(camera.settings.chime == 0) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnInhomeDoorbellTypeNone);
				view.setSelected(true);
			} else if(camera.settings.chime == 1) {
				if(camera.settings.chimeType == 0) {
					view.setBackgroundResource(R.drawable.segmented_controls_medium);
					view = findViewById(R.id.btnInhomeDoorbellTypeMechanical);
					view.setSelected(true);
				} else if(camera.settings.chimeType == 1) {
					view.setBackgroundResource(R.drawable.segmented_controls_low);
					view = findViewById(R.id.btnInhomeDoorbellTypeDigital);
					view.setSelected(true);
				}

				if(MyType.debugMode) {
					findViewById(R.id.llInhomeDoorbellSoundLength).setVisibility(View.VISIBLE);
					findViewById(R.id.flInhomeDoorbellSoundLength).setVisibility(View.VISIBLE);
					// A duration of 5 seconds puts the thumb at position 4, and
					// doorbellSeekListener writes "5" into the label.
					doorbellSoundSeekBar.setProgress(camera.settings.chimeDuration - 1);
				}
			}
		} else if (camera.productCode.startsWith("RMBL")) {
			findViewById(R.id.layoutInhomeDoorbell).setVisibility(View.VISIBLE);
			View view = findViewById(R.id.layoutInhomeDoorbellType);
			findViewById(R.id.btnInhomeDoorbellTypeNone).setSelected(false);
			findViewById(R.id.btnInhomeDoorbellTypeMechanical).setSelected(false);
			findViewById(R.id.btnInhomeDoorbellTypeDigital).setSelected(false);

			findViewById(R.id.llInhomeDoorbellSoundLength).setVisibility(View.GONE);
			findViewById(R.id.flInhomeDoorbellSoundLength).setVisibility(View.GONE);

			// RMBL uses one code, where 3 means none; chime 1 and 2 pick mechanical and digital.
			if (camera.settings.chime == 3) {
				view.setBackgroundResource(R.drawable.segmented_controls_high);
				view = findViewById(R.id.btnInhomeDoorbellTypeNone);
				view.setSelected(true);
			} else {
				if (camera.settings.chime == 1) {
					view.setBackgroundResource(R.drawable.segmented_controls_medium);
					view = findViewById(R.id.btnInhomeDoorbellTypeMechanical);
					view.setSelected(true);
				} else if (camera.settings.chime == 2) {
					view.setBackgroundResource(R.drawable.segmented_controls_low);
					view = findViewById(R.id.btnInhomeDoorbellTypeDigital);
					view.setSelected(true);
				}

				if(MyType.debugMode) {
					findViewById(R.id.llInhomeDoorbellSoundLength).setVisibility(View.VISIBLE);
					findViewById(R.id.flInhomeDoorbellSoundLength).setVisibility(View.VISIBLE);
					doorbellSoundSeekBar.setProgress(camera.settings.chimeDuration - 1);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With no successful save yet, back behaves normally.
		if(settingsChanged) {
			String message = "";
			if (camera.productCode.startsWith("RMBU")) {
				// RMBU and DCMU show a hint first and close when it is confirmed;
				// showMessageOptionalExit passes finish as true.
				message = getString(R.string.device_setting_msg_ring_to_save_changes);
			} else if (camera.productCode.startsWith("DCMU")) {
				message = String.format(getString(R.string.device_setting_msg_status_button_to_save_changes), getString(R.string.model_doorcam));
			} else if ( (camera.productCode.startsWith("RMWU")) || (camera.productCode.startsWith("RMBL")) || (camera.productCode.startsWith("DC2U")) ) {
				// These models close at once without a hint.
				finish();
				return;
			} else {
				// For an unknown product code the back press is consumed and the screen stays
				// open.
				return;
			}
			showMessageOptionalExit(message, true);
		} else {
			super.onBackPressed();
		}
	}

	//==============================================================================================
	// Settings
	//----------------------------------------------------------------------------------------------
	private static class UpdateSettingsTask extends AsyncTask<Object, Void, Integer> {
		/**
		 * Sends the whole config string, cloud flag and profile to the server; on success it
		 * commits them to camera and sets settingsChanged, on failure it restores the last saved
		 * settings.
		 */
		CameraInfo.CameraSettings settings;
		boolean enabled;
		int option;
		OpenApiResponse response;
		private final WeakReference<SettingActivity> activityRef;

		UpdateSettingsTask(SettingActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			// Casts follow the order saveSettings passes: settings, boxed Boolean, boxed Integer.
			settings = (CameraInfo.CameraSettings)params[0];
			enabled = (Boolean)params[1];
			option = (Integer)params[2];
			// When paused no request is sent and response stays null, so onPostExecute restores
			// the previous settings as for a failed save.
			if (activityRef.get().paused) return 0;
			String cameraName = activityRef.get().camera.name;
			String productCode = activityRef.get().camera.productCode;
			// Each value goes out in its string form: the cloud flag through yesNo, the profile
			// through profileName and the settings through toConfigString for this product code.
			String plan = CameraInfo.yesNo(enabled);
			String profile = CameraInfo.profileName(option);
			String config = settings.toConfigString(productCode);
			response = OpenApi.setCameraSettings(cameraName, config, plan, profile);
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			// A save that failed or was skipped puts back the settings last loaded or saved, whose
			// config deviceModel holds, so the views and the setters' checks see them again.
			if (response == null || !response.resultStatus.equals("0000")) {
				activityRef.get().camera.settings.parseConfig(activityRef.get().camera.deviceModel);
				activityRef.get().refreshAllViews();
			}
			// The restore above runs even while paused; only the UI feedback below is skipped.
			if (activityRef.get().paused) return;
			activityRef.get().hideProgress();
			if(result == -2) {
				return;
			}

			if (response == null) {
				if(OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			} else if(response.resultStatus.equals("0000")) {
                activityRef.get().settingsChanged = true;
                // deviceModel is rewritten from the saved settings, so a later failed save
                // restores these values.
                activityRef.get().camera.settings = settings;
                activityRef.get().camera.deviceModel = settings.toConfigString(activityRef.get().camera.productCode);
                activityRef.get().camera.enabled = CameraInfo.yesNo(enabled);
                activityRef.get().camera.profileName = CameraInfo.profileName(option);
                activityRef.get().refreshAllViews();
			} else if(response.resultStatus.equals("0018")) {
				return;
			} else {
				activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
			}
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}
	}

	//==============================================================================================
	// CheckDevice
	//----------------------------------------------------------------------------------------------

	private static class CheckDeviceTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * Asks the server for a stream from this camera; on success it hands the camera name to
		 * MyApplication.startLiveView.
		 */
		OpenApiResponse response;
		private final WeakReference<SettingActivity> activityRef;

		CheckDeviceTask(SettingActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// When paused no request is sent, and the result is dropped by the paused check in
			// onPostExecute.
			if (activityRef.get().paused) return 0;
			response = OpenApi.requestVod(activityRef.get().camera.name);
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			if (activityRef.get().paused) return;
			if (response == null) {
				activityRef.get().hideProgress();
				if(OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			} else if(response.resultStatus.equals("0000")) {
				// The progress is not hidden on this path.
				activityRef.get().app.startLiveView(activityRef.get().camera.name);
			} else if(response.resultStatus.equals("0007")) {
				// "0007" picks a not-connected message whose wording and model name depend on the
				// product code; an unknown code leaves text null.
				activityRef.get().hideProgress();
				String text = null;
				if (activityRef.get().camera.productCode.startsWith("RMBU")) {
					text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_remobell));
				} else if (activityRef.get().camera.productCode.startsWith("DCMU")) {
					text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected_status_button), activityRef.get().getString(R.string.model_doorcam), activityRef.get().getString(R.string.model_doorcam));
				} else if (activityRef.get().camera.productCode.startsWith("RMWU")) {
					text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_remobell_w));
				} else if(activityRef.get().camera.productCode.startsWith("RMBL")) {
					text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_remobell_s));
				} else if(activityRef.get().camera.productCode.startsWith("DC2U")) {
					text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_doorcam_2));
				}
				activityRef.get().showMessage(text);
			} else {
				activityRef.get().hideProgress();
				activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
			}
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}
	}


	/**
	 * Sends the new name; after a success the background thread waits 3000 ms before onPostExecute
	 * runs.
	 */
	private static class RenameCameraTask extends AsyncTask<String, Void, Integer> {
		String name;
		OpenApiResponse response;
		private final WeakReference<SettingActivity> activityRef;

		RenameCameraTask(SettingActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		protected Integer doInBackground(String... params) {
			// Runs even while paused; unlike the other tasks it has no paused check before the
			// request.
			name = params[0];
			response = OpenApi.renameCamera(activityRef.get().camera.name, name);
			if(response != null) {
				if (response.resultStatus.equals("0000")) {
					try {
						// The wait happens only when the rename succeeded, and an interrupt just
						// ends it early.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) return;
			// hideProgress does nothing while paused, so a rename that finishes during a pause
			// leaves the circle as it was.
			activityRef.get().hideProgress();
			if(result == -2) return;
			if (response == null) {
				if(OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			} else if(response.resultStatus.equals("0000")) {
				// The new name is stored in macAddress, which updateTitle shows; the views are not
				// redrawn here, so the title changes on the next refreshAllViews.
				activityRef.get().camera.macAddress = name;
				activityRef.get().pendingCamName = name;
			} else if(response.resultStatus.equals("0018")) {
				return;
			} else {
				activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
			}
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}
	}
}
