package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.build.CoroutineUtils

internal suspend fun getCountryPreferences(
    country: String,
    owner: LoginPreferenceRepository,
    id: String,
): Preferences {
    // Country codes are matched exactly, case included, so "usa" or "USA " reach the else branch.
    val countryFlow =
        when (country) {
            "USA" -> getUsaLoginDataStore2(LoginPreferenceRepository, owner.context)
            "KOR" -> getKorLoginDataStore2(LoginPreferenceRepository, owner.context)
            "DEU" -> getDeuLoginDataStore2(LoginPreferenceRepository, owner.context)
            "USA DEV" -> getUsaDevLoginDataStore2(LoginPreferenceRepository, owner.context)
            "KOR DEV" -> getKorDevLoginDataStore2(LoginPreferenceRepository, owner.context)
            "GBR DEV" -> getGbrDevLoginDataStore2(LoginPreferenceRepository, owner.context)
            else -> getUsaLoginDataStore2(LoginPreferenceRepository, owner.context)
        }
    // The store and the edit are picked by separate matches, so both must be kept in step. An
    // unknown country writes ProfileNameFallbackEdit into the USA store, not ProfileNameSaver.
    return CoroutineUtils.edit(
        countryFlow,
        when (country) {
            "USA" -> ProfileNameSaver(id)
            "KOR" -> ClearLowerProfileName(id)
            "DEU" -> ClearProfileNameKey(id)
            "USA DEV" -> ClearProfileName(id)
            "KOR DEV" -> ProfileNameRemover2(id)
            "GBR DEV" -> ProfileNameRemoverAlt(id)
            else -> ProfileNameFallbackEdit(id)
        },
    )
}
