/*
 * Keeps references to an info panel's views: three constraint layouts and the title, subtitle and
 * value texts, each set once at construction.
 */
package app.databinding;

import android.view.View;

public abstract class InfoPanelBaseBinding extends androidx.databinding.ViewDataBinding  {

    public final static int DEFAULT_VALUE = 0;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutChimeBell;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutChimeMotion;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView valueText;
    /**
     * Layouts are not stored by parameter name. The rootLayout argument goes to layoutChimeBell,
     * firstPanel to layoutChimeMotion and secondPanel to rootLayout, so callers must pass them in
     * that positional order.
     */
    public InfoPanelBaseBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout firstPanel
        , androidx.constraintlayout.widget.ConstraintLayout secondPanel
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView valueText
    ) {
        super(0, _root, _bindingComponent);
        this.layoutChimeBell = rootLayout;
        this.layoutChimeMotion = firstPanel;
        this.rootLayout = secondPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
