/*
 * Shows each added string as one row. It inflates rowLayout only when no recycled view is offered,
 * and sets the text of the row's textViewTimezone view.
 */
package app.timezone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torlavio.remobell.R;

/** The server's time zone names, one row each (RegCamTimezoneActivity). */
public class TimezoneListAdapter extends ArrayAdapter<String> {
    private final int rowLayout;

    public TimezoneListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rowLayout must contain a TextView with the id textViewTimezone, or the lookup or setText
        // fails for every row.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ((TextView) row.findViewById(R.id.textViewTimezone)).setText(getItem(position));
        return row;
    }
}
