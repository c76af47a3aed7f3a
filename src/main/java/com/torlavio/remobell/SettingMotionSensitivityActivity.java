/*
 * Edits a camera's daytime and nighttime motion sensitivity and its night start and end times, and
 * sends each real change to the server. onCreate takes the camera from OpenApi's camera list at
 * the index given in the intent, then fills two seek bars and two time buttons from its settings.
 * Releasing a seek bar or confirming the time picker changes the shared cameraInfo.settings object
 * in place and queues a SaveMotionSensitivityTask. That task shows progress, calls
 * OpenApi.setCameraSettings off the main thread, and then either records what was saved or
 * reparses deviceModel to put back the last saved values. A paused flag stops dialogs and progress
 * changes while the screen is in the background, and onResume hides any progress view a save left
 * behind.
 */
package com.torlavio.remobell;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.camera.CameraInfo;
import com.torlavio.camera.CameraInfo.CameraSettings;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;

public class SettingMotionSensitivityActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Says which time the shared picker panel is editing; showNightStartTime and showNightEndTime
	 * set it, and the Done button reads it.
	 */
	private enum NightTimeSlot {enum_start, enum_end};

	private String logTag = "SettingMotionSensitivityActivity";
	private CameraInfo cameraInfo;
	private View progressLayout;
	/**
	 * True from onPause until onResume; while it is set, showDialog, showProgressMessage and
	 * dismissProgress do nothing.
	 */
	private boolean paused = false;
	/**
	 * Set when a save finishes while paused, so onResume can hide the progress view that could not
	 * be hidden then.
	 */
	private boolean dismissProgressOnResume = false;
	private SeekBar daytimeSeekBar;
	private SeekBar nighttimeSeekBar;
	private TimePicker timePicker;
	private NightTimeSlot editingSlot;
	private Button startTimeButton;
	private Button endTimeButton;
	private int camIndex;

	/**
	 * Holds the activity only weakly, so a save still running does not keep a closed screen alive.
	 * doInBackground fills the fields from its arguments, and onPostExecute reads them.
	 */
	private static class SaveMotionSensitivityTask extends AsyncTask<Object,Void,Integer>
	{
		private final WeakReference<SettingMotionSensitivityActivity> activityRef;
		OpenApiResponse response;
		CameraSettings settings;
		boolean flag;
		int value;

		SaveMotionSensitivityTask(SettingMotionSensitivityActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override protected void onPreExecute()
		{
			activityRef.get().showProgress();
		}

		@Override protected Integer doInBackground(Object... params) {

			// Arguments come in the order saveMotionSensitivity passes them: the settings object,
			// the enabled flag and the profile number.
			settings = (CameraSettings)params[0];
			flag = (Boolean)params[1];
			value = (Integer)params[2];
			// If the screen is gone, no request is sent and response stays null.
			SettingMotionSensitivityActivity activity = activityRef.get();
			if (activity == null) return 0;

			String uid = activity.cameraInfo.name;
			String productCode = activity.cameraInfo.productCode;
			String flagText = CameraInfo.yesNo(flag);
			String profileName = CameraInfo.profileName(value);
			// The flag and profile go out as the texts from CameraInfo.yesNo and
			// CameraInfo.profileName, the same texts stored in cameraInfo when the save succeeds.
			response = OpenApi.setCameraSettings(uid, settings.toConfigString(productCode), flagText, profileName);

			return 0;
		}

		@Override protected void onPostExecute(Integer result)
		{
			SettingMotionSensitivityActivity activity = activityRef.get();
			if (activity == null) return;
			// A save that failed puts back the settings last loaded or saved (deviceModel holds
			// their config) and shows them again as onCreate does.
			if (response == null || !response.resultStatus.equals("0000")) {
				// The settings object is the one the setters already changed, so parsing
				// deviceModel into it overwrites the rejected values.
				CameraSettings shown = activity.cameraInfo.settings;
				shown.parseConfig(activity.cameraInfo.deviceModel);
				activity.daytimeSeekBar.setProgress(shown.sensor);
				activity.nighttimeSeekBar.setProgress(shown.sensorNight);
				// hhmm becomes 12-hour text: 1830 gives (18+11)%12+1 = 6 and "6:30 PM", 0 gives 12
				// and "12:00 AM", and 1200 gives 12 and "12:00 PM".
				activity.startTimeButton.setText(String.format("%d:%02d %s", (shown.nightStart / 100 + 11) % 12 + 1, shown.nightStart % 100, shown.nightStart >= 1200 ? "PM" : "AM"));
				activity.endTimeButton.setText(String.format("%d:%02d %s", (shown.nightEnd / 100 + 11) % 12 + 1, shown.nightEnd % 100, shown.nightEnd >= 1200 ? "PM" : "AM"));
			}
			// While paused, the result changes no dialogs; the progress view is hidden on resume.
			if (activity.paused) {
				activity.dismissProgressOnResume = true;
				return;
			}

			activity.dismissProgress();

			// A null response means no reply came back; the alert depends on OpenApi's last
			// response code, which is shown after "h:" when it is not -111.
			if (response == null) {
				// -111: the network could not be reached
				if (OpenApi.getLastResponseCode() == -111) {
					activity.showAlert(
							activity.getString(R.string.common_check_your_network));
				} else {
					activity.showAlert(
							activity.getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			} else if (!response.resultStatus.equals("0000")) {
				// Status 0018 raises no alert, although the values shown were already put back
				// above.
				if (response.resultStatus.equals("0018")) {
					// no action for updating instance record
				} else {
					activity.showAlert(
							activity.getString(R.string.common_try_again) + " w:" + response.resultStatus);
				}
			} else {
				// On success the new config string, enabled text and profile name become the state
				// that a later failed save returns to.
				activity.cameraInfo.settings = settings;
				activity.cameraInfo.deviceModel = settings.toConfigString(activity.cameraInfo.productCode);
				activity.cameraInfo.enabled = CameraInfo.yesNo(flag);
				activity.cameraInfo.profileName = CameraInfo.profileName(value);
			}
		}
	}

	private void saveMotionSensitivity(CameraSettings right, boolean enabled, int profile)
	{
		SaveMotionSensitivityTask task = new SaveMotionSensitivityTask(SettingMotionSensitivityActivity.this);
		// The serial executor runs saves one at a time, in the order they were requested.
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, right, enabled, profile);
	}

	private SeekBar.OnSeekBarChangeListener daytimeSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seek, int progress,  boolean fromUser) {
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			MyLog.log(logTag, "onStopTrackingTouch");
			int pos = seekBar.getProgress();
			MyLog.log("seek pos", Integer.toString(pos));
			setDaytimeSensitivity(pos);
		}
	};

	private SeekBar.OnSeekBarChangeListener nighttimeSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seek, int progress,  boolean fromUser) {
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			MyLog.log(logTag, "onStopTrackingTouch");
			int pos = seekBar.getProgress();
			MyLog.log("seek pos", Integer.toString(pos));
			setNighttimeSensitivity(pos);
		}
	};

	/**
	 * Loads the picker from the stored hhmm value (for example 2230 gives hour 22 and minute 30),
	 * then opens the panel until Done or Cancel is pressed.
	 */
	private void showNightStartTime()
	{
		editingSlot = NightTimeSlot.enum_start;
		TextView textView = findViewById(R.id.textViewNightTime);
		textView.setText(R.string.device_setting_night_start_time);

		int time = cameraInfo.settings.nightStart;
		int hour = time / 100;
		int min = time % 100;
		// setHour and setMinute exist only from API 23, so older devices use setCurrentHour and
		// setCurrentMinute.
		if (Build.VERSION.SDK_INT >= 23 ) {
			timePicker.setHour(hour);
			timePicker.setMinute(min);
		} else {
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(min);
		}
		findViewById(R.id.layoutNightTime).setVisibility(View.VISIBLE);
	}

	/**
	 * Same as showNightStartTime, but for nightEnd and the end slot.
	 */
	private void showNightEndTime()
	{
		editingSlot = NightTimeSlot.enum_end;
		TextView textView = findViewById(R.id.textViewNightTime);
		textView.setText(R.string.device_setting_night_end_time);

		int time = cameraInfo.settings.nightEnd;
		int hour = time / 100;
		int min = time % 100;
		if (Build.VERSION.SDK_INT >= 23 ) {
			timePicker.setHour(hour);
			timePicker.setMinute(min);
		} else {
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(min);
		}
		findViewById(R.id.layoutNightTime).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.buttonBack:
				onBackPressed();
				break;
			case R.id.buttonNightStarttime:
				showNightStartTime();
				break;
			case R.id.buttonNightEndtime:
				showNightEndTime();
				break;
			// Reads the picker, refuses a time equal to the other slot's, then closes the panel,
			// updates the button text and saves.
			case R.id.buttonDone:
				int hour, min;
				if (Build.VERSION.SDK_INT >= 23 ) {
					hour = timePicker.getHour();
					min = timePicker.getMinute();
				} else {
					hour = timePicker.getCurrentHour();
					min = timePicker.getCurrentMinute();
				}
				// time is stored as hhmm
				int time = hour * 100 + min;

				if (editingSlot == NightTimeSlot.enum_start) {
					// A start equal to the current end is refused with a message, and the panel
					// stays open.
					if (time == cameraInfo.settings.nightEnd) {
						showMessage(R.string.device_setting_set_the_time_differently);
						return;
					}
				} else {
					if (editingSlot == NightTimeSlot.enum_end) {
						if (time == cameraInfo.settings.nightStart) {
							showMessage(R.string.device_setting_set_the_time_differently);
							return;
						}
					}
				}
				findViewById(R.id.layoutNightTime).setVisibility(View.GONE);
				// For example, 0:05 becomes "12:05 AM" and 13:45 becomes "1:45 PM".
				String noon = "AM";
				if (hour >= 12) {
					hour -= 12;
					noon = "PM";
				}
				if (hour == 0) hour = 12;
				String str = String.format("%d:%02d %s", hour, min, noon);
				if (editingSlot == NightTimeSlot.enum_start) {
					// The button text changes before the save; if the save fails, onPostExecute
					// writes the old time back.
					startTimeButton.setText(str);
					setNightStartTime(time);
				} else {
					endTimeButton.setText(str);
					setNightEndTime(time);
				}
				break;
			case R.id.buttonCancel:
				findViewById(R.id.layoutNightTime).setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * Changes cameraInfo.settings in place and saves only when the value really changed. The
	 * enabled state and profile are sent again unchanged from cameraInfo.
	 */
	private void setDaytimeSensitivity(int pos)
	{
		CameraSettings settings = cameraInfo.settings;
		if (pos != settings.sensor) {
			settings.sensor = pos;
			saveMotionSensitivity(settings, cameraInfo.isEnabled(), cameraInfo.parseProfile());
		}
	}

	/**
	 * Same as setDaytimeSensitivity, for the nighttime value.
	 */
	private void setNighttimeSensitivity(int pos)
	{
		CameraSettings settings = cameraInfo.settings;
		if (pos != settings.sensorNight) {
			settings.sensorNight = pos;
			saveMotionSensitivity(settings, cameraInfo.isEnabled(), cameraInfo.parseProfile());
		}
	}

	/**
	 * Stores the new hhmm start time and saves only if it differs from the current one.
	 */
	private void setNightStartTime(int time)
	{
		CameraSettings settings = cameraInfo.settings;
		if (time != settings.nightStart) {
			settings.nightStart = time;
			saveMotionSensitivity(settings, cameraInfo.isEnabled(), cameraInfo.parseProfile());
		}
	}

	/**
	 * Stores the new hhmm end time and saves only if it differs from the current one.
	 */
	private void setNightEndTime(int time)
	{
		CameraSettings settings = cameraInfo.settings;
		if (time != settings.nightEnd) {
			settings.nightEnd = time;
			saveMotionSensitivity(settings, cameraInfo.isEnabled(), cameraInfo.parseProfile());
		}
	}

	// override functions

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_motion_sensitivity);
		// The calling intent must supply camIndex, which picks the camera from
		// OpenApi.getCameraList below.
		camIndex = getIntent().getExtras().getInt("camIndex");

		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
		MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
		progressLayout = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);

		MyApplication app = (MyApplication)getApplicationContext();
		TextView titleView = findViewById(R.id.textViewTitle);
		titleView.setText(getString(R.string.device_setting_Motion_Sensitivity).toUpperCase());
		findViewById(R.id.buttonBack).setOnClickListener(this);
		findViewById(R.id.buttonNightStarttime).setOnClickListener(this);
		findViewById(R.id.buttonNightEndtime).setOnClickListener(this);
		findViewById(R.id.buttonDone).setOnClickListener(this);
		findViewById(R.id.buttonCancel).setOnClickListener(this);
		daytimeSeekBar = (SeekBar)findViewById(R.id.seekBarDaytimeMotionSensitivity);
		daytimeSeekBar.setOnSeekBarChangeListener(daytimeSeekListener);
		nighttimeSeekBar = (SeekBar)findViewById(R.id.seekBarNighttimeMotionSensitivity);
		nighttimeSeekBar.setOnSeekBarChangeListener(nighttimeSeekListener);
		startTimeButton = (Button)findViewById(R.id.buttonNightStarttime);
		endTimeButton = (Button)findViewById(R.id.buttonNightEndtime);
		timePicker = findViewById(R.id.tpNightTime);
		// The picker saves its own state rather than having it saved through its parent view.
		timePicker.setSaveFromParentEnabled(false);
		timePicker.setSaveEnabled(true);

		cameraInfo = OpenApi.getCameraList().get(camIndex);
		daytimeSeekBar.setProgress(cameraInfo.settings.sensor);
		nighttimeSeekBar.setProgress(cameraInfo.settings.sensorNight);

		// The same hhmm to 12-hour conversion as the Done button, applied to both stored times.
		int time = cameraInfo.settings.nightStart;
		int hour = time / 100;
		int min = time % 100;
		String noon = "AM";
		if (hour >= 12) {
			hour -= 12;
			noon = "PM";
		}
		if (hour == 0) hour = 12;
		String str;
		str = String.format("%d:%02d %s", hour, min, noon);
		startTimeButton.setText(str);

		time = cameraInfo.settings.nightEnd;
		hour = time / 100;
		min = time % 100;
		noon = "AM";
		if (hour >= 12) {
			hour -= 12;
			noon = "PM";
		}
		if (hour == 0) hour = 12;
		str = String.format("%d:%02d %s", hour, min, noon);
		endTimeButton.setText(str);
	}

	private void showMessage(int resourceId)
	{
		String message = getString(resourceId);
		showDialog(getString(R.string.app_name), message, false);
	}

	private void showAlert(String message)
	{
		showDialog(getString(R.string.app_name), message, false);
	}

	/**
	 * Nothing is shown while paused, so messages raised in that time are dropped. When finish is
	 * true, pressing OK also closes the screen.
	 */
	private void showDialog(String title, String message, final boolean finish)
	{
		if (paused) return;
		final MessageDialog dialog = new MessageDialog(this);
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override public void onClick(View v) {
				dialog.dismiss();
				if (finish) finish();
			}};
		dialog.setMessage(title, message);
		dialog.setOkListener(clickListener);
		dialog.show();
	}

	private void showProgress()
	{
		// An empty message shows the spinner with no text.
		showProgressMessage("");
	}

	private void dismissProgress()
	{
		if (paused) return;
		MyProgressBar.hide(this, progressLayout);
	}

	private void showProgressMessage(String message)
	{
		if (paused) return;
		MyProgressBar.showCircleProgress(this, progressLayout, message);
	}

	/**
	 * Marks the screen as paused, which blocks dialogs and progress changes until onResume.
	 */
	@Override protected void onPause()
	{
		super.onPause();
		MyLog.log(logTag, "onPause");
		paused = true;
	}

	@Override protected void onResume()
	{
		super.onResume();
		MyLog.log(logTag, "onResume");
		paused = false;
		// Hides the progress view of a save that finished while the screen was in the background.
		if (dismissProgressOnResume) {
			dismissProgressOnResume = false;
			dismissProgress();
		}
	}
}
