/*
 * Decides once, at construction, whether data collection is enabled by default. A value stored in
 * the per-key preferences file wins, then the manifest meta-data entry, and otherwise the result
 * is true.
 */
package firebase.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import contexts.AppContexts;

/**
 * Holds whether data collection is enabled by default, read from the preferences or else from
 * the manifest meta-data.
 */
public final class ConsentState {
  public final boolean enabled;

  public ConsentState(Context context, String persistenceKey) {
    boolean bool = true;
    Context appContext;
    SharedPreferences shared;
    appContext = AppContexts.get(context);
    // The preferences file name is a fixed prefix plus persistenceKey, opened with mode 0
    // (MODE_PRIVATE), so each key keeps its own setting.
    shared = appContext.getSharedPreferences("com.google.firebase.common.prefs:"
        + persistenceKey, 0);
    if (shared.contains("firebase_data_collection_default_enabled")) {
      bool = shared.getBoolean("firebase_data_collection_default_enabled", true);
    } else
      try {
        PackageManager pm = appContext.getPackageManager();
        if (pm != null) {
          ApplicationInfo appInfo = pm.getApplicationInfo(
              appContext.getPackageName(), PackageManager.GET_META_DATA);
          if (appInfo != null) {
            BaseBundle meta = appInfo.metaData;
            // containsKey is checked first, so a missing entry keeps true; an entry that isn't a
            // boolean reads as false.
            if (meta != null)
              if (meta.containsKey("firebase_data_collection_default_enabled"))
                bool = appInfo.metaData.getBoolean(
                    "firebase_data_collection_default_enabled");
          }
        }
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    // A failed package lookup is caught above and leaves the default of true.
    enabled = bool;
  }
}
