/*
 * Launcher subclass that only passes the fixed value 10 to its superclass.
 */
package com.google.android.gms.internal.base;

import launcher.ActivityResultLauncher;

public final class zak extends ActivityResultLauncher {

    public zak() {
        super(10);
    }
}
