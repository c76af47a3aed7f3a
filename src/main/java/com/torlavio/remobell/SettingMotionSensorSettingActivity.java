/*
 * Lets the user view and change a camera's motion-detection options: two PIR sensors, each with
 * on/off and a three-step sensitivity, plus video motion with on/off, sensitivity and a zone map.
 * On each resume a background task fetches the device list, takes the camera at the index passed
 * in the intent, and redraws every section from its settings object. Each control edits that
 * settings object in place and queues a save task on the serial executor. A successful save writes
 * the sent values back onto the camera and redraws, or closes the screen if Back was pressed. When
 * the zone map has changed, Back saves it, and the screen closes once that save succeeds or its
 * error dialog is dismissed.
 */
package com.torlavio.remobell;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.camera.CameraInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.motionzone.MySelectZoneView5;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingMotionSensorSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * camId is passed to the zone view on each refresh. camIndex selects the camera from the
     * fetched list and is forwarded to the PIR parameter screen.
     */
    private String camId;
    private int camIndex;

    /**
     * Set by loadDeviceList and cleared only in FetchDeviceListTask.onPostExecute, so no second
     * fetch starts while one is running.
     */
    private boolean isLoading = false;
    /**
     * While true, the progress and dialog calls are skipped, and task results are dropped before
     * they touch the views.
     */
    private boolean isPaused = false;
    /**
     * Once Back sets this, the next successful save closes the screen instead of redrawing it.
     */
    private boolean exitRequested = false;
    /**
     * Stays true across resumes, so a reload after returning from another screen does not reset
     * the zone view.
     */
    private boolean motionMapShown = false;

    /**
     * Null until the first successful fetch; every later fetch replaces it with a fresh object
     * from the list.
     */
    private CameraInfo camera;
    private View progressLayout;
    MySelectZoneView5 motionZoneView;

    private String logTag = "SettingMotionSensorSettingActivity";

    /**
     * Flips videoMotion on the live settings object before the server answers: 0 becomes 1, and
     * any other value, not just 1, becomes 0.
     */
    private void toggleVideoMotion() {
        CameraInfo.CameraSettings config = this.camera.settings;
        config.videoMotion = config.videoMotion == 0 ? 1 : 0;
        this.saveSettings(config, camera.isEnabled(), camera.parseProfile());
    }

    /**
     * A level equal to the stored one returns without a save, so tapping the selected button sends
     * no request. onClick passes 1 for low, 2 for medium and 3 for high.
     */
    private void setVideoSensitivity(int level) {
        CameraInfo.CameraSettings config = this.camera.settings;
        if (level == config.videoSensitivity) {
            return;
        }

        config.videoSensitivity = level;
        this.saveSettings(config, camera.isEnabled(), camera.parseProfile());
    }

    /**
     * The video section shows only when the product code starts with "DC2U", detect is 1 and
     * remark equals "USB" in any letter case; otherwise it is hidden whole. With videoMotion 0 the
     * sensitivity and area rows are hidden, and with 1 they are shown. Any other videoMotion value
     * leaves the switch and rows as they were.
     */
    private void updateVideoMotionViews() {
        boolean isUsbCamera = camera.productCode.startsWith("DC2U");

        if (isUsbCamera && camera.settings.detect == 1 && camera.remark.equalsIgnoreCase("USB")) {
            this.findViewById(R.id.layoutVideoMotion).setVisibility(View.VISIBLE);
            
            View btnOnOff = findViewById(R.id.fl_check_video_motion);
            switch (camera.settings.videoMotion) {
                case 0:
                    btnOnOff.setBackgroundResource(R.drawable.switch_off);
                    findViewById(R.id.llVideoSensitivity).setVisibility(View.GONE);
                    findViewById(R.id.llVideoArea).setVisibility(View.GONE);
                    break;
                case 1:
                    btnOnOff.setBackgroundResource(R.drawable.switch_on);
                    findViewById(R.id.llVideoSensitivity).setVisibility(View.VISIBLE);
                    findViewById(R.id.llVideoArea).setVisibility(View.VISIBLE);
                    
                    // Update sensitivity selection
                    View segV = findViewById(R.id.layoutVideoSensitivityBg);
                    View btnV1 = findViewById(R.id.btnVideoSensitivityHigh);
                    View btnV2 = findViewById(R.id.btnVideoSensitivityMedium);
                    View btnV3 = findViewById(R.id.btnVideoSensitivityLow);
                    
                    // All three buttons are cleared first, so a sensitivity outside 1 to 3 leaves
                    // none selected and the segment keeps its previous background.
                    btnV1.setSelected(false);
                    btnV2.setSelected(false);
                    btnV3.setSelected(false);
                    
                    switch (camera.settings.videoSensitivity) {
                        case 1:
                            segV.setBackgroundResource(R.drawable.segmented_controls_low);
                            btnV3.setSelected(true);
                            break;
                        case 2:
                            segV.setBackgroundResource(R.drawable.segmented_controls_medium);
                            btnV2.setSelected(true);
                            break;
                        case 3:
                            segV.setBackgroundResource(R.drawable.segmented_controls_high);
                            btnV1.setSelected(true);
                            break;
                    }
                    break;
            }
        } else {
            this.findViewById(R.id.layoutVideoMotion).setVisibility(View.GONE);
        }
    }

    private void saveSettings(CameraInfo.CameraSettings config, boolean camEnabled, int camProfile) {
        // The serial executor runs saves one at a time, in order. Each save sends the whole
        // settings object along with the current enabled flag and profile.
        new SaveMotionSettingTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, config, camEnabled, camProfile);
    }

    /**
     * Called after each successful fetch, and after each successful save that does not close the
     * screen.
     */
    private void refreshAllViews() {
        updatePirViews();
        updateVideoMotionViews();
        motionZoneView.setCamId(camId);
        // The stored map is shown once, so later refreshes keep the user's unsaved zone edits.
        if (!motionMapShown) {
            motionZoneView.setMotionMap(camera.settings.videoArea);
            motionMapShown = true;
        }

    }

    /**
     * The PIR section needs a "DC2U" product code and detect equal to 1; unlike the video section,
     * the remark is not checked. Each sensor's switch and sensitivity row follow bit 31 of its
     * packed value, and its buttons follow the 8-bit sensitivity field.
     */
    private void updatePirViews() {
        View btnOnOff;
        View seg;
        View btn1;
        View btn2;
        View btn3;

        boolean isUsbCamera = camera.productCode.startsWith("DC2U");

        if (isUsbCamera && camera.settings.detect == 1) {
            this.findViewById(R.id.layoutPirParams).setVisibility(View.VISIBLE);
            btnOnOff = this.findViewById(R.id.fl_check_pir1);
            if (this.getPirSwitch(0) == 1) {
                btnOnOff.setBackgroundResource(R.drawable.switch_on);//ON
                this.findViewById(R.id.llPir1Sensitivity).setVisibility(View.VISIBLE);
                int currentLevel = this.getPirSensitivity(0);
                seg = this.findViewById(R.id.layoutPir1SensitivityBg);
                btn1 = this.findViewById(R.id.btnPir1SensitivityLow);
                btn2 = this.findViewById(R.id.btnPir1SensitivityMedium);
                btn3 = this.findViewById(R.id.btnPir1SensitivityHigh);
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn3.setSelected(false);
                // PIR1 maps 60 to low, 40 to medium and 35 to high, the same values onClick sends.
                // Any other stored level selects no button; for example, a stored 40 selects the
                // medium segment.
                if(currentLevel == 60) {
                    seg.setBackgroundResource(R.drawable.segmented_controls_low);
                    btn1.setSelected(true);
                }else if(currentLevel == 40) {
                    seg.setBackgroundResource(R.drawable.segmented_controls_medium);
                    btn2.setSelected(true);
                }else if(currentLevel == 35) {
                    seg.setBackgroundResource(R.drawable.segmented_controls_high);
                    btn3.setSelected(true);
                }
            }else {
                btnOnOff.setBackgroundResource(R.drawable.switch_off);//OFF
                this.findViewById(R.id.llPir1Sensitivity).setVisibility(View.GONE);
            }
            btnOnOff = this.findViewById(R.id.fl_check_pir2);
            if (this.getPirSwitch(1) == 1) {
                btnOnOff.setBackgroundResource(R.drawable.switch_on);//ON
                this.findViewById(R.id.llPir2Sensitivity).setVisibility(View.VISIBLE);
                int currentLevel = this.getPirSensitivity(1);
                seg = this.findViewById(R.id.layoutPir2SensitivityBg);
                btn1 = this.findViewById(R.id.btnPir2SensitivityLow);
                btn2 = this.findViewById(R.id.btnPir2SensitivityMedium);
                btn3 = this.findViewById(R.id.btnPir2SensitivityHigh);
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn3.setSelected(false);
                // PIR2 uses its own scale of 100 low, 80 medium and 60 high. So a stored 60 reads
                // as low on PIR1 but high on PIR2.
                if(currentLevel == 100) {
                    seg.setBackgroundResource(R.drawable.segmented_controls_low);
                    btn1.setSelected(true);
                }else if(currentLevel == 80) {
                    seg.setBackgroundResource(R.drawable.segmented_controls_medium);
                    btn2.setSelected(true);
                }else if(currentLevel == 60) {
                    seg.setBackgroundResource(R.drawable.segmented_controls_high);
                    btn3.setSelected(true);
                }
            }else {
                btnOnOff.setBackgroundResource(R.drawable.switch_off);//OFF
                this.findViewById(R.id.llPir2Sensitivity).setVisibility(View.GONE);
            }
            // The row that opens the detailed PIR parameter screen depends on a global flag in
            // MyType, not on the camera.
            if(MyType.pirParamsEnabled ) {
                this.findViewById(R.id.llPirParams).setVisibility(View.VISIBLE);
                this.findViewById(R.id.flPirParams).setVisibility(View.VISIBLE);
            }else {
                this.findViewById(R.id.llPirParams).setVisibility(View.GONE);
                this.findViewById(R.id.flPirParams).setVisibility(View.GONE);
            }
        }else {
            this.findViewById(R.id.layoutPirParams).setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        this.showProgressWithMessage("");
    }

    /**
     * Skipped while paused; showProgress passes an empty message.
     */
    private void showProgressWithMessage(String message) {
        if (isPaused) {
            return;
        }
        MyProgressBar.showCircleProgress(this, progressLayout, message);
    }

    private void hideProgress() {
        if (isPaused) {
            return;
        }
        MyProgressBar.hide(this, progressLayout);
    }

    private void loadDeviceList() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        // Fetches run on the thread pool and saves on the serial executor, so a fetch and a save
        // can be in flight at the same time.
        new FetchDeviceListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // On/off flag is bit 31 of the packed PIR value
    private int getPirSwitch(int index) {
        // The chained shifts total 31. For example, 2147483652, which has bits 31 and 2 set, gives
        // 1, and bits above 31 are masked away.
        long encoded = (index == 0) ? camera.settings.pir1Params : camera.settings.pir2Params;
        return (int)(((encoded >> 1 >> 1 >> 1 >> 2 >> 2 >> 2 >> 2 >> 2 >> 4 >> 8 >> 6) & 1));
    }

    // Sensitivity is bits 17-24 of the packed PIR value
    private int getPirSensitivity(int index) {
        long encoded = (index == 0) ? camera.settings.pir1Params : camera.settings.pir2Params;
        // The shifts total 17. For example, 2152726532 shifted right by 17 is 16424, and masking
        // with 0xFF leaves 40.
        return (int)(((encoded >> 1 >> 1 >> 1 >> 2 >> 2 >> 2 >> 2 >> 2 >> 4) & 0xFF));
    }

    // Repacks the PIR value with bit 31 set to onOff and bit 2 forced on
    private long encodePirStatus(int index, int onOff) {
        long encoded = (index == 0) ? camera.settings.pir1Params : camera.settings.pir2Params;
        // Each bitsN holds the input shifted right by N, so masking its low bits reads the field
        // that starts at bit N.
        long bits1 = encoded >> 1;
        long bits3 = bits1 >> 1 >> 1;
        long bits5 = bits3 >> 2;
        long bits7 = bits5 >> 2;
        long bits9 = bits7 >> 2;
        long bits11 = bits9 >> 2;
        long bits13 = bits11 >> 2;
        long bits17 = bits13 >> 4;

        // The result is rebuilt from the top field down. Each step shifts left by the next field's
        // width and adds that field, so every field returns to its original position and input
        // bits above 31 are dropped. For example, input 0 with onOff 1 gives 2^31 + 4 =
        // 2147483652.
        long encodedResult = onOff;
        // bits17 shifted by 8 more is the input shifted by 25, which yields the 6-bit field at
        // bits 25 to 30.
        encodedResult = (encodedResult << 6) + (int)((bits17 >> 8) & (0x3F));
        encodedResult = (encodedResult << 8) + (int)(bits17 & (0xFF));
        encodedResult = (encodedResult << 4) + (int)(bits13 & (0xF));
        encodedResult = (encodedResult << 2) + (int)(bits11 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits9 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits7 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits5 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits3 & (0x3));
        encodedResult = (encodedResult << 1) + (int)(1);
        encodedResult = (encodedResult << 1) + (int)(bits1 & (0x1));
        encodedResult = (encodedResult << 1) + (int)(encoded & (0x1));

        return encodedResult;
    }

    // Repacks the PIR value with bits 17-24 set to level and bit 2 forced on
    private long encodePirSensitivity(int index, int level) {
        long encoded = (index == 0) ? camera.settings.pir1Params : camera.settings.pir2Params;
        long bits1 = encoded >> 1;
        long bits3 = bits1 >> 1 >> 1;
        long bits5 = bits3 >> 2;
        long bits7 = bits5 >> 2;
        long bits9 = bits7 >> 2;
        long bits11 = bits9 >> 2;
        long bits13 = bits11 >> 2;
        // bits25 is the input shifted right by 25; bits 17 to 24 are skipped because level
        // replaces them.
        long bits25 = bits13 >> 4 >> 8;

        // Shifting bits25 by 6 more reaches bit 31, which is copied unchanged so the on/off state
        // survives a sensitivity change.
        long encodedResult = (int)((bits25 >> 6) & 1);
        encodedResult = (encodedResult << 6) + (int)(bits25 & (0x3F));
        // level is added without a mask, so it must lie in 0 to 255; a larger value would carry
        // into the field at bits 25 to 30. For example, input 2147483648 with level 40 gives
        // 2147483648 + 40 × 131072 + 4 = 2152726532.
        encodedResult = (encodedResult << 8) + level;
        encodedResult = (encodedResult << 4) + (int)(bits13 & (0xF));
        encodedResult = (encodedResult << 2) + (int)(bits11 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits9 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits7 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits5 & (0x3));
        encodedResult = (encodedResult << 2) + (int)(bits3 & (0x3));
        encodedResult = (encodedResult << 1) + (int)(1);
        encodedResult = (encodedResult << 1) + (int)(bits1 & (0x1));
        encodedResult = (encodedResult << 1) + (int)(encoded & (0x1));

        return encodedResult;
    }

    /**
     * Writes the opposite of the current bit-31 state into the live settings object, then saves.
     * An index other than 0 or 1 still saves, with the settings unchanged.
     */
    private void togglePir(int index) {
        CameraInfo.CameraSettings config = this.camera.settings;
        long action = encodePirStatus(index, this.getPirSwitch(index) == 1 ? 0 : 1);
        if (index == 0) {
            config.pir1Params = action;
        } else if (index == 1) {
            config.pir2Params = action;
        }

        this.saveSettings(config, camera.isEnabled(), camera.parseProfile());
    }

    /**
     * Always saves, even when the level matches the stored one, unlike setVideoSensitivity.
     */
    private void setPirSensitivity(int index, int level) {
        CameraInfo.CameraSettings config = this.camera.settings;
        long sensitivity = encodePirSensitivity(index, level);
        if (index == 0) {
            config.pir1Params = sensitivity;
        } else if (index == 1) {
            config.pir2Params = sensitivity;
        }
        this.saveSettings(config, camera.isEnabled(), camera.parseProfile());
    }

    /**
     * exitRequested is set first, so any save that completes afterwards, including one already
     * queued, closes the screen. With no camera loaded, the screen closes at once. The zone map is
     * compared with videoArea as a string, and only a difference triggers a save; the screen then
     * stays open until that save's task closes it.
     */
    @Override
    public void onBackPressed() {
        exitRequested = true;
        if (camera == null) {
            finish();
            return;
        }
        String motionZoneData = motionZoneView.getMotionMap();
        CameraInfo.CameraSettings config = camera.settings;
        if(!motionZoneData.equals(config.videoArea)) {
            config.videoArea = motionZoneData;
            this.saveSettings(config, camera.isEnabled(), camera.parseProfile());
        }else {
            finish();
        }
    }

    /**
     * Running tasks keep going; only the handling of their results checks the flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyLog.log(logTag, "onPause");
        isPaused = true;
    }

    /**
     * Reloads the device list on every resume, so returning from the info or PIR parameter screen
     * refreshes the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyLog.log(logTag, "onResume");
        isPaused = false;

        this.loadDeviceList();
    }

    /**
     * The intent must carry extras holding camIndex and camId. The camera is not loaded here; the
     * onResume that follows fetches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.log(logTag, "onCreate");
        setContentView(R.layout.activity_setting_motion_sensor_setting);

        MyFont.applyRegularFontToAll((ViewGroup) this.findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
        ((TextView) this.findViewById(R.id.textViewTitle)).setText(this.getString(R.string.device_setting_Motion_Sensor_Setting).toUpperCase());

        progressLayout = this.findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressLayout);

        this.motionZoneView = this.findViewById(R.id.viewSelectZone5);

        this.camIndex = this.getIntent().getExtras().getInt("camIndex");
        this.getIntent().getExtras().getString("camModel");
        this.camId = this.getIntent().getExtras().getString("camId");

        this.findViewById(R.id.buttonBack).setOnClickListener(this);
        this.findViewById(R.id.fl_check_pir1).setOnClickListener(this);
        this.findViewById(R.id.fl_check_pir2).setOnClickListener(this);
        this.findViewById(R.id.btnPir1SensitivityHigh).setOnClickListener(this);
        this.findViewById(R.id.btnPir1SensitivityMedium).setOnClickListener(this);
        this.findViewById(R.id.btnPir1SensitivityLow).setOnClickListener(this);
        this.findViewById(R.id.btnPir2SensitivityHigh).setOnClickListener(this);
        this.findViewById(R.id.btnPir2SensitivityMedium).setOnClickListener(this);
        this.findViewById(R.id.btnPir2SensitivityLow).setOnClickListener(this);
        this.findViewById(R.id.llPirParams).setOnClickListener(this);

        this.findViewById(R.id.fl_check_video_motion).setOnClickListener(this);
        this.findViewById(R.id.btnVideoSensitivityHigh).setOnClickListener(this);
        this.findViewById(R.id.btnVideoSensitivityMedium).setOnClickListener(this);
        this.findViewById(R.id.btnVideoSensitivityLow).setOnClickListener(this);
        this.findViewById(R.id.llVideoArea).setOnClickListener(this);

        this.findViewById(R.id.buttonInfo).setOnClickListener(this);
    }

    /**
     * Does nothing while paused. When exitActivity is true, pressing the positive button also
     * closes the screen.
     */
    private void showDialog(String title, String message, boolean exitActivity) {
        if (isPaused) {
            return;
        }

        final MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener dialogClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (exitActivity) {
                    finish();
                }
            }
        };

        dialog.setMessage(title, message);
        dialog.setPositiveButton(dialogClickListener);
        dialog.show();
    }

    /**
     * Error dialogs always close the screen when dismissed.
     */
    private void showErrorDialog(String message) {
        this.showDialog(this.getString(R.string.app_name), message, true);
    }

    /**
     * Switch and sensitivity buttons edit the settings and queue a save directly. Only the info
     * and PIR parameter rows start another screen, and only the PIR screen receives camIndex.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.buttonBack:
                this.onBackPressed();
                break;
            case R.id.buttonInfo:
                intent = new Intent(this, MotionSensorSettingInfoActivity.class);
                break;
            case R.id.llPirParams:
                intent = new Intent(this, SettingPirParamsActivity.class);
                intent.putExtra("camIndex", this.camIndex);
                break;
            case R.id.fl_check_pir1:
                this.togglePir(0);
                break;
            case R.id.fl_check_pir2:
                this.togglePir(1);
                break;
            case R.id.btnPir1SensitivityHigh:
                this.setPirSensitivity(0, 35);
                break;
            case R.id.btnPir1SensitivityMedium:
                this.setPirSensitivity(0, 40);
                break;
            case R.id.btnPir1SensitivityLow:
                this.setPirSensitivity(0, 60);
                break;
            case R.id.btnPir2SensitivityHigh:
                this.setPirSensitivity(1, 60);
                break;
            case R.id.btnPir2SensitivityMedium:
                this.setPirSensitivity(1, 80);
                break;
            case R.id.btnPir2SensitivityLow:
                this.setPirSensitivity(1, 100);
                break;
            case R.id.fl_check_video_motion:
                this.toggleVideoMotion();
                break;
            case R.id.btnVideoSensitivityHigh:
                this.setVideoSensitivity(3);
                break;
            case R.id.btnVideoSensitivityMedium:
                this.setVideoSensitivity(2);
                break;
            case R.id.btnVideoSensitivityLow:
                this.setVideoSensitivity(1);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Keeps only a weak reference to the screen. The sent settings, enabled flag and profile index
     * are stored in fields, so onPostExecute can copy them onto the camera after a success.
     */
    private static class SaveMotionSettingTask extends AsyncTask<Object, Void, Integer> {
        private final WeakReference<SettingMotionSensorSettingActivity> activityRef;
        OpenApiResponse response;
        CameraInfo.CameraSettings sensorConfig;
        boolean enabled;
        int level;

        SaveMotionSettingTask(SettingMotionSensorSettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected Integer doInBackground(Object... params) {
            // These casts follow the argument order saveSettings passes: settings, Boolean enabled
            // flag, Integer profile.
            this.sensorConfig = (CameraInfo.CameraSettings)params[0];
            this.enabled = (Boolean)params[1];
            this.level = (Integer)params[2];
            // The request is sent even if the screen has been paused while the save waited its turn.

            this.response = OpenApi.setCameraSettings(
                activityRef.get().camera.name,
                this.sensorConfig.toConfigString(activityRef.get().camera.productCode),
                CameraInfo.yesNo(this.enabled),
                CameraInfo.profileName(this.level));

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Returns if the screen is gone, or if it is paused; in the paused case the progress
            // overlay is left as it is.
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().isPaused) {
                return;
            }

            activityRef.get().hideProgress();
            if (result == -2) {
                return;
            }

            String errorMessage = null;
            // A null response means no reply arrived. A last code of -111 selects the network
            // message; any other code is appended after " h:".
            if (this.response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errorMessage = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errorMessage = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
            } else {
                // On "0000" the sent values become the camera's state and the views redraw, unless
                // Back was pressed, in which case the screen closes. A "0018" status ends
                // silently, and any other status is shown after " w:".
                if (this.response.resultStatus.equals("0000")) {
                    if (activityRef.get().exitRequested) {
                        activityRef.get().finish();
                    } else {
                        activityRef.get().camera.settings = this.sensorConfig;
                        activityRef.get().camera.enabled = CameraInfo.yesNo(this.enabled);
                        activityRef.get().camera.profileName = CameraInfo.profileName(this.level);
                        activityRef.get().refreshAllViews();
                    }

                    return;
                } else if (this.response.resultStatus.equals("0018")) {
                    return;
                } else {
                    errorMessage = activityRef.get().getString(R.string.common_try_again) + " w:" + this.response.resultStatus;
                }
            }

            // Dismissing this dialog closes the screen.
            activityRef.get().showErrorDialog(errorMessage);
        }
    }

    /**
     * Fetches the device list and replaces the screen's camera with the entry at camIndex.
     */
    private static class FetchDeviceListTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SettingMotionSensorSettingActivity> activityRef;
        OpenApiResponse response;

        FetchDeviceListTask(SettingMotionSensorSettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            MyLog.log(activityRef.get().logTag, "getDeviceList doInBackground");
            // If the screen is already paused, no request is sent and response stays null.
            if (activityRef.get().isPaused) {
                return 0;
            }

            this.response = OpenApi.getDeviceLists();
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().hideProgress();
            // isLoading is cleared before the paused check, so a later resume can start a new
            // fetch.
            activityRef.get().isLoading = false;
            if (activityRef.get().isPaused) {
                return;
            }

            String errorMessage = null;
            if (this.response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errorMessage = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errorMessage = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
            } else {
                if (this.response.resultStatus.equals("0000")) {
                    // camIndex must be a valid position in this list. The zone view keeps its
                    // current map across the replacement because motionMapShown stays set.
                    ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
                    activityRef.get().camera = cameraList.get(activityRef.get().camIndex);
                    if (activityRef.get().camera != null) {
                        activityRef.get().refreshAllViews();
                    }
                    return;
                } else if (this.response.resultStatus.equals("0018")) {
                    return;
                } else {
                    errorMessage = activityRef.get().getString(R.string.common_try_again) + " w:" + this.response.resultStatus;
                }
            }

            activityRef.get().showErrorDialog(errorMessage);
        }
    }
}
