package com.torlavio.remobell;

import android.app.Activity;
import android.os.Bundle;

/**
 * The motion sensor setting's information page, opened by the info button of
 * SettingMotionSensorSettingActivity: its title and a back button.
 */
public class MotionSensorSettingInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_sensor_setting_info);
        findViewById(R.id.buttonBack).setOnClickListener(v -> onBackPressed());
    }
}
