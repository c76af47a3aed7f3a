/*
 * Inflates fragment_information and looks up its version, phone model and OS text views and its
 * help and legal rows once, so the fragment reads them from fields. Each field holds what
 * findViewById found, null for an id that is absent from the inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlavio.remobell.R;

/**
 * View binding of fragment_information (InformationFragment): the views the fragment reads, looked
 * up by id.
 */
public final class FragmentInformationBinding {
    private final View root;
    public final TextView textCurrentVersion;
    public final TextView textPhoneModel;
    public final TextView textOsVersion;
    public final View layoutHelp;
    public final View layoutLegal;

    private FragmentInformationBinding(View root) {
        this.root = root;
        textCurrentVersion = root.findViewById(R.id.text_current_version);
        textPhoneModel = root.findViewById(R.id.text_phone_model);
        textOsVersion = root.findViewById(R.id.text_os_version);
        layoutHelp = root.findViewById(R.id.layout_help);
        layoutLegal = root.findViewById(R.id.layout_legal);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, so getRoot and the lookups
        // then refer to the parent rather than the inflated layout.
        return new FragmentInformationBinding(inflater.inflate(R.layout.fragment_information, parent, attachToParent));
    }
}
