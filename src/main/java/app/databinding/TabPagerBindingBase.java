/*
 * Keeps a tabbed pager layout's two buttons, checkbox, TabLayout, container LinearLayout, divider
 * view and ViewPager2 as final fields, all set once in the constructor. DEFAULT_FLAGS is fixed at
 * zero.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final Button firstButton;
    public final Button secondButton;
    public final ViewPager2 pager;
    public final CheckBox checkBox;
    public final TabLayout tabs;
    public final LinearLayout container;
    public final View divider;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * The ViewPager2 comes last in the argument list even though the pager field is declared
     * third, so callers must follow this order.
     */
    public TabPagerBindingBase(Object obj, View view, Button button, Button button2, CheckBox checkBox, TabLayout tabLayout, LinearLayout linearLayout, View view2, ViewPager2 viewPager22) {
        super(0, view, obj);
        this.firstButton = button;
        this.secondButton = button2;
        this.checkBox = checkBox;
        this.tabs = tabLayout;
        this.container = linearLayout;
        this.divider = view2;
        this.pager = viewPager22;
    }
}
