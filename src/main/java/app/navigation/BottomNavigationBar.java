/*
 * Interface that extends i_2 and declares no members of its own.
 */
package app.navigation;

import com.google.android.material.navigation.i_2;

public interface BottomNavigationBar extends i_2 {}
