/*
 * A NavigationBarItemView that supplies the bottom-navigation margin dimension and the item layout
 * resource ids from Dimens and Layouts. Its constructor only passes the context on to the
 * superclass.
 */
package app.navigation;

import android.content.Context;

import app.res.Dimens;
import app.res.Layouts;

public final class BottomNavigationItemConfig extends com.google.android.material.navigation.NavigationBarItemView {

  @Override
  public int getItemDefaultMarginResId() {
    return Dimens.design_bottom_navigation_margin;
  }

  @Override
  public int getItemLayoutResId() {
    return Layouts.design_bottom_navigation_item;
  }

  public BottomNavigationItemConfig(Context context) {
    super(context);
  }
}
