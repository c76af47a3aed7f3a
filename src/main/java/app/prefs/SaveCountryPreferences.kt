/*
 * Applies a per-user edit to one login store chosen by an exact server type string and returns the
 * preferences as they stand after that edit. Matching is case- and space-sensitive, so "kor",
 * "KOR_DEV" or "GBR" fall to the else branch, as does a null key. Both "USA" and the fallback land
 * in usaLoginDataStore, but each uses a different edit helper for userId.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SaveCountryPreferences(
    private val key: String?,
    private val repository: LoginPreferenceRepository,
    private val userId: String
) {
    suspend operator fun invoke(): Preferences = with(LoginPreferenceRepository) {
        when (key) {
            "KOR" ->
                repository.context.korLoginDataStore.edit { preferences ->
                    RemoveLoginPwEdit(userId).invoke(preferences)
                }
            "USA" ->
                repository.context.usaLoginDataStore.edit { preferences ->
                    RemoveSavedLoginPwEdit(userId).invoke(preferences)
                }
            "DEU" ->
                repository.context.deuLoginDataStore.edit { preferences ->
                    RemoveLoginPwEdit(userId).invoke(preferences)
                }
            "KOR DEV" ->
                repository.context.korDevLoginDataStore.edit { preferences ->
                    preferences.clearLoginPasswordAction(userId)
                }
            "GBR DEV" ->
                repository.context.gbrDevLoginDataStore.edit { preferences ->
                    preferences.deleteLoginPasswordAction(userId)
                }
            "USA DEV" ->
                repository.context.usaDevLoginDataStore.edit { preferences ->
                    RemoveSavedLoginPwEdit(userId).invoke(preferences)
                }
            // Unknown server types fall back to the USA login store
            else ->
                repository.context.usaLoginDataStore.edit { preferences ->
                    preferences.removeLoginPasswordAction(userId)
                }
        }
    }
}
