// Stand-in for androidx.paging 3.x (paging-common / paging-runtime, not served here): a small working pager.
// PagingSource pages are loaded by PagingDataAdapter on demand (first page on submitData, the next one when
// getItem nears the end), with LoadState reporting; map/filter/cachedIn as in PagingDataTransforms.
// CombinedLoadStates is the tree's own copy (src/main/java/androidx/paging/CombinedLoadStates.kt).
@file:JvmName("PagingDataTransforms")
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class PagingSource<Key : Any, Value : Any> {
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int, val placeholdersEnabled: Boolean)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()
    }

    private val onInvalidated = mutableListOf<() -> Unit>()
    var invalid = false
        private set

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    fun registerInvalidatedCallback(onInvalidatedCallback: () -> Unit) { onInvalidated += onInvalidatedCallback }

    fun invalidate() {
        if (invalid) return
        invalid = true
        onInvalidated.toList().forEach { it() }
    }
}

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>, val anchorPosition: Int?, val config: PagingConfig,
)

/**
 * No argument checks here. Paging throws IllegalArgumentException when placeholders are off with
 * prefetchDistance 0, or when a bounded maxSize is below pageSize + 2 * prefetchDistance.
 */
class PagingConfig @JvmOverloads constructor(
    val pageSize: Int, val prefetchDistance: Int = pageSize, val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3, val maxSize: Int = Int.MAX_VALUE, val jumpThreshold: Int = Int.MIN_VALUE,
)

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun toString() = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
        override fun equals(other: Any?) = other is NotLoading && other.endOfPaginationReached == endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
    }
    object Loading : LoadState(false) {
        override fun toString() = "Loading(endOfPaginationReached=false)"
    }
    class Error(val error: Throwable) : LoadState(false) {
        override fun toString() = "Error(endOfPaginationReached=false, error=$error)"
        override fun equals(other: Any?) = other is Error && other.error == error
        override fun hashCode() = error.hashCode()
    }
}

data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

/** One loaded chunk: items, or the error that stopped loading; end = no further page. */
internal class Chunk<T>(val items: List<T>, val error: Throwable?, val end: Boolean)

/** Loads the pages of one generation of a PagingSource, in order. */
internal fun interface PageLoader<T> {
    suspend fun next(): Chunk<T>
}

class PagingData<T : Any> internal constructor(internal val loader: () -> PageLoader<T>) {
    companion object {
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = PagingData { PageLoader { Chunk(emptyList(), null, true) } }

        @JvmStatic
        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData { PageLoader { Chunk(data, null, true) } }
    }
}

fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> = PagingData {
    val inner = loader()
    PageLoader { inner.next().let { c -> Chunk(c.items.map { transform(it) }, c.error, c.end) } }
}

fun <T : Any> PagingData<T>.filter(predicate: suspend (T) -> Boolean): PagingData<T> = PagingData {
    val inner = loader()
    PageLoader { inner.next().let { c -> Chunk(c.items.filter { predicate(it) }, c.error, c.end) } }
}

/**
 * Only the latest PagingData is replayed, and each submission loads again from the source.
 * Paging's cachedIn keeps the pages already loaded.
 */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    val config: PagingConfig, val initialKey: Key? = null, val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    /** A new PagingData for every generation: invalidating the source starts the next one. */
    val flow: Flow<PagingData<Value>> = flow {
        while (true) {
            val source = pagingSourceFactory()
            emit(PagingData { sourceLoader(source) })
            suspendCancellableCoroutine<Unit> { cont -> source.registerInvalidatedCallback { if (cont.isActive) cont.resume(Unit) {} } }
        }
    }

    private fun sourceLoader(source: PagingSource<Key, Value>): PageLoader<Value> {
        // Each generation starts at initialKey, and getRefreshKey is never called. Paging starts a
        // new generation from the previous source's getRefreshKey.
        var key = initialKey
        var first = true
        return PageLoader {
            val size = if (first) config.initialLoadSize else config.pageSize
            // prevKey is ignored, so pages are only appended here and never prepended as in
            // Paging.
            when (val r = source.load(PagingSource.LoadParams(key, size, config.enablePlaceholders))) {
                is PagingSource.LoadResult.Page -> { first = false; key = r.nextKey; Chunk(r.data, null, r.nextKey == null) }
                is PagingSource.LoadResult.Error -> Chunk(emptyList(), r.throwable, false)
            }
        }
    }
}
