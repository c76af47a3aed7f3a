package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

// 시간 DataStore 에 저장된 값을 지운다
suspend fun LoginPreferenceRepository.readDataStoreCoroutine(): Preferences {
    // Returns the preferences after removal. An absent key leaves the store unchanged.
    return context.timeDataStore.edit {
            preferences ->
        preferences.remove(stringPreferencesKey("no_show_aweek"))
    }
}
