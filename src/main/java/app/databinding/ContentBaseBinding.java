/*
 * Abstract holder for a screen with a title, an action button and a content container. The
 * constructor only stores the three views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final Button actionButton;

    public final TextView titleText;

    public ContentBaseBinding(Object parent, View view, LinearLayout content, Button action, TextView title) {
        super(0, view, parent);
        this.contentLayout = content;
        this.actionButton = action;
        this.titleText = title;
    }
}
