/*
 * Reacts to the indeterminate indicator's animators, with type choosing the behavior: type 0
 * handles repeats and type 1 handles the end. Any other combination only calls the adapter's
 * default.
 */
package ui.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {

    public final int type;
    public final LinearIndeterminateIndicator owner;

    public IndicatorAnimatorListener(LinearIndeterminateIndicator owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (type) {
            case 0:
                super.onAnimationRepeat(animation);
                // Advances to the next segment, wrapping at the length of spec.c: with 3 entries
                // the index goes 0, 1, 2, 0. restarting is then set to true on the owner.
                owner.segmentIndex = (owner.segmentIndex + 1) % owner.spec.c.length;
                owner.restarting = true;
                break;
            default:
                super.onAnimationRepeat(animation);
                break;

        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 1:
                super.onAnimationEnd(animation);
                // Cancels the owner's primary animator first, then calls a() on animationCallback
                // only when one is set.
                owner.cancelAnimations();
                if (owner.animationCallback != null) {
                    owner.animationCallback.a();
                }
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }
}
