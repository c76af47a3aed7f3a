/*
 * Older variant of the linked-device screen in which each camera's bell and motion rows are on/off
 * switches instead of links to a sound picker. Each resume fetches the device list, then the event
 * mappings, then rebuilds one row per camera with each switch set by whether a mapping exists for
 * this chime, camera and event. Tapping a switch flips it at once and starts a save task that
 * sends "on" or "off" for that camera and event. The flags paused, loadingMappings and
 * savingSetting are shared between the activity and its three tasks and keep output away from a
 * paused screen and requests from overlapping.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlavio.camera.CameraInfo;
import com.torlavio.chime.ChimeMappingInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LinkedDeviceActivityOld extends Activity implements OnClickListener {

	private View progressLayout;
	private ArrayList<CameraInfo> cameras;
	private View[] itemViews;

	/**
	 * Set in onPause and cleared in onResume; progress, dialogs and the device-list task check it.
	 */
	private boolean paused = false;

	/**
	 * True while a save runs; both switch listeners and saveChimeSetting return early on it, so
	 * only one save is ever in flight.
	 */
	private boolean savingSetting = false;
	/**
	 * Guards fetchChimeMappings against starting a second mapping request while one runs.
	 */
	private boolean loadingMappings = false;

	/**
	 * Read from the intent in onCreate; matched against soundName and sent as soundName when
	 * saving.
	 */
	private String chimeId;
	/**
	 * Null until a mapping fetch succeeds, in which case every switch starts off.
	 */
	private ArrayList<ChimeMappingInfo> chimeMappings;

	@Override
	public void onConfigurationChanged(Configuration pConfiguration) {
		super.onConfigurationChanged(pConfiguration);
		MyLog.log("LinkedDeviceActivityOld", "onConfigurationChanged");
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLog.log("LinkedDeviceActivityOld", "onCreate");

		setContentView(R.layout.activity_linked_device);
		applyFont();

		progressLayout = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);

		MyApplication app = (MyApplication) getApplicationContext();
		// The starting intent must carry extras with a "chimeId" string, or getExtras() returns
		// null and this line throws.
		chimeId = getIntent().getExtras().getString("chimeId");

		findViewById(R.id.buttonBack).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		MyLog.log("LinkedDeviceActivityOld", "onResume");
		paused = false;
		// Runs on every resume, so the switches are redrawn from the server each time the screen
		// comes back.
		fetchDeviceList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyLog.log("LinkedDeviceActivityOld", "onPause");
		// Called before paused is set because hideProgress returns early once paused.
		hideProgress();
		paused = true;
	}

	private void fetchDeviceList() {
		new LegacyFetchDeviceListTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void populateDeviceViews() {
		LinearLayout linear_layout = (LinearLayout) findViewById(R.id.linearLayout1);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Clearing before the empty check leaves the list blank when no cameras came back.
		linear_layout.removeAllViews(); // 最初に空にする

		if (cameras == null || cameras.size() == 0) {
			return;
		}

		// カメラ一覧を作成
        int nCc = cameras.size();
        itemViews = new View[nCc];
        for (int i = 0; i < nCc; i++) {
			itemViews[i] = inflater.inflate(
					R.layout.layout_linked_device_info, null);
			linear_layout.addView(itemViews[i]);

            final CameraInfo camera = cameras.get(i);
            // Default label, kept when the product code matches none of the prefixes below.
            String modelName = getString(R.string.model_remobell);
            if (camera.productCode.startsWith("RMBU")) {
				modelName = getString(R.string.model_remobell);
			} else if (camera.productCode.startsWith("DCMU")) {
            	modelName = getString(R.string.model_doorcam);
			} else if (camera.productCode.startsWith("RMWU")) {
            	modelName = getString(R.string.model_remobell_w);
			} else if (camera.productCode.startsWith("RMBL")) {
            	modelName = getString(R.string.model_remobell_s);
			} else if (camera.productCode.startsWith("DC2U")) {
            	modelName = getString(R.string.model_doorcam_2);
			}

			TextView textView = (TextView) itemViews[i].findViewById(R.id.textCamName);
			textView.setText(camera.macAddress + " - " + modelName);

			final View
			bellAlarmsLayout = itemViews[i].findViewById(R.id.layoutBellAlarms);
			final View
			bellCheckView = itemViews[i].findViewById(R.id.fl_check_bell_alarms);
			bellCheckView.setVisibility(View.VISIBLE);
			// Any matching mapping for this chime, camera and "bell" turns the switch on; its
			// contents are not used.
			boolean on = false;
			if (chimeMappings != null) {
				for (int j = 0; j < chimeMappings.size(); j++) {
					ChimeMappingInfo info = chimeMappings.get(j);
					if (info.soundName.equals(chimeId)
							&& info.soundKey.equals(camera.name)
							&& info.soundFile.equals("bell")) {
						on = true;
					}
				}
			}
			// The tag carries the switch state between taps, so the listener can flip it without
			// searching the mappings again.
			bellAlarmsLayout.setTag(R.id.TAG_ONOFF, Boolean.valueOf(on));
			if (on) {
				bellCheckView.setBackgroundResource(R.drawable.switch_on);
			} else {
				bellCheckView.setBackgroundResource(R.drawable.switch_off);
			}

			bellAlarmsLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (savingSetting)
						return;
					// Reads the stored state, e.g. true from the tag becomes false, which draws
					// switch_off, is written back and sent as "off".
					Boolean on = (Boolean) v.getTag(R.id.TAG_ONOFF);
					on = ! on;
					bellCheckView.setBackgroundResource(on ? R.drawable.switch_on : R.drawable.switch_off);
					v.setTag(R.id.TAG_ONOFF, on);
					// Runs after the view and tag are updated, so the row shows the new state
					// before the server answers.
					saveChimeSetting(camera.name, "bell", on);
				}
			});

			final View
			motionAlarmsLayout = itemViews[i].findViewById(R.id.layoutMotionAlarms);
			final View
			motionCheckView = itemViews[i].findViewById(R.id.fl_check_motion_alarms);
			motionCheckView.setVisibility(View.VISIBLE);
			on = false;
			if (chimeMappings != null) {
				for (int j = 0; j < chimeMappings.size(); j++) {
					ChimeMappingInfo info = chimeMappings.get(j);
					if (info.soundName.equals(chimeId)
							&& info.soundKey.equals(camera.name)
							&& info.soundFile.equals("motion")) {
						on = true;
					}
				}
			}
			// Same tag scheme as the bell row, with the state found from mappings whose soundFile
			// is "motion".
			motionAlarmsLayout.setTag(R.id.TAG_ONOFF, Boolean.valueOf(on));
			motionCheckView.setBackgroundResource(on ? R.drawable.switch_on : R.drawable.switch_off);

			motionAlarmsLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (savingSetting)
						return;
					Boolean on = (Boolean) v.getTag(R.id.TAG_ONOFF);
					on = ! on;
					motionCheckView.setBackgroundResource(on ? R.drawable.switch_on : R.drawable.switch_off);
					v.setTag(R.id.TAG_ONOFF, on);
					saveChimeSetting(camera.name, "motion", on);
				}
			});

			if (camera.productCode.startsWith("DCMU")
					|| camera.productCode.startsWith("DC2U")) {
				// Hide the bell row for DoorCam models.
				bellAlarmsLayout.setVisibility(View.GONE);
			}
		}

		// Applied again because the rows just inflated do not yet have the regular font.
		applyFont();
	}

	private static class LegacyFetchDeviceListTask extends
			AsyncTask<Void, Void, Integer> {

		OpenApiResponse response;
		private final WeakReference<LinkedDeviceActivityOld> activityRef;

		LegacyFetchDeviceListTask(LinkedDeviceActivityOld activity) {
			this.activityRef = new WeakReference<LinkedDeviceActivityOld>(activity);
		}

		@Override
		protected Integer doInBackground(Void... pReceivers) {
			MyLog.log("LinkedDeviceActivityOld", "getDeviceList doInBackground");
			// Returns the -999 sentinel without a request when the screen is gone or paused.
			if (activityRef.get() == null || activityRef.get().paused) {
				return -999;
			}

			response = OpenApi.getDeviceLists();

			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showLoading();
		}

		@Override
		protected void onPostExecute(Integer pResult) {
			// A result that arrives after pausing is dropped, so nothing is drawn in the
			// background.
			if (pResult == -999 || activityRef.get() == null || activityRef.get().paused) {
				return;
			}
			if (response == null) {
				activityRef.get().hideProgress();
				// -111 from the last response picks the network message; other codes are shown
				// after "h:".
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showErrorDialog(
							activityRef.get().getString(
									R.string.common_check_your_network));
				} else {
					activityRef.get().showErrorDialog(
							activityRef.get().getString(
									R.string.common_try_again)
									+ " h:" + OpenApi.getLastResponseCode());
				}
				return;
			}

			// Only "0000" stores cameras and chains to the mapping fetch; "0018" hides progress
			// and leaves the rows alone.
			if (response.resultStatus.equals("0000")) {
				activityRef.get().cameras = response.cameras;
				activityRef.get().fetchChimeMappings();
			} else if (response.resultStatus.equals("0018")) {
				activityRef.get().hideProgress();
			} else {
				activityRef.get().hideProgress();
				activityRef.get().showErrorDialog(
						activityRef.get().getString(R.string.common_try_again)
								+ " w:" + response.resultStatus);
			}
		}
	}

	/**
	 * API呼び出し
	 */
	private void fetchChimeMappings() {
		if (loadingMappings)
			return;
		loadingMappings = true;
		new LegacyFetchChimeMappingTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Javaスレッド呼び出し
	 */
	private static class LegacyFetchChimeMappingTask extends
			AsyncTask<Void, Void, Integer> {

		OpenApiResponse response;
		private final WeakReference<LinkedDeviceActivityOld> activityRef;

		LegacyFetchChimeMappingTask(LinkedDeviceActivityOld activity) {
			this.activityRef = new WeakReference<LinkedDeviceActivityOld>(activity);
		}

		@Override
		protected Integer doInBackground(Void... pReceivers) {
			// Fetches the mappings with requestEventMappingList, whose result fills the switches.
			response = OpenApi.requestEventMappingList();

			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showLoading();
		}

		@Override
		protected void onPostExecute(Integer pResult) {
			if (activityRef.get() == null)
				return;
			// Cleared before the other early returns so a failed request does not block later fetches.
			activityRef.get().loadingMappings = false;

			activityRef.get().hideProgress();

			if (response == null || response.resultStatus == null) {
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showErrorDialog(
							activityRef.get().getString(
									R.string.common_check_your_network));
				} else {
					activityRef.get().showErrorDialog(
							activityRef.get().getString(
									R.string.common_try_again)
									+ " h:" + OpenApi.getLastResponseCode());
				}
				return;
			}

			// "0000" and "0018" both count as success and rebuild the rows, which also resets
			// every switch from the fetched mappings.
			if (response.resultStatus.equals("0000")
					|| response.resultStatus.equals("0018")) {
				activityRef.get().chimeMappings = response.chimeMappings;
				activityRef.get().populateDeviceViews();
			} else {
				activityRef.get().showErrorDialog(
						activityRef.get().getString(R.string.common_try_again)
								+ " w: " + response.resultStatus);
			}
		}
	}

	/**
	 * API呼び出し
	 */
	private void saveChimeSetting(String camId, String eventType, boolean on) {
		// A call made during a save is dropped here; the switches ignore taps until it ends.
		if (savingSetting)
			return;
		// Cleared only in the save task's onPostExecute.
		savingSetting = true;
		new LegacySaveChimeSettingTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, camId, eventType, on);
	}

	/**
	 * Javaスレッド呼び出し
	 */
	private static class LegacySaveChimeSettingTask extends AsyncTask<Object, Void, Integer> {

		OpenApiResponse response;
		private final WeakReference<LinkedDeviceActivityOld> activityRef;

		String camId;
		String eventType;
		boolean on;
		LegacySaveChimeSettingTask(LinkedDeviceActivityOld activity) {
			this.activityRef = new WeakReference<LinkedDeviceActivityOld>(activity);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			camId = (String) params[0];
			// bell / motion
			eventType = (String) params[1];
			// Casting the Object to boolean unboxes the Boolean passed in by saveChimeSetting.
			on = (boolean) params[2];

			ChimeMappingInfo info = new ChimeMappingInfo();
			info.soundKey = camId;
			info.soundName = activityRef.get().chimeId;
			info.soundFile = eventType;
			// The state goes to the server as the text "on" or "off" in alternateName.
			info.alternateName = on ? "on" : "off";

			response = OpenApi.updateEventMapping(info);
			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showLoading();
		}

		@Override
		protected void onPostExecute(Integer pResult) {
			if (activityRef.get() == null)
				return;
			// Cleared first so the switches accept taps again whatever the result.
			activityRef.get().savingSetting = false;
			activityRef.get().hideProgress();

			if (response == null || response.resultStatus == null) {
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showErrorDialog(
							activityRef.get().getString(
									R.string.common_check_your_network));
				} else {
					activityRef.get().showErrorDialog(
							activityRef.get().getString(
									R.string.common_try_again)
									+ " h:" + OpenApi.getLastResponseCode());
				}
				return;
			}

			// Only "0000" is silent success; any other status, "0018" included, shows the retry
			// message after "w: ".
			if (response.resultStatus.equals("0000")) {
				return;
			} else {
				activityRef.get().showErrorDialog(
						activityRef.get().getString(R.string.common_try_again)
								+ " w: " + response.resultStatus);
			}
		}
	}

	private void applyFont() {
		ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
		MyFont.applyRegularFontToAll(root);
		// Sets the title to font style 2 after all views got the regular font.
		MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
	}

	/**
	 * Skipped while paused, so errors from requests that finish in the background are not shown.
	 */
	private void showErrorDialog(String pMessage) {
		if (paused)
			return;

		final MessageDialog dialog = new MessageDialog(this);
		OnClickListener onClickListener = new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		};

		dialog.setContent(getString(R.string.app_name), pMessage);
		dialog.setPositiveButton(onClickListener);
		dialog.show();
	}

	private void showLoading() {
		showProgress("");
	}

	private void showProgress(String pMessage) {
		if (paused)
			return;

		MyProgressBar.showCircleProgress(this, progressLayout, pMessage);
	}

	private void hideProgress() {
		// Does nothing once paused, which is why onPause calls this before setting the flag.
		if (paused)
			return;

		MyProgressBar.hide(this, progressLayout);
	}

}
