package app.build;

import android.content.Context;

import com.torlavio.remobell.MyApplication;

/** The running application (MyApplication.instance, set when it is built) under the names callers use. */
public final class AppContextHolder {
    private AppContextHolder() {}

    public static MyApplication getInstance() { return MyApplication.instance; }

    public static MyApplication get() { return MyApplication.instance; }

    public static MyApplication getApp() { return MyApplication.instance; }

    public static MyApplication getApplication() { return MyApplication.instance; }

    public static Context getContext() { return MyApplication.instance.getApplicationContext(); }

    public static Context appContext() { return getContext(); }
}
