/*
 * Holds the animation state for an indeterminate linear indicator and drives animationFraction
 * through two ObjectAnimators built on first use. The primary runs from 0 to 1 every 1800 ms and
 * repeats forever; its listener advances segmentIndex on each repeat. The secondary plays once
 * from the current value up to 1, and when it ends it cancels the primary and notifies
 * animationCallback. restart hands control from the primary to the secondary so the current cycle
 * completes. startAnimator and reset set the first two colors entries to spec.c[0] combined with
 * trackAlpha.
 */
package ui.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.b3_2;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import com.google.android.material.color.MaterialColors;

import indicator.IndicatorState;

import res.R;

public final class LinearIndeterminateIndicator extends IndicatorState {

    public static final int[] LINE1_DELAYS = new int[] {533, 567, 850, 750};
    public static final int[] LINE2_DELAYS = new int[] {1267, 1000, 333, 0};

    public static final b3_2 FRACTION_PROPERTY = new b3_2(Float.class, "animationFraction", 19);

    public final LinearProgressIndicatorSpec spec;
    public final Interpolator[] interpolators;
    public ObjectAnimator primaryAnimator;
    public ObjectAnimator secondaryAnimator;
    public Animatable2Compat.AnimationCallback animationCallback = null;
    public float fraction;
    public boolean restarting;
    public int segmentIndex = 0;

    public LinearIndeterminateIndicator(Context context, LinearProgressIndicatorSpec spec) {
        super(2);
        this.spec = spec;

        this.interpolators = new Interpolator[] {
                AnimationUtils.loadInterpolator(context, R.interpolator.linear_indeterminate_line1_head_interpolator),
                AnimationUtils.loadInterpolator(context, R.interpolator.linear_indeterminate_line1_tail_interpolator),
                AnimationUtils.loadInterpolator(context, R.interpolator.linear_indeterminate_line2_head_interpolator),
                AnimationUtils.loadInterpolator(context, R.interpolator.linear_indeterminate_line2_tail_interpolator)
        };
    }

    @Override
    public final void cancelAnimations() {
        // Cancels only the primary animator; a running secondary is left alone.
        if (primaryAnimator != null) {
            primaryAnimator.cancel();
        }
    }

    @Override
    public final void reset() {
        segmentIndex = 0;
        // Only colors[0] and colors[1] are written, so colors needs at least two entries.
        int color = MaterialColors.compositeARGBWithAlpha(spec.c[0], ((LinearProgressDrawable)drawable).trackAlpha);
        ((int[]) colors)[0] = color;
        ((int[]) colors)[1] = color;
    }

    @Override
    public final void setAnimatorCallback(AnimatorCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    @Override
    public final void restart() {
        // Acts only when a secondary exists and is idle, so calls made while it is running change
        // nothing.
        if (secondaryAnimator != null && !secondaryAnimator.isRunning()) {
            cancelAnimations();
            // When the drawable is not visible, the primary is still cancelled but nothing starts
            // in its place.
            if (((LinearProgressDrawable)drawable).isVisible()) {
                secondaryAnimator.setFloatValues(fraction, 1.0F);
                // Scales the duration to the remaining fraction so the finish keeps the primary's
                // speed: at fraction 0.25 it plays from 0.25 to 1 over 1800 * 0.75 = 1350 ms.
                secondaryAnimator.setDuration((long) (1800.0F * (1.0F - fraction)));
                secondaryAnimator.start();
            }
        }
    }

    @Override
    public final void startAnimator() {
        if (primaryAnimator == null) {
            primaryAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0, 1);
            primaryAnimator.setDuration(1800L);
            primaryAnimator.setInterpolator( null);
            primaryAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            primaryAnimator.addListener(new IndicatorAnimatorListener(this,0));
        }

        if (secondaryAnimator == null) {
            // With a single value, ObjectAnimator takes its start from the property's current
            // value when started, so it continues from wherever the fraction is.
            secondaryAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 1);
            secondaryAnimator.setDuration(1800L);
            secondaryAnimator.setInterpolator( null);
            secondaryAnimator.addListener(new IndicatorAnimatorListener(this,1));
        }

        segmentIndex = 0;
        int color = MaterialColors.compositeARGBWithAlpha(spec.c[0], ((LinearProgressDrawable)drawable).trackAlpha);
        ((int[]) colors)[0] = color;
        ((int[]) colors)[1] = color;
        // Only the primary starts here; the secondary is started from restart.
        primaryAnimator.start();
    }

    @Override
    public final void clearAnimatorCallback() {
        animationCallback = null;
    }
}
