package app.ui.chime;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

/** Click on the divider of a RemoBellS row: opens or closes it (RowExpandClick). */
public final class RemoBellSToggleClick extends RowExpandClick {
    public RemoBellSToggleClick(RegDeviceViewHolder holder, RegDevicesAdapter adapter, HomeListInfo info) {
        super(holder, adapter, ((HomeListInfo.RemoBellS) info).deviceInfo.getDeviceId());
    }
}
