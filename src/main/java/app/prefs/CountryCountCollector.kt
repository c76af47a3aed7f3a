package app.prefs

import kotlinx.coroutines.flow.first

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
        "DEU" -> CountFlow(ctx.deuLoginDataStore.data, sourceKey, targetKey, 2).first() as Int
        "KOR" -> CountFlow(ctx.korLoginDataStore.data, sourceKey, targetKey, 1).first() as Int
        "USA" -> CountFlow(ctx.usaLoginDataStore.data, sourceKey, targetKey, 0).first() as Int
        "KOR DEV" -> CountFlow(ctx.korDevLoginDataStore.data, sourceKey, targetKey, 4).first() as Int
        "GBR DEV" -> CountFlow(ctx.gbrDevLoginDataStore.data, sourceKey, targetKey, 5).first() as Int
        "USA DEV" -> CountFlow(ctx.usaDevLoginDataStore.data, sourceKey, targetKey, 3).first() as Int
        else -> CountFlow(ctx.usaLoginDataStore.data, sourceKey, targetKey, 6).first() as Int
    }
    return userLoginCount
}
