/*
 * Shows the cameras linked to one chime, with a bell row and a motion row per camera that show the
 * chime sound mapped to that camera's event or "off". Each resume starts a chain on the thread
 * pool: the device-list task stores the cameras and then starts the mapping task, which stores the
 * chime mappings and rebuilds the rows. Tapping a row opens SettingChimeSoundActivity for that
 * camera and event. The shared paused flag stops progress and dialogs after onPause, and
 * loadingMappings keeps a second mapping fetch from starting while one is running.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.torlavio.chime.ChimeSoundList;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LinkedDeviceActivity extends Activity implements OnClickListener {

	private View progressLayout;
	/**
	 * Set only when the device list returns status "0000"; populateDeviceViews reads it to build
	 * one row per camera.
	 */
	private ArrayList<CameraInfo> cameras;
	/**
	 * Rebuilt on every populate, index i holding the row for cameras.get(i).
	 */
	private View[] itemViews;

	/**
	 * Set in onPause and cleared in onResume; the tasks, progress and dialog methods check it so
	 * nothing is shown on a screen in the background.
	 */
	private boolean paused = false;
	/**
	 * True from fetchChimeMappings until the mapping task's onPostExecute, so repeated calls do
	 * not start overlapping requests.
	 */
	private boolean loadingMappings = false;

	/**
	 * A mapping belongs to this chime when its soundName equals this id.
	 */
	private String chimeId;
	/**
	 * Null until the first mapping fetch succeeds; populateDeviceViews then shows every row as
	 * off.
	 */
	private ArrayList<ChimeMappingInfo> chimeMappings;

	@Override
	public void onConfigurationChanged(Configuration pConfiguration) {
		super.onConfigurationChanged(pConfiguration);
		MyLog.log("LinkedDeviceActivity", "onConfigurationChanged");
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLog.log("LinkedDeviceActivity", "onCreate");

		setContentView(R.layout.activity_linked_device);
		applyFont();

		progressLayout = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);

		MyApplication app = (MyApplication) getApplicationContext();
		// The starting intent must carry extras holding a "chimeId" string, or getExtras() returns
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
		MyLog.log("LinkedDeviceActivity", "onResume");
		paused = false;
		// Runs on every resume, so coming back from the sound settings screen reloads the list and
		// redraws the rows.
		fetchDeviceList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyLog.log("LinkedDeviceActivity", "onPause");
		// Must run before paused is set, because hideProgress does nothing once paused is true.
		hideProgress();
		paused = true;
	}

	private void fetchDeviceList() {
		new FetchDeviceListTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void populateDeviceViews() {
		LinearLayout linear_layout = (LinearLayout) findViewById(R.id.linearLayout1);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Clearing before the empty check means an empty or null camera list leaves the list blank
		// instead of showing stale rows.
		linear_layout.removeAllViews(); // Empty first!!!

		if (cameras == null || cameras.size() == 0) {
			return;
		}

		// Fill the list.
        int nCc = cameras.size();
        this.itemViews = new View[nCc];
        for (int i = 0; i < nCc; i++) {
			this.itemViews[i] = inflater.inflate(
					R.layout.layout_linked_device_info, null);
			linear_layout.addView(this.itemViews[i]);

            final CameraInfo camera = cameras.get(i);
            // The remobell name is the default, so a product code matching none of the prefixes
            // below still gets a label.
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

			TextView textView = (TextView) this.itemViews[i].findViewById(R.id.textCamName);
			textView.setText(camera.macAddress + " - " + modelName);

			final View bellAlarmsLayout = itemViews[i].findViewById(R.id.layoutBellAlarms);
			final TextView
				bellAlarmName = (TextView) this.itemViews[i].findViewById(R.id.TextViewBellAlarmName);
			bellAlarmName.setVisibility(View.VISIBLE);
			this.itemViews[i].findViewById(R.id.fl_button_bell_alarm_more)
					.setVisibility(View.VISIBLE);
			boolean on = false;
			String alternateKey = null;
			// Scans all mappings without breaking, so if two match this chime, camera and "bell",
			// the later one's alternateKey decides the label.
			if (chimeMappings != null) {
				for (int j = 0; j < chimeMappings.size(); j++) {
					ChimeMappingInfo info = chimeMappings.get(j);
					if (info.soundName.equals(chimeId)
							&& info.soundKey.equals(camera.name)
							&& info.soundFile.equals("bell")) {
						on = true;
						alternateKey = info.alternateKey;
					}
				}
			}
			if (on) {
				// The label comes from the resource id ChimeSoundList maps the matched
				// alternateKey to.
				bellAlarmName.setText(ChimeSoundList.getNameResId(alternateKey));
			} else {
				bellAlarmName.setText(R.string.off);
			}

			// Captured when the row is drawn and passed on unchanged, so the settings screen gets
			// the state as of this populate.
			final String bellOnOff = on ? "on" : "off";
			bellAlarmsLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					openChimeSoundSettings(camera.name, "bell", bellOnOff);
				}
			});

			final View motionAlarmsLayout = itemViews[i].findViewById(R.id.layoutMotionAlarms);
			final TextView
				motionAlarmName = (TextView) this.itemViews[i].findViewById(R.id.TextViewMotionAlarmName);
			motionAlarmName.setVisibility(View.VISIBLE);
			this.itemViews[i].findViewById(R.id.fl_button_motion_alarm_more)
					.setVisibility(View.VISIBLE);
			on = false;
			alternateKey = null;
			if (chimeMappings != null) {
				for (int j = 0; j < chimeMappings.size(); j++) {
					ChimeMappingInfo info = chimeMappings.get(j);
					if (info.soundName.equals(chimeId)
							&& info.soundKey.equals(camera.name)
							&& info.soundFile.equals("motion")) {
						on = true;
						alternateKey = info.alternateKey;
					}
				}
			}
			if (on) {
				motionAlarmName.setText(ChimeSoundList.getNameResId(alternateKey));
			} else {
				motionAlarmName.setText(R.string.off);
			}

			final String motionOnOff = on ? "on" : "off";
			motionAlarmsLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					openChimeSoundSettings(camera.name, "motion", motionOnOff);
				}
			});

			// Products starting with DCMU or DC2U keep only the motion row.
			if (camera.productCode.startsWith("DCMU")
					|| camera.productCode.startsWith("DC2U")) {
				bellAlarmsLayout.setVisibility(View.GONE);
			}
		}

		// Runs again because the rows just inflated do not have the font that onCreate applied.
		applyFont();
	}

	/**
	 * Holds the activity weakly so a running request does not keep a closed screen alive.
	 */
	private static class FetchDeviceListTask extends
			AsyncTask<Void, Void, Integer> {

		OpenApiResponse response;
		private final WeakReference<LinkedDeviceActivity> activityRef;

		FetchDeviceListTask(LinkedDeviceActivity activity) {
			this.activityRef = new WeakReference<LinkedDeviceActivity>(activity);
		}

		@Override
		protected Integer doInBackground(Void... pReceivers) {
			MyLog.log("LinkedDeviceActivity", "getDeviceList doInBackground");
			LinkedDeviceActivity activity = activityRef.get();
			// -999 tells onPostExecute to skip everything, since no request was made.
			if (activity == null || activity.paused) {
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
			LinkedDeviceActivity activity = activityRef.get();
			// Also stops when the screen was paused while the request ran, leaving the result
			// unused.
			if (pResult == -999 || activity == null || activity.paused) {
				return;
			}
			if (response == null) {
				activityRef.get().hideProgress();
				// A last response code of -111 picks the network message; any other code is
				// appended to the retry message after "h:".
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

			// Only "0000" moves on to the mapping fetch, which keeps the progress circle up until
			// that task ends; "0018" just hides it and leaves the rows as they were.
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
	 * Started only from the device-list task, so cameras is already set when the mapping result
	 * triggers populateDeviceViews.
	 */
	private void fetchChimeMappings() {
		if (loadingMappings)
			return;
		loadingMappings = true;
		new FetchChimeMappingTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static class FetchChimeMappingTask extends
			AsyncTask<Void, Void, Integer> {

		OpenApiResponse response;
		private final WeakReference<LinkedDeviceActivity> activityRef;

		FetchChimeMappingTask(LinkedDeviceActivity activity) {
			this.activityRef = new WeakReference<LinkedDeviceActivity>(activity);
		}

		@Override
		protected Integer doInBackground(Void... pReceivers) {
			response = OpenApi.getChimeMapping();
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
			// Cleared before the error checks so a failed fetch does not block the next one.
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

			// Unlike the device list, "0018" counts as success here and still rebuilds the rows
			// with whatever mappings came back.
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
	 * The extras name the chime, camera, event ("bell" or "motion") and the current state "on" or
	 * "off".
	 */
	private void openChimeSoundSettings(String camId, String eventType, String on) {
		Intent intent = new Intent(this, SettingChimeSoundActivity.class);
		intent.putExtra("chimeId", chimeId);
		intent.putExtra("camId", camId);
		intent.putExtra("eventType", eventType);
		intent.putExtra("alarmOnOff", on);
		startActivity(intent);
	}

	private void applyFont() {
		ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
		MyFont.applyRegularFontToAll(root);
		// Gives the title font style 2 after every view got the regular font.
		MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
	}

	/**
	 * Skipped while paused, so errors from requests that end in the background are dropped.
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
		if (paused)
			return;

		MyProgressBar.hide(this, progressLayout);
	}

}
