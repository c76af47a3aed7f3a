package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

// 시간 DataStore 에 저장된 값을 지운다
suspend fun LoginPreferenceRepository.readDataStoreCoroutine(): Preferences {
    // Returns the preferences after removal. An absent key leaves the store unchanged.
    return context.getTimePrefs().edit {
            preferences ->
        preferences.remove(LoginPreferenceRepository.lastShownTimeKey)
    }
}
