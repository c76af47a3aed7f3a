package com.torlavio.ap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torlavio.remobell.R;

/**
 * The access points a device reported (CamProto AP list, reply 204), one row each: the SSID and its
 * signal strength. RegCamInputApInfoActivity fills, sorts and reads it.
 */
public class ApListAdapter extends ArrayAdapter<ApInfo> {
    private final int rowLayout;

    public ApListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ApInfo ap = getItem(position);
        ((TextView) row.findViewById(R.id.textViewApSsid)).setText(ap.ssid);
        ((TextView) row.findViewById(R.id.textViewRssi)).setText(ap.rssi + " dBm");
        return row;
    }
}
