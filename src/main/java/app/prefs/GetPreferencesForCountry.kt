package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils as FlowRunner

class GetPreferencesForCountry(
    private val countryCode: String,
    private val owner: LoginPreferenceRepository,
    private val sessionValue: String,
) {
    suspend fun invoke(): Preferences? {
        val store = when (countryCode) {
            "DEU"     -> getDeuLoginDataStore2(LoginPreferenceRepository.Companion, owner.context)
            "KOR"     -> getKorLoginDataStore2(LoginPreferenceRepository.Companion, owner.context)
            "USA"     -> getUsaLoginDataStore2(LoginPreferenceRepository.Companion, owner.context)
            "KOR DEV" -> getKorDevLoginDataStore2(LoginPreferenceRepository.Companion, owner.context)
            "GBR DEV" -> getGbrDevLoginDataStore2(LoginPreferenceRepository.Companion, owner.context)
            "USA DEV" -> getUsaDevLoginDataStore2(LoginPreferenceRepository.Companion, owner.context)
            else      -> getUsaLoginDataStore2(LoginPreferenceRepository.Companion, owner.context)
        }
        val action = when (countryCode) {
            "DEU"     -> RemoveLiveDewarpPreference(sessionValue)
            "KOR"     -> ClearLiveDewarpPreference(sessionValue)
            "USA"     -> RemoveLiveDewarpPref(sessionValue)
            "KOR DEV" -> RemoveDewarpPref(sessionValue)
            "GBR DEV" -> ClearLiveDewarpAction(sessionValue)
            "USA DEV" -> RemoveLiveDewarpSetting(sessionValue)
            else      -> ClearLiveDewarpCopyAction(sessionValue)
        }
        return FlowRunner.collectFirst(store, action)
    }
}
