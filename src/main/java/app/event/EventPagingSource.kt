package app.event

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torlavio.remobell.api.EventApi
import com.torlavio.remobell.model.EventInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The event history's pages for one camera and day (event/v3/eventlist.json, thumbnails from
 * event/mediadown): the first page is keyed by the day (yyyyMMdd), each next one by the last event's
 * mod_date; EventPagingSourceLoader builds each page. Written from its callers (EventPagingSourceFactory,
 * EventPagingSourceLoader).
 */
class EventPagingSource(
    val eventApi: EventApi,
    val sessionPref: String,
    val memNoPref: String,
    val camId: String,
    val currentDay: String,
    val sort: String,
    val maxCount: String,
) : PagingSource<String, EventInfo>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, EventInfo> =
        withContext(Dispatchers.IO) {
            EventPagingSourceLoader(this@EventPagingSource, params.key ?: currentDay).invokeSuspend()
        }

    // A refresh always starts again from the day's first page.
    override fun getRefreshKey(state: PagingState<String, EventInfo>): String? = null
}
