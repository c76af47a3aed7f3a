package com.torlavio.remobell.databinding;

public class ActivitySettingDetailMotionSensitivityBindingImpl$OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity value;
        @Override
        public final void onClick(android.view.View view) {
            // value must be assigned before any click arrives; if it is null, this throws
            // NullPointerException.
            value.motionSensitivityTimepickerButtonClick(view);
        }
    }
