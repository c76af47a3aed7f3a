/*
 * Lets the user choose one of three WDR modes for a camera through a radio group and uploads the
 * choice when the screen is left. onResume starts LoadDeviceListTask; its result sets camera and,
 * on the first load, checks the radio button for the stored wdrMode. The group's change listener
 * only swaps the preview background. A back press maps the checked button to 0, 1 or 2 and, if
 * that differs from the stored mode, SaveWdrTask uploads the settings and closes the screen on
 * success. The paused flag suppresses network calls and UI updates between onPause and onResume.
 */
package com.torlavio.remobell;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.camera.CameraInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingWDRActivity extends AppCompatActivity implements View.OnClickListener
{
	private View progressLayout;
	/**
	 * The background of this layout previews the checked mode.
	 */
	private ConstraintLayout wdrLayout;
	private RadioGroup wdrModeGroup;
	private CameraInfo camera;
	private String logTag = "SettingWDRActivity";
	/**
	 * Prevents overlapping list loads and is cleared when a load posts its result.
	 */
	private boolean loadingDevices = false;
	private boolean paused = false;
	private int camIndex;

	/**
	 * Uploads the full settings for the loaded camera. The params must be (CameraSettings, Boolean
	 * enabled, Integer profile index) to match the casts below. The activity is held only through
	 * a weak reference.
	 */
	private static class SaveWdrTask extends AsyncTask<Object, Void, Integer>
	{
		private final WeakReference<SettingWDRActivity> activityRef;
		CameraInfo.CameraSettings setting;
		boolean flag;
		int index;
		OpenApiResponse response;

		SaveWdrTask(SettingWDRActivity context)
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
			String disable = CameraInfo.yesNo(flag);
			String hour = CameraInfo.profileName(index);
			response = OpenApi.setCameraSettings(name, setting.toConfigString(productCode), disable, hour);
			return responseCode;
		}

		@Override
		protected void onPostExecute(Integer responseCode)
		{
			if(activityRef.get() == null) return;
			if(activityRef.get().paused) return;
			activityRef.get().showProgress();
			if (responseCode == -2) return;

			// A null response shows the network message for code -111, otherwise the code after
			// "h:". Status "0000" closes the screen, "0018" returns silently, and other statuses
			// are shown after "w:". The error dialog finishes the activity.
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
			activityRef.get().showLoading();
		}
	}

	private void saveSettings(CameraInfo.CameraSettings settings, boolean enabled, int hour)
	{
		new SaveWdrTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, settings, enabled, hour);
	}

	private static class LoadDeviceListTask extends AsyncTask<Void, Void, Integer>
	{
		private final WeakReference<SettingWDRActivity> activityRef;
		OpenApiResponse response;

		LoadDeviceListTask(SettingWDRActivity context)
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
			// Reset before the paused check so a later onResume can load again.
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
				// camera is replaced on every successful load. The stored wdrMode is shown only
				// on the first load, so a choice survives a resume.
				boolean firstLoad = activityRef.get().camera == null;
				// camIndex must be a valid position in the returned list.
				activityRef.get().camera = cameraList.get(activityRef.get().camIndex);
				if (firstLoad && activityRef.get().camera != null) {
					// 設定値の反映
					activityRef.get().applyWdrMode();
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

	private void showProgress()
	{
		if(paused) return;
		MyProgressBar.hide(this, progressLayout);
	}

	private void fetchDeviceList()
	{
		if(loadingDevices) return;
		loadingDevices = true;
		new LoadDeviceListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Maps 0, 1 and 2 to All, Horizontal and Vertical; any other value leaves the group unchanged.
	 * Checking a button fires the group listener, which also updates the preview background.
	 */
	private void applyWdrMode()
	{
		// WDRモードをラジオボタンに反映
		int wdrMode = camera.settings.wdrMode;
		if (wdrMode == 0) {
			((RadioButton)findViewById(R.id.radioButtonWDRAll)).setChecked(true);
		} else if (wdrMode == 1) {
			((RadioButton)findViewById(R.id.radioButtonWDRHorizontal)).setChecked(true);
		} else if (wdrMode == 2) {
			((RadioButton)findViewById(R.id.radioButtonWDRVertical)).setChecked(true);
		}
	}

	private void showError(String message)
	{
		showDialog(getString(R.string.app_name), message, true);
	}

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
		if (camera == null) {
			finish();
			return;
		}
		// If no button is checked (-1) or the id is unknown, value stays 0. For example, with
		// stored mode 2 and Horizontal checked, value 1 differs, so the settings are mutated and
		// uploaded; with equal values the screen simply closes.
		int selectedId = wdrModeGroup.getCheckedRadioButtonId();
		int value = 0;
		if (selectedId == R.id.radioButtonWDRAll) {
			value = 0;
		} else if (selectedId == R.id.radioButtonWDRHorizontal) {
			value = 1;
		} else if (selectedId == R.id.radioButtonWDRVertical) {
			value = 2;
		}
		if (value != camera.settings.wdrMode) {
			camera.settings.wdrMode = value;
			saveSettings(camera.settings, camera.isEnabled(), camera.parseProfile());
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view)
	{
		// Back is the only button registered with this listener.
		if(view.getId() == R.id.buttonBack)
		{
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyLog.log(logTag, "onCreate");

		setContentView(R.layout.activity_setting_wdr);

		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));

		MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
		((TextView)findViewById(R.id.textViewTitle)).setText(getString(R.string.device_setting_wdr_title).toUpperCase());

		progressLayout        = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressLayout);

		MyApplication app = (MyApplication)getApplicationContext();
		// Requires intent extras holding "camIndex".
		camIndex = getIntent().getExtras().getInt("camIndex");
		findViewById(R.id.buttonBack).setOnClickListener(SettingWDRActivity.this);

		// selectedListener
		wdrLayout = (ConstraintLayout)findViewById(R.id.layoutWDRMode);
		// Starts with the All preview, before any stored mode has been applied.
		wdrLayout.setBackgroundResource(R.drawable.wdrmode_default);
		wdrModeGroup = (RadioGroup)findViewById(R.id.radioGroupWDRMode);
		// Updates only the preview; the mode to save is read from the group in onBackPressed.
		wdrModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				if(checkedId == R.id.radioButtonWDRAll) {
					wdrLayout.setBackgroundResource(R.drawable.wdrmode_default);
				} else if(checkedId == R.id.radioButtonWDRHorizontal) {
					wdrLayout.setBackgroundResource(R.drawable.wdrmode_horizontal);
				} else if(checkedId == R.id.radioButtonWDRVertical) {
					wdrLayout.setBackgroundResource(R.drawable.wdrmode_vertical);
				}
			}
		});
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
