package com.torlavio.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torlavio.remobell.R;

/**
 * DeviceActivity's list: a row per camera or chime with its name and model code. In delete mode
 * each row shows a delete mark; a row whose online flag is set is the one being deleted and is
 * highlighted.
 */
public class DeviceListAdapter extends ArrayAdapter<DeviceInfo> {
    private final int rowLayout;
    private boolean deleteMode = false;

    public DeviceListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        DeviceInfo device = getItem(position);
        ((TextView) row.findViewById(R.id.device_row_name)).setText(device.name);
        // DeviceInfo keeps the model code (cam_model_nm / chime_model_nm) in mac
        ((TextView) row.findViewById(R.id.device_row_model)).setText(device.mac);
        row.findViewById(R.id.device_row_delete).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        row.setSelected(device.online);
        row.setBackgroundColor(device.online ? 0xFFE0E0E0 : 0x00000000);
        return row;
    }
}
