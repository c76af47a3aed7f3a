/*
 * Base for the bright-region selection binding: it holds the back button, the radio group, a
 * progress bar and three area views as final public fields, each set once by the constructor.
 */
package app.databinding;

import android.view.View;

public abstract class BrightRegionBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View areaAll;
    public final android.view.View areaHorizontal;
    public final android.view.View areaVertical;
    public final android.widget.ImageButton buttonBack;
    public final android.widget.RadioGroup regionGroup;
    public final android.widget.ProgressBar progressBar;

    /**
     * Parameter order (back button, group, progress bar, then the all, horizontal and vertical
     * areas) differs from the field declaration order; callers must follow the parameter list.
     */
    public BrightRegionBaseBinding(Object bindingComponent, View root,
            android.widget.ImageButton buttonBack
            , android.widget.RadioGroup regionGroup
            , android.widget.ProgressBar progressBar
            , android.view.View areaAll
            , android.view.View areaHorizontal
            , android.view.View areaVertical
    ) {
        super(0, root, bindingComponent);
        this.buttonBack = buttonBack;
        this.regionGroup = regionGroup;
        this.progressBar = progressBar;
        this.areaAll = areaAll;
        this.areaHorizontal = areaHorizontal;
        this.areaVertical = areaVertical;
    }
}
