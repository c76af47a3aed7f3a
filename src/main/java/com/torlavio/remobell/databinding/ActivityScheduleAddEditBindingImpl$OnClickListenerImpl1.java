package com.torlavio.remobell.databinding;

public class ActivityScheduleAddEditBindingImpl$OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity value;
        @Override
        public final void onClick(android.view.View view) {
            // value must be assigned before a click; if it is null, this throws
            // NullPointerException.
            value.scheduleTimepickerButtonClick(view);
        }
    }
