/*
 * Forwards a view click to the owning ClickCallback, passing the fixed index captured at
 * construction so one callback can serve many views.
 */
package app.listeners;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final int index;
    public final ClickCallback owner;

    public IndexClickListener(ClickCallback ownerAdapter, int index) {
        this.owner = ownerAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        owner.onClick(index);
    }
}
