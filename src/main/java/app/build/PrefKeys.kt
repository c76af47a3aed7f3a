package app.build

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * DataStore preference keys by name (the library's stringPreferencesKey etc.) under the names the
 * pref files call. keyOf, prefKey, preferenceKey and flagKey are the on/off flags' keys
 * (home_drop_down_*, live_dewarp_*), so Boolean.
 */
object PrefKeys {
    @JvmStatic fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)
    @JvmStatic fun booleanKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)
    @JvmStatic fun intKey(name: String): Preferences.Key<Int> = intPreferencesKey(name)
    @JvmStatic fun longKey(name: String): Preferences.Key<Long> = longPreferencesKey(name)
    @JvmStatic fun intKeyOf(name: String) = intKey(name)
    @JvmStatic fun keyOf(name: String) = booleanKey(name)
    @JvmStatic fun prefKey(name: String) = booleanKey(name)
    @JvmStatic fun preferenceKey(name: String) = booleanKey(name)
    @JvmStatic fun flagKey(name: String) = booleanKey(name)
}
