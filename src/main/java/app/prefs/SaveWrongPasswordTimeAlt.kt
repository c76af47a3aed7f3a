/*
 * Records a Long wrong-password time in edited preferences, with the same key scheme as
 * SaveWrongPasswordTimePreference.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.util.Locale

/** Second copy of [SaveWrongPasswordTimePreference]. */
internal fun MutablePreferences.SaveWrongPasswordTimeAlt(u: String, k: String, v: Long) {
    // User "Ann" with k "_1" gives key wrong_pw_time_ann_1.
    this[longPreferencesKey("wrong_pw_time_${u.lowercase(Locale.ROOT)}$k")] = v
}
