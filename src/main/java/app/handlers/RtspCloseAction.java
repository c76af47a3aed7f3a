package app.handlers;

import com.torlavio.remobell.RtspMainActivity;

import kotlin.Unit;

import td.a_2;
import app.kotlin.h_2;

/**
 * Every mode does the same thing, opening the app settings, so the mode value has no effect; Unit
 * is returned in every case.
 */
public final class RtspCloseAction extends h_2 implements a_2 {
    public final int mode;
    public final RtspMainActivity activity;
    public RtspCloseAction(RtspMainActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object r() {
        Unit unit = Unit.INSTANCE;
        RtspMainActivity activity = this.activity;
        switch (mode) {
            case 0:{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.openAppSettings();
                break; }
            case 1 :{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.openAppSettings();
                break;
            }
            default:{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.openAppSettings();
                break;
            }

        }
        return unit;
    }
}
