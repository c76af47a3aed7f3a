package app.ui.chime;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

/** Click on the divider of a RemoBell row: opens or closes it (RowExpandClick). */
public final class RemoBellToggleClick extends RowExpandClick {
    public RemoBellToggleClick(RegDeviceViewHolder holder, RegDevicesAdapter adapter, HomeListInfo info) {
        super(holder, adapter, ((HomeListInfo.RemoBell) info).deviceInfo.getDeviceId());
    }
}
