package app.event

import androidx.paging.PagingData
import androidx.paging.filter
import com.torlavio.remobell.model.EventInfoUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DatePrefixFilter(
    private val datePrefix: String
) {
    operator fun invoke(eventInfoUi: EventInfoUI): Boolean {
        // Matches the yyyyMMdd part of modDate. A modDate shorter than 8 characters throws.
        return datePrefix == eventInfoUi.eventInfo.modDate.substring(0, 8)
    }

    /** The repository's pages keep only the day's events (a page keyed by a mod_date may run into the day before). */
    @Suppress("UNCHECKED_CAST")
    fun applyTo(pages: Flow<*>): Flow<PagingData<EventInfoUI>> =
        (pages as Flow<PagingData<EventInfoUI>>).map { page -> page.filter { invoke(it) } }
}
