/*
 * Picks one of six country DataStores by exact match on the country string and runs an edit that
 * stores the live dewarp flag for prefsName, returning the Preferences that edit yields; any
 * unmatched country writes to the USA store through EnableLiveDewarpPref, under the key
 * "live_dewarp_" plus prefsName.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Country must match exactly, including case and spaces, so "kor" or "KOR  DEV" falls through to
 * the USA store.
 */
class CountryEnabledPrefsLoader(
    private val country: String,
    private val store: LoginPreferenceRepository,
    private val prefsName: String,
    private val enabled: Boolean
) {

    // Write the live dewarp flag to the target country's DataStore
    suspend operator fun invoke(): Preferences = when (country) {
        "KOR" -> store.context.korLoginDataStore.edit { LiveDewarpWriter(it, prefsName, enabled).run() }
        "USA" -> store.context.usaLoginDataStore.edit { LiveDewarpSetter(prefsName, enabled)(it) }
        "DEU" -> store.context.deuLoginDataStore.edit { LiveDewarpWriterAlt(it, prefsName, enabled).run() }
        "KOR DEV" -> store.context.korDevLoginDataStore.edit(SetLiveDewarp(prefsName, enabled))
        "USA DEV" -> store.context.usaDevLoginDataStore.edit(liveDewarpSaver(prefsName, enabled))
        "GBR DEV" -> store.context.gbrDevLoginDataStore.edit(SetLiveDewarpEnabled(prefsName, enabled))
        // Default
        else -> store.context.usaLoginDataStore.edit(EnableLiveDewarpPref(prefsName, enabled))
    }
}
