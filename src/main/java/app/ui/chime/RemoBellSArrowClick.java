package app.ui.chime;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

/** Click on the arrow of a RemoBellS row: opens or closes it (RowExpandClick). */
public final class RemoBellSArrowClick extends RowExpandClick {
    public RemoBellSArrowClick(RegDeviceViewHolder holder, RegDevicesAdapter adapter, HomeListInfo info) {
        super(holder, adapter, ((HomeListInfo.RemoBellS) info).deviceInfo.getDeviceId());
    }
}
