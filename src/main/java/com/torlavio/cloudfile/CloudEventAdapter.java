/*
 * Renders cloud events one row per EventInfo: its type, its time formatted down to the second, and
 * a checkbox bound to the event's selected flag, shown only in select mode. The thumbnail is
 * decoded from the file at getCloudImagePrefix when that file exists. The owner switches select
 * mode and must refresh the list for rows to redraw.
 */
package com.torlavio.cloudfile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavio.remobell.R;

import java.io.File;

/**
 * HomeActivity's cloud event list: a row per event with its downloaded thumbnail (the cached
 * cloud image, once there), its type and time; in select mode each row shows whether it is
 * picked for deletion.
 */
public class CloudEventAdapter extends ArrayAdapter<EventInfo> {
    private final int rowLayout;
    /**
     * Starts off, so the checkboxes stay GONE until the owner turns select mode on.
     */
    private boolean selectMode = false;

    public CloudEventAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        EventInfo event = getItem(position);
        CheckBox check = row.findViewById(R.id.cloud_row_check);
        check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The box is set from the event on every bind, so a reused row doesn't keep the previous
        // event's tick.
        check.setChecked(event.selected);
        ((TextView) row.findViewById(R.id.cloud_row_type)).setText(event.type);
        ((TextView) row.findViewById(R.id.cloud_row_time)).setText(event.formatTime("yyyy-MM-dd HH:mm:ss"));
        ImageView thumb = row.findViewById(R.id.cloud_row_thumb);
        String path = event.getCloudImagePrefix();
        // The file is checked on every bind; a missing file clears the image, so a reused row
        // doesn't show another event's thumbnail.
        if (new File(path).exists()) {
            thumb.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            thumb.setImageDrawable(null);
        }
        return row;
    }
}
