/*
 * Adapts the select-AP list activity to OnItemClickListener; it only stores that activity and
 * declares no click-handling method of its own.
 */
package app.registration.callbacks;

import app.ui.chime.OnItemClickListener;

import com.torlavio.remobell.ui.registration.RegSelectAPInfoListActivity;

public final class ApInfoItemClickListener implements OnItemClickListener {
    public final RegSelectAPInfoListActivity activity;

    public ApInfoItemClickListener(RegSelectAPInfoListActivity activity) {
        this.activity = activity;
    }

}
