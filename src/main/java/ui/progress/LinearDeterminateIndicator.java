/*
 * Drives a determinate linear indicator's animation state through one ObjectAnimator on
 * FRACTION_PROPERTY, built on first use. startAnimator and reset both set segmentIndex back to 1.
 * Both also fill every entry of colors with spec.c[0] combined with the drawable's trackAlpha, so
 * the drawable must be attached before either is called.
 */
package ui.progress;

import android.animation.ObjectAnimator;

import androidx.appcompat.widget.b3_2;
import androidx.appcompat.widget.c_2;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

import com.google.android.material.color.MaterialColors;

import indicator.IndicatorState;

public final class LinearDeterminateIndicator extends IndicatorState {

    public static final b3_2 FRACTION_PROPERTY = new b3_2(Float.class, "animationFraction", 18);

    public final LinearProgressIndicatorSpec spec;
    public final FastOutSlowInInterpolator interpolator;
    public ObjectAnimator animator;
    public boolean animating;
    public float fraction;
    public int segmentIndex = 1;


    public LinearDeterminateIndicator(LinearProgressIndicatorSpec spec) {
        super(3);
        this.spec = spec;
        interpolator = new FastOutSlowInInterpolator();
    }

    @Override
    public final void cancelAnimations() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void reset() {
        animating = true;
        segmentIndex = 1;
        // The cast requires drawable to be a LinearProgressDrawable; any other drawable makes this
        // throw ClassCastException.
        int color = MaterialColors.compositeARGBWithAlpha(spec.c[0], ((LinearProgressDrawable)drawable).trackAlpha);
        Arrays.fill((int[]) colors, color);
    }

    @Override
    public final void setAnimatorCallback(AnimatorCallback callback) {

    }

    @Override
    public final void restart() {

    }

    @Override
    public final void startAnimator() {
        // Built once and reused, so later calls only repeat the color reset and the start. It runs
        // from 0 to 1 every 333 ms.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0, 1);
            animator.setDuration(333L);
            // A null interpolator makes ValueAnimator interpolate linearly.
            animator.setInterpolator(null);
            // INFINITE keeps it repeating until cancelAnimations cancels it.
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.addListener(new c_2(7, this));
        }

        animating = true;
        segmentIndex = 1;
        int color = MaterialColors.compositeARGBWithAlpha(spec.c[0], ((LinearProgressDrawable)drawable).trackAlpha);
        Arrays.fill((int[]) colors, color);
        animator.start();
    }

    @Override
    public final void clearAnimatorCallback() {

    }
}
