/*
 * Draws a row of page dots over a horizontally scrolling RecyclerView. Every dot is painted in the
 * inactive color first. The dot for the first visible item is then painted in the active color,
 * and as that item scrolls off, its dot shrinks and the next dot grows. All sizes are scaled by
 * the system display density.
 */
package com.torlavio.remobell.ui.home.banner;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class DotsPagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Density comes from the system resources rather than the RecyclerView's context.
     */
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /**
     * With density 2 this is 84 px; the dots sit half of it, 42 px, above the bottom edge, moved
     * down by verticalOffset.
     */
    public final int bottomMargin = (int) (42 * DENSITY);

    public final float dotDiameter;

    public final float dotSpacing;

    public final float verticalOffset = 2 * DENSITY;

    public final int activeColor = -12303292;

    public final int inactiveColor = -7829368;

    public final Paint paint;

    public final AccelerateDecelerateInterpolator interpolator;

    public DotsPagerIndicatorDecoration() {
        float density = DENSITY;
        this.dotDiameter = 8 * density;
        this.dotSpacing = this.dotDiameter;
        this.interpolator = new AccelerateDecelerateInterpolator();
        Paint it = new Paint();
        it.setStrokeCap(Paint.Cap.ROUND);
        it.setStrokeWidth(this.verticalOffset);
        it.setStyle(Paint.Style.FILL);
        it.setAntiAlias(true);
        this.paint = it;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        Objects.requireNonNull(adapter);
        int itemCount = adapter.getItemCount();
        float dotDiameter = this.dotDiameter;
        // Clamped so an empty adapter gives zero gaps rather than minus one.
        float gapCount = Math.max(0, itemCount - 1);
        float dotSpacing = this.dotSpacing;
        // Left edge of the horizontally centered row of dots
        float startX = (parent.getWidth() - (gapCount * dotSpacing + itemCount * dotDiameter)) / 2.0F;
        float y = parent.getHeight() - this.bottomMargin / 2.0F + this.verticalOffset;
        Paint it = this.paint;
        it.setColor(this.inactiveColor);
        // Center-to-center step between dots, 16 px in the example above.
        float itemWidth = dotDiameter + dotSpacing;
        float x = startX;
        for (int i = 0; i < itemCount; i++) {
            float radius = dotDiameter / 2;
            canvas.drawCircle(radius + x, y, radius, it);
            x += itemWidth;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is laid out; only the inactive dots
        // are drawn then.
        if (activePosition == -1) {
            return;
        }
        View activeChild = layoutManager.findViewByPosition(activePosition);
        Objects.requireNonNull(activeChild);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        // Scroll progress of the current page drives the highlighted dot
        float interpolation = this.interpolator.getInterpolation((float) (left * -1) / width);
        it.setColor(this.activeColor);
        if (interpolation == 0.0F) {
            float radius = dotDiameter / 2;
            canvas.drawCircle(itemWidth * activePosition + startX + radius, y, radius, it);
        } else {
            float dp = dotDiameter / 2;
            float dpp = itemWidth * activePosition + startX + dp;
            // In the first half of a swipe the current dot shrinks. At 0.25 its radius is half of
            // full size, and at 0.5 it is zero.
            if (interpolation <= 0.5D) {
                canvas.drawCircle(dpp, y, (1 - interpolation * 2) * dp, it);
            }
            // In the second half the next dot, one step to the right, grows. At 0.75 its radius is
            // half of full size.
            if (interpolation > 0.5D) {
                canvas.drawCircle(dpp + dotDiameter + dotSpacing, y, (interpolation * 2 - 1) * dp, it);
            }
        }
    }
}
