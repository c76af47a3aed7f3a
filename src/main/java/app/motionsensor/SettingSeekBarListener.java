/*
 * Listens to seek bars on two settings screens, with kind choosing which bar: 0 is the day-time
 * motion sensitivity bar, 1 the night-time one, and any other value the chime volume bar. Moving
 * the thumb only logs the progress, and values are written and saved when the thumb is released.
 * For sensitivity the released progress goes into the activity's dayTimeValue or nightTimeValue
 * before saveSettings runs; for volume the listener logs and calls
 * SettingChimeSoundActivity.saveChimeSetting. The activity is cast without a check, so it must be
 * the screen class matching kind.
 */
package app.motionsensor;

import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.build.AppLog;
import app.build.DebugFlags;
import app.logging.LoggerUtil;

import com.torlavio.remobell.ui.adapter.SettingChimeSoundAdapter;
import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity;
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity;

import kotlin.jvm.internal.Intrinsics;

import util.LogBuilder;

public final class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final AppCompatActivity activity;

    public SettingSeekBarListener(AppCompatActivity activity, int type) {
        kind = type;
        this.activity = activity;
    }

    private void handleNightTimeSeekBar(SeekBar seekBar) {
    }

    private void handleVolumeSeekBar(SeekBar seekBar) {
    }

    private void handleDayTimeSeekBar(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StringBuilder builder;
        int kind = this.kind;
        // Nothing is stored or saved here, however often progress changes during a drag; only
        // onStopTrackingTouch writes values.
        if (kind == 0) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            builder = (new StringBuilder()).append("[onProgressChanged]dayTimeSeekBar_sensor:").append(progress);
            Intrinsics.checkNotNullParameter(builder.toString(), "message");
            if (DebugFlags.enabled) {
                LoggerUtil.verbose("::", "SettingDetailMotionSensitivityActivity", "::", builder.toString());
            }
        }
        else if (kind == 1) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            builder = (new StringBuilder()).append("[onProgressChanged]nightTimeSeekBar_sensor:").append(progress);
            Intrinsics.checkNotNullParameter(builder.toString(), "message");
            if (DebugFlags.enabled) {
                LoggerUtil.verbose("::", "SettingDetailMotionSensitivityActivity", "::", builder.toString());
            }
        }
        else {
            AppLog.log("SettingChimeSoundActivity", "[seekBarChangeListener]progress:" + progress);
            // The volume log scales progress by ten, so a progress of 7 is logged as 70.
            LogBuilder.log(progress * 10, "[onProgressChanged]volumeSeekBar:", "SettingChimeSoundActivity");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing to do when tracking starts.
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        if (kind == 0) {
            if (DebugFlags.enabled) {
                LoggerUtil.verbose("::", "SettingDetailMotionSensitivityActivity", "::", "[onStopTrackingTouch]dayTimeSeekBar");
            }

            // A null seek bar returns before saveSettings, so for that call neither the field nor
            // the save is touched.
            if (seekBar != null) {
                // The released position is written into the activity field before the save call
                // below it.
                int progress = seekBar.getProgress();
                ((SettingDetailMotionSensitivityActivity) this.activity).dayTimeValue = progress;
            }
            else {
                return;
            }

            ((SettingDetailMotionSensitivityActivity) this.activity).saveSettings();
        }
        else if (kind == 1) {
            if (DebugFlags.enabled) {
                LoggerUtil.verbose("::", "SettingDetailMotionSensitivityActivity", "::", "[onStopTrackingTouch]nightTimeSeekBar");
            }

            if (seekBar != null) {
                int progress = seekBar.getProgress();
                ((SettingDetailMotionSensitivityActivity) this.activity).nightTimeValue = progress;
            }
            else {
                return;
            }

            ((SettingDetailMotionSensitivityActivity) this.activity).saveSettings();
        }
        else {
            // The volume branch throws NullPointerException on a null seek bar, whereas the
            // sensitivity branches simply return.
            Intrinsics.checkNotNull(seekBar);
            LogBuilder.log(seekBar.getProgress() * 10, "[onStopTrackingTouch]volumeSeekBar:", "SettingChimeSoundActivity");
            SettingChimeSoundActivity chimeActivity = (SettingChimeSoundActivity) this.activity;
            SettingChimeSoundAdapter soundAdapter = chimeActivity.soundAdapter;
            // If the chime screen has not yet set soundAdapter, this throws, so the adapter must
            // be built before the user can release the bar.
            if (soundAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundAdapter");
                throw null;
            }
            // The selected position is read only for the log line, which prints it under two
            // labels; this branch stores no value from the bar on the chime activity.
            int selected = soundAdapter.selectedPosition;
            AppLog.log("SettingChimeSoundActivity", "[onStopTrackingTouch]selected:" + selected + ", selectedItemPosition:" + selected);
            SettingChimeSoundActivity.saveChimeSetting(chimeActivity);
        }
    }
}
