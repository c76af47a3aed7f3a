/*
 * Keeps final references to a simple item's icon image, root layout and label text, each stored
 * once from the constructor argument of the same name.
 */
package app.databinding;

import android.view.View;

public abstract class SimpleItemBaseBinding extends androidx.databinding.ViewDataBinding  {

    public final static int DEFAULT_VALUE = 0;
    public final android.widget.ImageView iconImage;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView labelText;
    public SimpleItemBaseBinding(Object _bindingComponent, View _root
        , android.widget.ImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView labelText
    ) {
        super(0, _root, _bindingComponent);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }
}
