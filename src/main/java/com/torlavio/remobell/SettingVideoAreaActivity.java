/*
 * Lets the user edit the motion-detection zones of one camera and uploads them when the screen is
 * left. onResume clears paused and starts LoadDeviceListTask, which fetches the device list on a
 * thread pool. Back on the UI thread it takes the camera at camIndex and, on the first load,
 * pushes the stored videoArea into the visible zone view. A back press reads that view's map and,
 * if it differs from the stored value, starts SaveSettingTask, which closes the screen on success.
 * The paused flag is shared by the tasks and the UI helpers, and it stops network calls, dialogs
 * and spinner changes between onPause and onResume.
 */
package com.torlavio.remobell;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.camera.CameraInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.motionzone.MySelectZoneView4;
import com.torlavio.motionzone.MySelectZoneView5;
import com.torlavio.motionzone.MySelectZoneView6;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingVideoAreaActivity extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * These are the three zone editors. Only the one matching zoneType is made visible, and only
	 * that one is read or written by the other methods.
	 */
	MySelectZoneView4 motionZoneView4;
	MySelectZoneView5 motionZoneView5;
	MySelectZoneView6 motionZoneView6;
	private View progressLayout;
	private CameraInfo camera;
	private String logTag = "SettingVideoAreaActivity";
	/**
	 * Set by fetchDeviceList and cleared in LoadDeviceListTask.onPostExecute, so repeated resumes
	 * run at most one list load at a time.
	 */
	private boolean loadingDevices = false;
	/**
	 * True between onPause and onResume. Background tasks check it before making network calls,
	 * and the UI helpers check it before touching views or dialogs.
	 */
	private boolean paused = false;
	/**
	 * Position in OpenApi.getCameraList(), read from the "camIndex" intent extra.
	 */
	private int camIndex;
	// 3: MySelectZoneView4, 4: MySelectZoneView5, 5: MySelectZoneView6
	private int zoneType = 0;

	/**
	 * Uploads the whole settings object for the loaded camera. The params must be passed as
	 * (CameraSettings, Boolean enabled, Integer profile index) in that order to match the casts in
	 * doInBackground. The task holds the activity only through a weak reference.
	 */
	private static class SaveSettingTask extends AsyncTask<Object, Void, Integer>
	{
		private final WeakReference<SettingVideoAreaActivity> activityRef;
		CameraInfo.CameraSettings setting;
		boolean flag;
		int index;
		OpenApiResponse response;

		SaveSettingTask(SettingVideoAreaActivity context)
		{
			activityRef = new WeakReference<>(context);
		}

		@Override
		protected Integer doInBackground(Object... params)
		{
			int responseCode = 0;
			setting = (CameraInfo.CameraSettings)params[0];
			flag = (boolean)params[1];
			index = (int)params[2];
			// While paused no request is sent, and response stays null.
			if (activityRef.get().paused) return responseCode;

			String name = activityRef.get().camera.name;
			String productCode = activityRef.get().camera.productCode;
			// The enabled flag and profile index are turned into the strings setCameraSettings
			// takes, next to the settings serialized for this camera's product code.
			String disable = CameraInfo.yesNo(flag);
			String hour = CameraInfo.profileName(index);
			response = OpenApi.setCameraSettings(name, setting.toConfigString(productCode), disable, hour);

			return responseCode;
		}

		@Override
		protected void onPostExecute(Integer responseCode)
		{
			// Does nothing if the activity has been collected or is paused; otherwise hides the
			// spinner before handling the outcome.
			if(activityRef.get() == null) return;
			if(activityRef.get().paused) return;
			activityRef.get().showProgress();
			if (responseCode == -2) return;

			// A null response means the request failed: code -111 shows the network message and
			// any other code is shown after "h:". Status "0000" closes the screen, "0018" returns
			// silently, and any other status is shown after "w:". The error dialog finishes the
			// activity when dismissed.
			if (response == null)
				if (OpenApi.getLastResponseCode() == -111)
					activityRef.get().showError(activityRef.get().getString(R.string.common_check_your_network));
				else
					activityRef.get().showError(activityRef.get().getString(R.string.common_try_again)+" h:"+ OpenApi.getLastResponseCode());
			else
			if (response.resultStatus.equals("0000")) {
				activityRef.get().finish();
			}
			else
			if (response.resultStatus.equals("0018"))
				return;
			else
				activityRef.get().showError(activityRef.get().getString(R.string.common_try_again)+" w:"+ response.resultStatus);
		}

		@Override
		protected void onPreExecute()
		{
			// Shows the spinner on the UI thread before the request starts; onPostExecute hides it
			// again.
			activityRef.get().showLoading();
		}
	}

	private void saveSettings(CameraInfo.CameraSettings settings, boolean enabled, int hour)
	{
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on
		// the default serial executor.
		new SaveSettingTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, settings, enabled, hour);
	}

	/**
	 * Refreshes OpenApi's cached camera list. After a "0000" status the list is read back through
	 * OpenApi.getCameraList().
	 */
	private static class LoadDeviceListTask extends AsyncTask<Void, Void, Integer>
	{
		private final WeakReference<SettingVideoAreaActivity> activityRef;
		OpenApiResponse response;

		LoadDeviceListTask(SettingVideoAreaActivity context)
		{
			activityRef = new WeakReference<>(context);
		}

		@Override
		protected Integer doInBackground(Void... params)
		{
			int responseCode = 0;
			MyLog.log(activityRef.get().logTag, "getDeviceList doInBackground");
			if(activityRef.get().paused) return responseCode;

			response = OpenApi.getDeviceLists();
			return responseCode;
		}

		@Override
		protected void onPostExecute(Integer responseCode)
		{
			if(activityRef.get() == null) return;
			activityRef.get().showProgress();
			// Cleared before the paused check, so a load that ends while paused does not block the
			// next fetchDeviceList call from onResume.
			activityRef.get().loadingDevices = false;
			if(activityRef.get().paused) return;
			if(response == null)
				if(OpenApi.getLastResponseCode() == -111)
					activityRef.get().showError(activityRef.get().getString(R.string.common_check_your_network));
				else
					activityRef.get().showError(activityRef.get().getString(R.string.common_try_again)+" h:"+ OpenApi.getLastResponseCode());
			else
			if(response.resultStatus.equals("0000"))
			{
				ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
				// camera is replaced on every successful load. The stored videoArea is pushed into
				// the visible zone view only on the first load, so edits survive a resume.
				boolean firstLoad = activityRef.get().camera == null;
				// camIndex must be a valid position in the returned list.
				activityRef.get().camera = cameraList.get(activityRef.get().camIndex);
				if (firstLoad && activityRef.get().camera != null) {
					// 設定値の反映
					activityRef.get().applyMotionMap();
				}
			}
			else
			if(response.resultStatus.equals("0018"))
				return;
			else
				activityRef.get().showError(activityRef.get().getString(R.string.common_try_again)+" w:"+response.resultStatus);
		}

		@Override
		protected void onPreExecute()
		{
			activityRef.get().showLoading();
		}
	}

	/**
	 * Hides the progress spinner unless the activity is paused.
	 */
	private void showProgress()
	{
		if(paused) return;
		MyProgressBar.hide(this, progressLayout);
	}

	private void fetchDeviceList()
	{
		// Guard paired with the reset in LoadDeviceListTask.onPostExecute.
		if(loadingDevices) return;
		loadingDevices = true;
		new LoadDeviceListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Copies the stored videoArea string into the zone view selected by zoneType; values other
	 * than 3, 4 and 5 change nothing.
	 */
	private void applyMotionMap()
	{
		if (zoneType == 3) {
			motionZoneView4.setMotionMap(camera.settings.videoArea);
		}
		else
		if (zoneType == 4) {
			motionZoneView5.setMotionMap(camera.settings.videoArea);
		}
		else
		if (zoneType == 5) {
			motionZoneView6.setMotionMap(camera.settings.videoArea);
		}
	}

	private void showError(String message)
	{
		showDialog(getString(R.string.app_name), message, true);
	}

	/**
	 * When finish is true, the dialog button closes both the dialog and the activity. Nothing is
	 * shown while paused.
	 */
	private void showDialog(String title, String message, boolean finish)
	{
		if(paused) return;
		final MessageDialog dialog = new MessageDialog(this);
		View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				if(finish)
				{
					finish();
				}
			}
		};
		dialog.setTitleAndMessage(title, message);
		dialog.setOnButtonClickListener(listener);
		dialog.show();
	}

	private void showLoading()
	{
		showLoadingMessage("");
	}

	private void showLoadingMessage(String message)
	{
		if(paused) return;
		MyProgressBar.showCircleProgress(this, progressLayout, message);
	}

	@Override
	public void onBackPressed()
	{
		// Back is ignored for any zoneType outside 3–5, so the screen stays open.
		if (!(zoneType == 3 || zoneType == 4 || zoneType == 5)) {
			return;
		}
		// With no camera loaded there is nothing to compare against, so the screen closes without
		// saving.
		if (camera == null) {
			finish();
			return;
		}
		String value = null;
		if (zoneType == 3) {
			value = motionZoneView4.getMotionMap();
		}
		else
		if (zoneType == 4) {
			value = motionZoneView5.getMotionMap();
		}
		else
		if (zoneType == 5) {
			value = motionZoneView6.getMotionMap();
		}
		CameraInfo.CameraSettings settings = camera.settings;
		// If the view returns the same string as the stored videoArea, the screen closes at once.
		// Otherwise the cached settings object is changed in place before the upload, so it holds
		// the new value even if the upload fails; the save task finishes the activity on "0000".
		if (!value.equals(settings.videoArea)) {
			settings.videoArea = value;
			saveSettings(settings, camera.isEnabled(), camera.parseProfile());
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view)
	{
		// Each button acts only for zone types whose view supports it. For example, Undo works
		// only for type 5, the grid sizes only for type 3, and Default only for types 3 and 4.
		int id = view.getId();
		if(id  == R.id.buttonBack)
		{
			onBackPressed();
		} else if (id  == R.id.buttonSelectUndo) {
			if (zoneType == 5) {
				motionZoneView6.removeLastZone();
			}
		}
		else if (id  == R.id.buttonSelectNone) {
			if (zoneType == 3) {
				motionZoneView4.selectNone();
			}
			else
			if (zoneType == 5) {
				motionZoneView6.reset();
			}
		}
		else if (id  == R.id.buttonSelectDefault) {
			if (zoneType == 3) {
				motionZoneView4.selectDefault();
			}
			else
			if (zoneType == 4) {
				motionZoneView5.resetZones();
			}
		}
		else if (id  == R.id.buttonSelectAll) {
			if (zoneType == 3) {
				motionZoneView4.selectAll();
			}
			else
			if (zoneType == 4) {
				motionZoneView5.selectAll();
			}
		}
		else if (id  == R.id.buttonZone1x1) {
			if (zoneType == 3) {
				motionZoneView4.setGridSize(1, 1);
			}
		}
		else if (id  == R.id.buttonZone2x2) {
			if (zoneType == 3) {
				motionZoneView4.setGridSize(2, 2);
			}
		}
		else if (id  == R.id.buttonZone4x4) {
			if (zoneType == 3) {
				motionZoneView4.setGridSize(4, 4);
			}
		}
		else if (id  == R.id.buttonZone8x8) {
			if (zoneType == 3) {
				motionZoneView4.setGridSize(8, 8);
			}
		}
		else if (id  == R.id.buttonZone16x16) {
			if (zoneType == 3) {
				motionZoneView4.setGridSize(16, 16);
			}
		}
		else if (id  == R.id.buttonSelectAdd) {
			if (zoneType != 5) {
				return;
			}
			EditText leftEditText = findViewById(R.id.editTextLeft);
			EditText topEditText = findViewById(R.id.editTextTop);
			EditText rightEditText = findViewById(R.id.editTextRight);
			EditText bottomEditText = findViewById(R.id.editTextBottom);

			String left = leftEditText.getText().toString();
			String top = topEditText.getText().toString();
			String right = rightEditText.getText().toString();
			String bottom = bottomEditText.getText().toString();

			// The fields are cleared before validation, so rejected input has to be typed again.
			leftEditText.setText("");
			topEditText.setText("");
			rightEditText.setText("");
			bottomEditText.setText("");

			// Compares the raw text, so "10","20","10","20" is rejected but "5" and "05" count as
			// different.
			if (left.equals(right) && top.equals(bottom)) {
				// エラー：範囲が設定されていない
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(SettingVideoAreaActivity.this, "The size is 0.", Toast.LENGTH_LONG).show();
					}
				});
				return;
			}

			// A 17th zone is refused before any text is parsed.
			if (motionZoneView6.getZoneCount() >= 16) {
				// エラー：ゾーン数が上限に達した
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(SettingVideoAreaActivity.this, "Up to 16 zones.", Toast.LENGTH_LONG).show();
					}
				});
				return;
			}
			// The text is parsed only here. Empty or non-numeric input makes Integer.parseInt
			// throw NumberFormatException.
			motionZoneView6.addZone(Integer.parseInt(left), Integer.parseInt(top), Integer.parseInt(right), Integer.parseInt(bottom));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyLog.log(logTag, "onCreate");

		setContentView(R.layout.activity_setting_video_area);

		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));

		MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
		((TextView)findViewById(R.id.textViewTitle)).setText(getString(R.string.device_setting_Motion_Zone).toUpperCase());

		progressLayout        = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);

		MyApplication app = (MyApplication)getApplicationContext();
		// Requires intent extras holding "camIndex".
		camIndex = getIntent().getExtras().getInt("camIndex");
		String camModel = getIntent().getExtras().getString("camModel");
		// zoneType is fixed to 4 here, so the branches below show motionZoneView5 together with
		// its Default and All buttons.
		zoneType = 4;

		// setOnClickListener
		findViewById(R.id.buttonBack).setOnClickListener(SettingVideoAreaActivity.this);

		findViewById(R.id.buttonSelectAdd).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonSelectUndo).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonSelectNone).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonSelectDefault).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonSelectAll).setOnClickListener(SettingVideoAreaActivity.this);

		findViewById(R.id.buttonZone1x1).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonZone2x2).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonZone4x4).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonZone8x8).setOnClickListener(SettingVideoAreaActivity.this);
		findViewById(R.id.buttonZone16x16).setOnClickListener(SettingVideoAreaActivity.this);

		motionZoneView4 = findViewById(R.id.viewSelectZone4);
		// motionZoneView4 gets a 16x16 grid and edit flags even when it stays hidden.
		motionZoneView4.setGridSize(16, 16);
		motionZoneView4.setEditable(true, true);
		motionZoneView5 = findViewById(R.id.viewSelectZone5);
		motionZoneView6 = findViewById(R.id.viewSelectZone6);

		// All three views are hidden first; then the block for the current zoneType reveals its
		// view and the controls that onClick handles for it.
		motionZoneView4.setVisibility(View.GONE);
		motionZoneView5.setVisibility(View.GONE);
		motionZoneView6.setVisibility(View.GONE);

		if (zoneType == 3) {
			motionZoneView4.setVisibility(View.VISIBLE);
			findViewById(R.id.buttonZone1x1).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonZone2x2).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonZone4x4).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonZone8x8).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonZone16x16).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonSelectNone).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonSelectAll).setVisibility(View.VISIBLE);
		} else
		if (zoneType == 4) {
			motionZoneView5.setVisibility(View.VISIBLE);
			findViewById(R.id.buttonSelectDefault).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonSelectAll).setVisibility(View.VISIBLE);
		} else if (zoneType == 5) {
			motionZoneView6.setVisibility(View.VISIBLE);
			findViewById(R.id.layoutLeft).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutTop).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutRight).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonSelectAdd).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonSelectUndo).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonSelectNone).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 一時停止状態にする
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		MyLog.log(logTag, "onPause");
		paused = true;
	}

	/**
	 * 一時停止を解除し、デバイス一覧を再取得する
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		MyLog.log(logTag, "onResume");
		paused = false;
		fetchDeviceList();
	}
}
