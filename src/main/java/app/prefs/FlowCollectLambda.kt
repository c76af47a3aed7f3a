/*
 * Wraps the store's data flow in MappingFlow with argument 5 and returns k().
 */
package app.prefs

import kotlinx.coroutines.flow.k

internal suspend fun LoginPreferenceRepository.collectMyAppData(): Any? =
    app.event.action.MappingFlow(
        DataStoresKt.getMyAppDataStore2(LoginPreferenceRepository.storeHolder, context).data,
        5
    ).k()
