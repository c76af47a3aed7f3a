/*
 * Inflates one layout and resolves nine child views by id once, in the private constructor, so the
 * static inflate method is the only way to get an instance. Each field is final and holds whatever
 * findViewById returned, which is null when that id is absent from the inflated tree; nothing here
 * checks for that. getRoot hands back the view the constructor received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlavio.remobell.R;

/**
 * View binding of fragment_account (the account tab of MainActivity): the views AccountFragment
 * and AccountClickHandler use, looked up by id.
 */
public final class FragmentAccountBinding {
    private final View root;
    public final Button buttonLogout;
    public final TextView textviewAccountEmail;
    public final TextView textviewAccountViewerName;
    public final LinearLayout layoutChangePassword;
    public final LinearLayout layoutChangePhoneNumber;
    public final LinearLayout layoutViewersManagement;
    public final LinearLayout layoutInfo;
    public final LinearLayout layoutMyCloud;
    public final ProgressBar progressBar;

    private FragmentAccountBinding(View root) {
        this.root = root;
        buttonLogout = root.findViewById(R.id.button_logout);
        textviewAccountEmail = root.findViewById(R.id.textview_account_email);
        textviewAccountViewerName = root.findViewById(R.id.textview_account_viewer_name);
        layoutChangePassword = root.findViewById(R.id.layout_change_password);
        layoutChangePhoneNumber = root.findViewById(R.id.layout_change_phone_number);
        layoutViewersManagement = root.findViewById(R.id.layout_viewers_management);
        layoutInfo = root.findViewById(R.id.layout_info);
        layoutMyCloud = root.findViewById(R.id.layout_my_cloud);
        // The id looked up here is progress_bar_account, not one named like the field.
        progressBar = root.findViewById(R.id.progress_bar_account);
    }

    public View getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, LayoutInflater.inflate returns the parent instead of the
     * inflated layout, so the lookups then search the whole parent and getRoot returns the parent.
     */
    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentAccountBinding(inflater.inflate(R.layout.fragment_account, parent, attachToParent));
    }
}
