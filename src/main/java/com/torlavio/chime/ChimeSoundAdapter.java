/*
 * Renders the chime's sound list and tracks one selected row by its position. The owner sets the
 * position, and getView marks only the matching row with the check image and the selected state;
 * -1 marks no row. Rows are reused when a convertView is handed back.
 */
package com.torlavio.chime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torlavio.remobell.R;

/**
 * The chime's ringtones, one row each: the sound's name (from ChimeSoundList when the key is known,
 * else the server's title) and a mark on the selected one.
 */
public class ChimeSoundAdapter extends ArrayAdapter<ChimeSoundInfo> {
    private final int rowLayout;
    /**
     * -1 means no row is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ChimeSoundAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    /**
     * Only stores the position; rows already on screen keep their old mark until they are drawn
     * again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ChimeSoundInfo sound = getItem(position);
        TextView name = row.findViewById(R.id.textViewSoundName);
        // A null key, or one that ChimeSoundList doesn't know, falls back to the server's title.
        if (sound.key != null && ChimeSoundList.containsSound(sound.key)) {
            name.setText(ChimeSoundList.getNameResId(sound.key));
        } else {
            name.setText(sound.title);
        }
        // INVISIBLE rather than GONE keeps the image's space in the row, whether or not the row is
        // checked.
        row.findViewById(R.id.imageViewCheck).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        row.setSelected(position == selectedPosition);
        return row;
    }
}
