package messaging;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of item_viewer (one row of the viewers list): its root and the three views it names. */
public final class ItemViewerBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layoutViewer;
    public final TextView textviewViewerLoginTime;
    public final TextView textviewViewerName;

    public ItemViewerBinding(ConstraintLayout root, ConstraintLayout layoutViewer, TextView textviewViewerLoginTime, TextView textviewViewerName) {
        this.root = root;
        this.layoutViewer = layoutViewer;
        this.textviewViewerLoginTime = textviewViewerLoginTime;
        this.textviewViewerName = textviewViewerName;
    }
}
