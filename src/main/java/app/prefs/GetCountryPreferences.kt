/*
 * Picks a login DataStore by country code, picks a matching per-country edit step, and applies
 * that step in one DataStore edit. It returns the preferences snapshot that edit produced. Both
 * invoke overloads do the same work, so the class can be passed where a block taking a
 * CoroutineScope is expected.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class GetCountryPreferences(
    private val country: String,
    private val owner: LoginPreferenceRepository,
    private val id: String,
) : suspend (CoroutineScope) -> Preferences {
    /**
     * The scope is not used; the call only forwards to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope): Preferences = invoke()

    suspend operator fun invoke(): Preferences {
        val countryFlow =
            when (country) {
                "USA" -> owner.context.usaLoginDataStore
                "KOR" -> owner.context.korLoginDataStore
                "DEU" -> owner.context.deuLoginDataStore
                "USA DEV" -> owner.context.usaDevLoginDataStore
                "KOR DEV" -> owner.context.korDevLoginDataStore
                "GBR DEV" -> owner.context.gbrDevLoginDataStore
                else -> owner.context.usaLoginDataStore
            }
        // The store and the edit are picked by separate matches, so both must be kept in step. An
        // unknown country writes ProfileNameRemover into the USA store, not profileNameSaver.
        return countryFlow.edit(
            run<suspend (MutablePreferences) -> Unit> {
                // The explicit function type on run gives each lambda branch its
                // MutablePreferences parameter and a single type for the whole when.
                when (country) {
                    "USA" -> profileNameSaver(id)
                    "KOR" -> { p -> p.clearLowerProfileName(id) }
                    "DEU" -> { p -> p.clearProfileNameKey(id) }
                    "USA DEV" -> { p -> p.clearProfileName(id) }
                    "KOR DEV" -> { p -> ProfileNameRemoverKorDev(p, id).run() }
                    "GBR DEV" -> { p -> ProfileNameRemoverAlt(p, id).run() }
                    else -> { p -> ProfileNameRemover(id)(p) }
                }
            },
        )
    }
}
