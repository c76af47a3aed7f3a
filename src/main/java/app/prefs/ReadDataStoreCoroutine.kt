package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Calendar

// 시간 DataStore 에 저장된 값을 지운다
suspend fun LoginPreferenceRepository.readDataStoreCoroutine(): Preferences {
    // The notice dialog's "don't show for a week" box (ActionFunction case 15): today's date under
    // no_show_aweek, as SaveLastShownTimeEdit writes it and MainActivityObserver reads it.
    return with(LoginPreferenceRepository) { context.timeDataStore }.edit {
            preferences ->
        preferences[stringPreferencesKey("no_show_aweek")] = Calendar.getInstance().time.toString()
    }
}
