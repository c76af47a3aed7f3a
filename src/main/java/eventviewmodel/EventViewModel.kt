package eventviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.model.ReqEventDeleteInfo
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.model.EventInfo
import com.torlavio.remobell.model.EventInfoUI
import com.torlavio.remobell.model.ReqEventListInfo
import com.torlavio.remobell.repository.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Events outside the paged history: the list for privacy masking, thumbnail and movie downloads,
 * deleting one event or one day. The request blocks of this package post Pair(type, payload); the
 * screens read the same values under the names noted.
 */
class EventViewModel(val eventRepository: EventRepository) : ViewModel() {
    /** event/v3/eventlist (PrivacyMasking: eventList). */
    @JvmField val eventListLiveData = MutableLiveData<Any>()
    @JvmField val eventList: LiveData<Any> = eventListLiveData
    /** The thumbnail download (filePath; PrivacyMasking reads whether it succeeded as result). */
    @JvmField val eventThumbnailLiveData = MutableLiveData<Any>()
    @JvmField val filePath: LiveData<Any> = eventThumbnailLiveData
    @JvmField val result: LiveData<Boolean> = eventThumbnailLiveData.map { (it as Pair<*, *>).first == "success" }
    /** The movie download (playInfo) and the delete of a day's events. */
    @JvmField val eventMovieLiveData = MutableLiveData<Any>()
    @JvmField val playInfo: LiveData<Any> = eventMovieLiveData
    @JvmField val eventDeleteByDayLiveData = MutableLiveData<Any>()
    @JvmField val deleteEventList = MutableLiveData<ArrayList<EventInfoUI>>()
    /** Deleting a thumbnail's event: true while it runs (eventState), then its outcome (actionState). */
    @JvmField val deleteResult = MutableLiveData(false)
    @JvmField val eventState: LiveData<Boolean> = deleteResult
    @JvmField val deleteImageResult = MutableLiveData<Any>()
    @JvmField val actionState: LiveData<Any> = deleteImageResult

    suspend fun fetchEventList(request: ReqEventListInfo) = EventListLauncher(this, request).invokeSuspend()

    fun downloadThumbnail(path: String, sessionId: String, memNo: String, eventInfo: EventInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            EventThumbnailDownloadRequest(this@EventViewModel, sessionId, memNo, eventInfo, path).invokeSuspend()
        }
    }

    suspend fun reqEventDelete(info: ReqEventDeleteInfo): ResultApi =
        withContext(Dispatchers.IO) { EventDeleteRequest(info, this@EventViewModel).invokeSuspend() }

    suspend fun deleteEvent(info: ReqEventDeleteInfo): ResultApi = reqEventDelete(info)

    /**
     * The history screen's delete button (button_delete_all): the rows marked in delete mode go to deleteEventList,
     * which the screen deletes one by one; with none marked, the whole day shown is deleted after a confirm
     * (ActionLambda 0, event/delete/byday; the outcome comes back through eventDeleteByDayLiveData).
     */
    fun onSaveDeleteEvents(activity: com.torlavio.remobell.ui.event.EventHistoryActivity) {
        val marked = activity.eventPagingAdapter.items.filterIsInstance<EventInfoUI>()
        if (marked.isNotEmpty()) { deleteEventList.value = ArrayList(marked); return }
        val day = activity.binding.actionButton.text.toString()
        activity.showTwoButtonDialog(activity.getString(com.torlavio.remobell.R.string.event_delete_all_msg, day)) {
            app.event.action.ActionLambda(activity, day, 0).invoke()
        }
    }

    suspend fun deleteImage(info: ReqEventDeleteInfo) {
        val response = reqEventDelete(info)
        when (response.type) {
            "success" -> deleteImageResult.postValue(Pair(response.type, info))
            "was_error" -> deleteImageResult.postValue(Pair(response.type, response.resultStatus))
            "network_error" -> deleteImageResult.postValue(Pair(response.type, ""))
            "http_error" -> deleteImageResult.postValue(Pair(response.type, response.errorCode))
        }
        deleteResult.postValue(false)
    }
}
