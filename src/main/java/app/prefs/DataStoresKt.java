/*
 * Returns the app's DataStores: one per login region, plus the app store and the notify store.
 * Each is obtained by calling getValue on a matching DataStoreDelegates field with the Context and
 * one entry of delegates. The static block fills delegates with ten entries, each pairing a
 * property name with its getter signature. Every getter reads a fixed index, so the entry order
 * must stay in step with those indexes.
 */
package app.prefs;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.internal.ScheduleSlot;
import app.reflection.StoredValue;

import org.jetbrains.annotations.NotNull;

/**
 * Property references and accessors for the app's data stores.
 */
public final class DataStoresKt {

    /**
     * Index to store: 0 myApp, 1 usaLogin, 2 korLogin, 3 deuLogin, 4 usaDevLogin, 5 korDevLogin, 6
     * gbrDevLogin, 8 notify; 7 and 9 are read by no getter in this class.
     */
    public static final StoredValue[] delegates;

    @NotNull
    public static final DataStore getDeuLoginDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        // The method order here differs from the index order, so check each getter's index against
        // the static block, not against its position.
        return (DataStore) DataStoreDelegates.deuLoginPrefs.getValue(context, delegates[3]);
    }

    @NotNull
    public static final DataStore getGbrDevLoginDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        return (DataStore) DataStoreDelegates.gbrDevLoginPrefs.getValue(context, delegates[6]);
    }

    @NotNull
    public static final DataStore getKorDevLoginDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        return (DataStore) DataStoreDelegates.korDevLoginPrefs.getValue(context, delegates[5]);
    }

    @NotNull
    public static final DataStore getKorLoginDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        return (DataStore) DataStoreDelegates.korLoginPrefs.getValue(context, delegates[2]);
    }

    @NotNull
    public static final DataStore getMyAppDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        return (DataStore) DataStoreDelegates.myAppPrefs.getValue(context, delegates[0]);
    }

    @NotNull
    public static final DataStore getNotifyDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        return (DataStore) DataStoreDelegates.notifyPrefs.getValue(context, delegates[8]);
    }

    @NotNull
    public static final DataStore getUsaDevLoginDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        return (DataStore) DataStoreDelegates.usaDevLoginPrefs.getValue(context, delegates[4]);
    }

    @NotNull
    public static final DataStore getUsaLoginDataStore2(@NotNull DataStoresKt receiver, @NotNull Context context) {
        return (DataStore) DataStoreDelegates.usaLoginPrefs.getValue(context, delegates[1]);
    }

    static {
        // All ten slots are filled before delegates is assigned, and static initialization
        // finishes before any getter runs, so getters never see a null entry.
        StoredValue[] properties = new StoredValue[10];
        properties[0] = new ScheduleSlot("myAppDataStore", "getMyAppDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[1] = new ScheduleSlot("usaLoginDataStore", "getUsaLoginDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[2] = new ScheduleSlot("korLoginDataStore", "getKorLoginDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[3] = new ScheduleSlot("deuLoginDataStore", "getDeuLoginDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[4] = new ScheduleSlot("usaDevLoginDataStore", "getUsaDevLoginDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[5] = new ScheduleSlot("korDevLoginDataStore", "getKorDevLoginDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[6] = new ScheduleSlot("gbrDevLoginDataStore", "getGbrDevLoginDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        // Removing this entry would shift notify away from index 8 and break the lookup in
        // getNotifyDataStore2.
        properties[7] = new ScheduleSlot("time", "getTime(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[8] = new ScheduleSlot("notifyDataStore", "getNotifyDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties[9] = new ScheduleSlot("bannerDataStore", "getBannerDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        delegates = properties;
    }
}
