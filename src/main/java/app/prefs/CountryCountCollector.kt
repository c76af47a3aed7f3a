package app.prefs

import kotlinx.coroutines.flow.r0

/**
 * Picks the data store for [countryCode], falling back to the USA store,
 * and reads the first count from it for [sourceKey] and [targetKey].
 */
suspend fun countryCountCollector(
    countryCode: String,
    session: LoginPreferenceRepository,
    sourceKey: String,
    targetKey: String,
): Int {
    // The context is read once and reused by every branch.
    val ctx = session.context
    // Matching is exact and case-sensitive, so "usa" or "" takes the else branch. That branch
    // reads the USA store but passes 6 rather than 0, so it differs from "USA".
    val userLoginCount = when (countryCode) {
        "DEU" -> r0.k(CountFlow(getDeuLoginDataStore2(LoginPreferenceRepository.serviceHelper, ctx).data, sourceKey, targetKey, 2))
        "KOR" -> r0.k(CountFlow(getKorLoginDataStore2(LoginPreferenceRepository.serviceHelper, ctx).data, sourceKey, targetKey, 1))
        "USA" -> r0.k(CountFlow(getUsaLoginDataStore2(LoginPreferenceRepository.serviceHelper, ctx).data, sourceKey, targetKey, 0))
        "KOR DEV" -> r0.k(CountFlow(getKorDevLoginDataStore2(LoginPreferenceRepository.serviceHelper, ctx).data, sourceKey, targetKey, 4))
        "GBR DEV" -> r0.k(CountFlow(getGbrDevLoginDataStore2(LoginPreferenceRepository.serviceHelper, ctx).data, sourceKey, targetKey, 5))
        "USA DEV" -> r0.k(CountFlow(getUsaDevLoginDataStore2(LoginPreferenceRepository.serviceHelper, ctx).data, sourceKey, targetKey, 3))
        else -> r0.k(CountFlow(getUsaLoginDataStore2(LoginPreferenceRepository.serviceHelper, ctx).data, sourceKey, targetKey, 6))
    }
    return userLoginCount
}
