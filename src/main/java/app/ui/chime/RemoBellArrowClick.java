package app.ui.chime;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

/** Click on the arrow of a RemoBell row: opens or closes it (RowExpandClick). */
public final class RemoBellArrowClick extends RowExpandClick {
    public RemoBellArrowClick(RegDeviceViewHolder holder, RegDevicesAdapter adapter, HomeListInfo info) {
        super(holder, adapter, ((HomeListInfo.RemoBell) info).deviceInfo.getDeviceId());
    }
}
