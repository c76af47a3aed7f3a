/*
 * Records a display name per user, overwriting that user's earlier stored name.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun MutablePreferences.storeProfileNameAction(username: String, name: String) {
    // Lowercasing maps "Ann" and "ann" to the same profile_name_ann key.
    val users = username.lowercase()
    this[stringPreferencesKey("profile_name_" + users)] = name
}
