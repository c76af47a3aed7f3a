package app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.remobell.R;

/**
 * The older ViewerActivity's list of the account's viewers (phones): a row per viewer with its
 * nickname and last access. In edit mode each row shows a delete mark; the selected row is the
 * one being deleted.
 */
public class ViewerListAdapter extends ArrayAdapter<OpenApiResponse.Member> {
    private final int rowLayout;
    private boolean editMode = false;

    public ViewerListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        OpenApiResponse.Member member = getItem(position);
        ((TextView) row.findViewById(R.id.viewer_row_name)).setText(member.phone);
        ((TextView) row.findViewById(R.id.viewer_row_date)).setText(member.getLastAccessedText(getContext()));
        row.findViewById(R.id.viewer_row_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.setBackgroundColor(member.selected ? 0xFFE0E0E0 : 0x00000000);
        return row;
    }
}
