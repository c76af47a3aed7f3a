package app.databinding;

import android.view.View;

/**
 * Base for the three-image configuration screen. groupContent is a ConstraintLayout Group, and
 * divider is a plain View.
 */
public abstract class ConfigBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageButton buttonBack;
    public final android.widget.ImageView imageFirst;
    public final android.widget.ImageView imageSecond;
    public final android.widget.ImageView imageThird;
    public final android.widget.LinearLayout layoutButtons;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMain;
    public final androidx.constraintlayout.widget.Group groupContent;
    public final android.widget.TextView textTitle;
    public final android.widget.TextView textMessage;
    public final android.view.View divider;

    public ConfigBaseBinding(Object bindingComponent, View root,
            android.widget.ImageButton buttonBack
            , android.widget.ImageView imageFirst
            , android.widget.ImageView imageSecond
            , android.widget.ImageView imageThird
            , android.widget.LinearLayout layoutButtons
            , androidx.constraintlayout.widget.ConstraintLayout layoutMain
            , androidx.constraintlayout.widget.Group groupContent
            , android.widget.TextView textTitle
            , android.widget.TextView textMessage
            , android.view.View divider
    ) {
        // Passes 0 like the other bases without a view model. Every field is final and set once
        // here.
        super(0, root, bindingComponent);
        this.buttonBack = buttonBack;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.layoutButtons = layoutButtons;
        this.layoutMain = layoutMain;
        this.groupContent = groupContent;
        this.textTitle = textTitle;
        this.textMessage = textMessage;
        this.divider = divider;
    }
}
