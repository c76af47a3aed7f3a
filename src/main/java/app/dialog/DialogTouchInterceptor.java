/*
 * Forwards touches that fall outside the dialog's content to the dialog as a rewritten copy, so
 * its outside-touch handling runs, and leaves touches inside unconsumed. Content bounds are
 * rebuilt on every touch from the content view's layout, shifted by the left and top insets
 * captured at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public final class DialogTouchInterceptor implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public DialogTouchInterceptor(@NonNull final Dialog dialog, @NonNull final Rect insets) {
        this.dialog = dialog;
        // Only the left and top insets are copied, as ints, so later edits to the Rect have no
        // effect here.
        insetLeft = insets.left;
        insetTop = insets.top;

        final Context context = dialog.getContext();
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);

        touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull final View view, @NonNull final MotionEvent event) {

        final View contentView = view.findViewById(android.R.id.content);

        // Example: insetLeft 24, content left 0 and width 300 give x from 24 to 324, so a touch at
        // x 10 counts as outside.
        final int contentViewLeftPosition = insetLeft + contentView.getLeft();
        final int contentViewTopPosition = insetTop + contentView.getTop();
        final int contentViewRightPosition = contentViewLeftPosition + contentView.getWidth();
        final int contentViewBottomPosition = contentViewTopPosition + contentView.getHeight();

        final RectF contentRect = new RectF(
                contentViewLeftPosition,
                contentViewTopPosition,
                contentViewRightPosition,
                contentViewBottomPosition);

        if (contentRect.contains(event.getX(), event.getY())) return false;

        final MotionEvent outsideEvent = MotionEvent.obtain(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 every forwarded copy becomes ACTION_DOWN, overriding the UP rewrite above.
        // It is placed at (-touchSlop-1, -touchSlop-1), e.g. (-17, -17) for a slop of 16, one
        // pixel past the slop beyond the top-left edge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
