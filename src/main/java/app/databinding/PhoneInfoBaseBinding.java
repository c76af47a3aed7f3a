/*
 * Abstract holder for a phone information view, keeping final references to a close button, four
 * icons, three row layouts, a root layout, a Group, title and value texts and a divider. The 0
 * passed to the superclass means no observed fields. The binding tracks no data of its own, and
 * subclasses only provide the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class PhoneInfoBaseBinding extends androidx.databinding.ViewDataBinding {

    // ImageButton
    public final ImageButton closeButton;

    // ImageView
    public final ImageView firstIconView;
    public final ImageView secondIconView;
    public final ImageView thirdIconView;
    public final ImageView fourthIconView;

    // LinearLayout
    public final LinearLayout firstRowLayout;
    public final LinearLayout secondRowLayout;
    public final LinearLayout thirdRowLayout;

    // ConstraintLayout
    public final ConstraintLayout rootLayout;

    // Group
    public final Group infoGroup;

    // TextView
    public final TextView titleText;
    public final TextView valueText;

    // View
    public final View dividerView;

    /**
     * Arguments are positional, and the four ImageViews and three LinearLayouts share types, so
     * their order decides which view lands in which field. messageTextView is stored as valueText.
     */
    public PhoneInfoBaseBinding(Object bindingComponent, View root, ImageButton imageButton,
                                ImageView firstIconImageView,
                                ImageView secondIconImageView,
                                ImageView thirdIconImageView,
                                ImageView fourthIconImageView,
                                LinearLayout firstRowLinearLayout,
                                LinearLayout secondRowLinearLayout,
                                LinearLayout thirdRowLinearLayout,
                                ConstraintLayout constraintLayout,
                                Group group,
                                TextView titleTextView,
                                TextView messageTextView,
                                View view) {
        // Zero local field slots, so nothing can be registered for change notifications.
        super(0, root, bindingComponent);
        this.closeButton = imageButton;
        this.firstIconView = firstIconImageView;
        this.secondIconView = secondIconImageView;
        this.thirdIconView = thirdIconImageView;
        this.fourthIconView = fourthIconImageView;
        this.firstRowLayout = firstRowLinearLayout;
        this.secondRowLayout = secondRowLinearLayout;
        this.thirdRowLayout = thirdRowLinearLayout;
        this.rootLayout = constraintLayout;
        // A ConstraintLayout Group applies its visibility to the views it references.
        this.infoGroup = group;
        this.titleText = titleTextView;
        this.valueText = messageTextView;
        this.dividerView = view;
    }
}
