/*
 * Plain view binding, not a ViewDataBinding, for a debug settings screen that keeps only its root
 * ConstraintLayout and the debug RadioGroup. bind checks seven child views in a fixed order, stops
 * at the first one not found and throws naming its resource, and builds the binding only when all
 * are present. getRoot returns the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

import app.build.ViewFinder;

public final class DebugSettingBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final RadioGroup debugGroup;
    public DebugSettingBinding(
        @androidx.annotation.NonNull ConstraintLayout rootView,
        @androidx.annotation.NonNull RadioGroup debugGroup
    ) {
        this.rootView = rootView;
        this.debugGroup = debugGroup;
    }

    /**
     * Each found view is also cast, so a view of the wrong class throws ClassCastException before
     * any later lookup runs.
     */
    public static DebugSettingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // A null lookup records its id and breaks out of this block; reaching the return inside it
        // means all seven views were found.
        missingId: {

        // The radio buttons, layout and text are checked for presence and type but not kept;
        // group_debug is the only child stored.
        RadioButton debug_0 = (RadioButton)ViewFinder.findChildView(rootView, R.id.debug_0);
        if (debug_0 == null) {
                id = R.id.debug_0;
                break missingId;
        }

        RadioButton debug_1 = (RadioButton)ViewFinder.findChildView(rootView, R.id.debug_1);
        if (debug_1 == null) {
                id = R.id.debug_1;
                break missingId;
        }

        RadioButton debug_2 = (RadioButton)ViewFinder.findChildView(rootView, R.id.debug_2);
        if (debug_2 == null) {
                id = R.id.debug_2;
                break missingId;
        }

        RadioButton debug_3 = (RadioButton)ViewFinder.findChildView(rootView, R.id.debug_3);
        if (debug_3 == null) {
                id = R.id.debug_3;
                break missingId;
        }

        RadioGroup group_debug = (RadioGroup)ViewFinder.findChildView(rootView, R.id.group_debug);
        if (group_debug == null) {
                id = R.id.group_debug;
                break missingId;
        }

        ConstraintLayout setting_debug_hidden_func = (ConstraintLayout)ViewFinder.findChildView(rootView, R.id.setting_debug_hidden_func);
        if (setting_debug_hidden_func == null) {
                id = R.id.setting_debug_hidden_func;
                break missingId;
        }

        TextView textview_debut_hidden_func = (TextView)ViewFinder.findChildView(rootView, R.id.textview_debut_hidden_func);
        if (textview_debut_hidden_func == null) {
                id = R.id.textview_debut_hidden_func;
                break missingId;
        }

            // rootView must itself be a ConstraintLayout, or this cast throws.
            return new DebugSettingBinding((ConstraintLayout) rootView, group_debug);
        }

        // getResourceName gives the id in package:type/name form for the message and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
