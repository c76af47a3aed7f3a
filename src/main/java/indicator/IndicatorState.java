package indicator;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * The animation state of an indeterminate progress indicator (Material's
 * IndeterminateAnimatorDelegate): the drawable it animates, and per indicator segment its start
 * and end offsets (offsets, two floats a segment) and its colour (colors).
 */
public abstract class IndicatorState {
    public Drawable drawable;
    public final Object offsets;
    public final Object colors;

    protected IndicatorState(int indicatorCount) {
        offsets = new float[indicatorCount * 2];
        colors = new int[indicatorCount];
    }

    public abstract void cancelAnimations();

    public abstract void reset();

    public abstract void setAnimatorCallback(AnimatorCallback callback);

    public abstract void restart();

    public abstract void startAnimator();

    public abstract void clearAnimatorCallback();

    /** Told when the animators have run to their end. */
    public abstract static class AnimatorCallback extends Animatable2Compat.AnimationCallback {
    }
}
