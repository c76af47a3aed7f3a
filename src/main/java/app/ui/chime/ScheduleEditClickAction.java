/*
 * Click action for a schedule row that opens SettingDetailScheduleAddEditActivity to edit the
 * schedule at position. It goes through the adapter's listener, the main schedule activity, and
 * does nothing unless that activity's cached text is "on". The intent carries the edit key, the
 * position, cam_id, and an AllSchedule built from the switch state and the schedule list, packed
 * inside a nested Bundle.
 */
package app.ui.chime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlavio.remobell.model.AllSchedule;
import com.torlavio.remobell.model.Schedules;
import com.torlavio.remobell.ui.adapter.ScheduleListAdapter;
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity;
import com.torlavio.remobell.ui.settings.SettingDetailScheduleMainActivity;

import app.databinding.SettingsListBindingBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScheduleEditClickAction extends Lambda implements Function1 {
    public final ScheduleListAdapter adapter;
    public final int position;

    public ScheduleEditClickAction(ScheduleListAdapter scheduleListAdapter, int i) {
        super(1);
        this.adapter = scheduleListAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        ScheduleListAdapter scheduleListAdapter = this.adapter;
        new Schedules(scheduleListAdapter.data);
        // An unset listener fails with UninitializedPropertyAccessException instead of a null
        // dereference.
        SettingDetailScheduleMainActivity listener = scheduleListAdapter.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sItemClickListener");
            throw null;
        }
        SettingDetailScheduleMainActivity settingDetailScheduleMainActivity = listener;
        // Any cached text other than "on", including null, makes the click return Unit without
        // starting anything.
        if (Intrinsics.areEqual(settingDetailScheduleMainActivity.getCachedText(), "on")) {
            // String.valueOf turns a missing extra into the text "null", so cam_id is never null
            // in the new intent.
            String stringExtra = String.valueOf(settingDetailScheduleMainActivity.getIntent().getStringExtra("cam_id"));
            Intent intent = new Intent(settingDetailScheduleMainActivity, SettingDetailScheduleAddEditActivity.class);
            intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader());
            SettingsListBindingBase settingsListBindingBase = settingDetailScheduleMainActivity.binding;
            SettingsListBindingBase momentarySwitch = null;
            if (settingsListBindingBase != null) {
                momentarySwitch = settingsListBindingBase;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The activity's getEmptyCallback function turns the switch's checked state into the
            // String stored in AllSchedule.
            String switchState = (String) settingDetailScheduleMainActivity.getEmptyCallback().invoke(Boolean.valueOf(momentarySwitch.toggleSwitch.isChecked()));
            ScheduleListAdapter scheduleListAdapter2 = settingDetailScheduleMainActivity.scheduleListAdapter;
            if (scheduleListAdapter2 != null) {
                // The schedule list comes from the activity's own scheduleListAdapter, which must
                // be initialized, or the click throws.
                AllSchedule allSchedule = new AllSchedule(switchState, scheduleListAdapter2.data);
                intent.putExtra("key", "edit_schedule_key");
                intent.putExtra("position", this.position);
                intent.putExtra("cam_id", stringExtra);
                Bundle bundle = new Bundle();
                // AllSchedule is parcelled inside a Bundle stored under bundle_edit_schedule_data
                // rather than put on the intent directly.
                bundle.putParcelable("edit_schedule_data", allSchedule);
                intent.putExtra("bundle_edit_schedule_data", bundle);
                settingDetailScheduleMainActivity.startActivity(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleListAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
