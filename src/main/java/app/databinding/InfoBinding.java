/*
 * Abstract data-binding base for an information screen with a back button, three icon and text
 * pairs, two linear layouts and a root ConstraintLayout. The constructor only stores the views it
 * receives in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

abstract public class InfoBinding extends androidx.databinding.ViewDataBinding {

    final public ImageButton backButton;
    final public ImageView firstIcon;
    final public ImageView secondIcon;
    final public ImageView thirdIcon;
    final public LinearLayout firstLayout;
    final public LinearLayout secondLayout;
    final public ConstraintLayout rootLayout;
    final public TextView firstText;
    final public TextView secondText;
    final public TextView thirdText;

    /**
     * Parameters arrive in the same order as the fields. Swapping two of the same type, such as
     * two of the ImageViews or two of the TextViews, still compiles but binds the wrong widget.
     */
    public InfoBinding(Object addonBase, final View root,
                       final ImageButton backButton, final ImageView firstIcon, final ImageView secondIcon,
                       final ImageView thirdIcon, final LinearLayout firstLayout, final LinearLayout secondLayout,
                       final ConstraintLayout rootLayout,
                       final TextView firstText, final TextView secondText, final TextView thirdText) {
        // Passes the root and addonBase to ViewDataBinding with 0 as the leading argument.
        super(0, root, addonBase);
        this.backButton = backButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
