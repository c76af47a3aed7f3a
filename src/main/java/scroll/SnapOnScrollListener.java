/*
 * Tracks which item a SnapHelper has snapped to in a RecyclerView and calls the callback with that
 * item's adapter position whenever scrolling comes to rest on a different item than the last one
 * reported.
 */
package scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports the position a SnapHelper settles on (the banner pager in ShopFragment) each time it
 * changes, once scrolling stops.
 */
public final class SnapOnScrollListener extends RecyclerView.OnScrollListener {
    private final SnapHelper snapHelper;
    private final Function1<Integer, Unit> onSnapPositionChange;
    /**
     * Starting at NO_POSITION makes the first settled item always reported.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(SnapHelper snapHelper, Function1<Integer, Unit> onSnapPositionChange) {
        this.snapHelper = snapHelper;
        this.onSnapPositionChange = onSnapPositionChange;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Positions passed during dragging or settling are ignored; only rest counts.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) return;
        int position = layoutManager.getPosition(snapView);
        // Coming to rest on the same item again calls nothing.
        if (position != snapPosition) {
            snapPosition = position;
            onSnapPositionChange.invoke(position);
        }
    }
}
