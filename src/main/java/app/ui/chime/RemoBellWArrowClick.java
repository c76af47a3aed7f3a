package app.ui.chime;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

/** Click on the arrow of a RemoBellW row: opens or closes it (RowExpandClick). */
public final class RemoBellWArrowClick extends RowExpandClick {
    public RemoBellWArrowClick(RegDeviceViewHolder holder, RegDevicesAdapter adapter, HomeListInfo info) {
        super(holder, adapter, ((HomeListInfo.RemoBellW) info).deviceInfo.getDeviceId());
    }
}
