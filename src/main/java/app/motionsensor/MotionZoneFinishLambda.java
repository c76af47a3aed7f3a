/*
 * Closes a motion-zone settings activity as a zero-argument Kotlin callback that returns Unit. The
 * captured kind only selects one of three identical branches, so every kind behaves the same.
 */
package app.motionsensor;

import android.app.Activity;

import com.torlavio.remobell.ui.settings.SettingDetailMotionZoneActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MotionZoneFinishLambda extends Lambda implements Function0 {
    public final int kind;

    public final SettingDetailMotionZoneActivity activity;

    /**
     * Arity is fixed at 0 to match Function0; kind is stored without a range check.
     */
    public MotionZoneFinishLambda(SettingDetailMotionZoneActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    // Every kind closes the activity unless it is already finishing.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Activity reference = activity;
        switch (kind) {
            case 0: {
                int i = SettingDetailMotionZoneActivity.DEFAULT_FLAG;
                // Skipping finish() while the activity is already finishing keeps repeated
                // invocations from finishing it twice.
                if (!reference.isFinishing()) {
                    reference.finish();
                }

                return unit;
            }
            case 1: {
                int i = SettingDetailMotionZoneActivity.DEFAULT_FLAG;
                if (!reference.isFinishing()) {
                    reference.finish();
                }

                return unit;
            }
            // Handles kind 2 and any other value that is not 0 or 1.
            default: {
                int i = SettingDetailMotionZoneActivity.DEFAULT_FLAG;
                if (!reference.isFinishing()) {
                    reference.finish();
                }

                return unit;
            }
        }
    }
}
