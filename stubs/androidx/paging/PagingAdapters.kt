// Stand-in for androidx.paging's RecyclerView adapters (paging-runtime 3.x, not served here): PagingDataAdapter
// loads the submitted PagingData page by page as rows are bound, and reports CombinedLoadStates;
// LoadStateAdapter shows one row while its LoadState is Loading or Error.
package androidx.paging

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var loader: PageLoader<T>? = null
    private var data: PagingData<T>? = null
    private var end = true
    private var failed = false
    private val requests = Channel<Boolean>(Channel.CONFLATED)
    private var lifecycleJob: Job? = null
    private val idle = LoadState.NotLoading(false)
    private val states = MutableStateFlow(combined(LoadState.Loading, idle))
    private val listeners = mutableListOf<(CombinedLoadStates) -> Unit>()

    val loadStateFlow: StateFlow<CombinedLoadStates> get() = states

    private fun combined(refresh: LoadState, append: LoadState): CombinedLoadStates {
        // Prepend is always reported as ended, since pages are only appended here.
        val prepend = LoadState.NotLoading(true)
        return CombinedLoadStates(refresh, prepend, append, LoadStates(refresh, prepend, append), null)
    }

    private fun publish(refresh: LoadState, append: LoadState) {
        val s = combined(refresh, append)
        states.value = s
        listeners.toList().forEach { it(s) }
    }

    /** Shows pagingData: loads its first page, then further pages on request; suspends until replaced. */
    suspend fun submitData(pagingData: PagingData<T>) {
        data = pagingData
        val l = pagingData.loader().also { loader = it }
        publish(LoadState.Loading, idle)
        val first = l.next()
        if (loader !== l) return
        setItems(first.items)
        end = first.end
        failed = first.error != null
        publish(first.error?.let { LoadState.Error(it) } ?: LoadState.NotLoading(end), LoadState.NotLoading(end))
        for (refresh in requests) {
            if (loader !== l) { requests.trySend(refresh); return } // a newer loader's request: passed on
            if (refresh) { submitData(pagingData); return }
            if (end) continue
            publish(states.value.refresh, LoadState.Loading)
            val c = l.next()
            if (loader !== l) return
            val start = items.size
            items = items + c.items
            notifyItemRangeInserted(start, c.items.size)
            end = c.end
            failed = c.error != null
            publish(LoadState.NotLoading(end), c.error?.let { LoadState.Error(it) } ?: LoadState.NotLoading(end))
        }
    }

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycleJob?.cancel()
        lifecycleJob = lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    private fun setItems(newItems: List<T>) {
        val old = items
        items = newItems
        // The diff runs on the calling thread here, while Paging's differ computes it on a
        // background dispatcher.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], newItems[n])
        }).dispatchUpdatesTo(this)
    }

    /** The row at position; binding a row near the end asks for the next page. */
    protected fun getItem(position: Int): T? {
        // The prefetch distance is the fixed PREFETCH of 2 rows here, not
        // PagingConfig.prefetchDistance as in Paging. For example, with 20 items, binding position
        // 17 or later asks for the next page.
        if (!end && !failed && position >= items.size - 1 - PREFETCH) android.os.Handler(android.os.Looper.getMainLooper()).post { requests.trySend(false) } // not inside the layout pass
        return items.getOrNull(position)
    }

    fun peek(index: Int): T? = items.getOrNull(index)

    /**
     * This returns a plain List copy here. Paging returns an ItemSnapshotList, which may hold
     * placeholder nulls.
     */
    fun snapshot(): List<T> = items.toList()

    override fun getItemCount(): Int = items.size

    fun retry() { if (failed) { failed = false; requests.trySend(items.isEmpty()) } }

    /**
     * This reloads the current PagingData from its first page through submitData. Paging's
     * refresh() instead invalidates the current PagingSource, so the Pager emits a new generation.
     */
    fun refresh() { requests.trySend(true) }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) { listeners += listener; listener(states.value) }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) { listeners -= listener }

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    fun withLoadStateHeaderAndFooter(header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { header.loadState = it.prepend; footer.loadState = it.append }
        return ConcatAdapter(header, this, footer)
    }

    private companion object {
        const val PREFETCH = 2
    }
}

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            if (field == value) return
            val had = displayLoadStateAsItem(field)
            val has = displayLoadStateAsItem(value)
            field = value
            when {
                had && !has -> notifyItemRemoved(0)
                has && !had -> notifyItemInserted(0)
                has -> notifyItemChanged(0)
            }
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    open fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading || loadState is LoadState.Error
}
