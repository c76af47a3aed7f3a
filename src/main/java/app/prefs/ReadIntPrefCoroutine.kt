/*
 * Saves a notification integer into the notify DataStore and returns the preferences as they stand
 * after the edit.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

// 알림 DataStore 에 정수 값을 저장한다
suspend fun LoginPreferenceRepository.readIntPrefCoroutine(notifyInt: Int): Preferences {
    return context.notifyDataStore.edit {
            preferences ->
        preferences[LoginPreferenceRepository.priNotifyKey] = notifyInt
    }
}
