/*
 * Back-press callback shared by the home, shop and account tabs; while enabled it takes the back
 * press and does nothing but log.
 */
package app.home;

import app.build.DebugFlags;

import LogUtil.DebugLog;

public final class TabBackPressedCallback extends androidx.activity.OnBackPressedCallback {
    public final int index;

    public TabBackPressedCallback(int index, boolean enabled) {
        // The enabled flag decides whether back presses are routed here at all.
        super(enabled);
        this.index = index;
    }

    @Override
    public final void handleOnBackPressed() {
        // Index 0 logs the home name, 1 the shop name and any other value the account name, and
        // only while DebugFlags.isDebug is set.
        switch (index) {
            case 0: {
                if (DebugFlags.isDebug) {
                    DebugLog.log("::", "HomeFragment", "::", "HomeFragment::handleOnBackPressed()");
                }
                return;
            }
            case 1: {
                if (DebugFlags.isDebug) {
                    DebugLog.log("::", "ShopFragment", "::", "ShopFragment::handleOnBackPressed()");
                }
                return;
            }
            default: {
                if (DebugFlags.isDebug) {
                    DebugLog.log("::", "AccountFragment", "::", "AccountFragment::handleOnBackPressed()");
                }
                return;
            }
        }
    }
}
