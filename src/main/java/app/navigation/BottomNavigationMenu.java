/*
 * Interface that extends h_2 and declares no members of its own.
 */
package app.navigation;

import com.google.android.material.navigation.h_2;

public interface BottomNavigationMenu extends h_2 {}
