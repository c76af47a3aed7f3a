/*
 * Downloads an event's movie into tempFilePath on the IO dispatcher and posts the result to
 * eventMovieLiveData. The URL path is built from the session id, the member number, the event's
 * object id and type, and the fixed Movie kind. Like the delete-by-day launcher, it is a
 * suspending CoroutineScope receiver function whose invoke simply runs invokeSuspend.
 */
package eventviewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import com.torlavio.remobell.model.EventInfo
import com.torlavio.remobell.model.EventMovie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.ServiceHandler
import app.build.DebugFlags

class EventMovieDownloadLauncher(
    private val viewModel: EventViewModel,
    private val sessionId: String,
    private val memNo: String,
    private val eventInfo: EventInfo,
    private val tempFilePath: String
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {

        withContext(Dispatchers.IO) {
            // Event Media Down Info Unpack
            val objectId = eventInfo.objectId
            val eventType = eventInfo.eventType

            val eventApi = viewModel.eventRepository.eventApi
            if (DebugFlags.isDebug) {
                Log.e("::EventApi::", "reqGetEventMediaDownMovie()")
            }
            val mediaDownUrl = "${eventApi.baseUrl}event/mediadown/v1/"
            val response = ServiceHandler.sendGet(
                "$mediaDownUrl$sessionId/$memNo/$objectId/$eventType/Movie",
                "WAS_REQ_EVENT_MEDIADOWN",
                "",
                tempFilePath
            )
            if (response.resultType == "success") {
                response.resData = response.eventMediaData
            }

            val type = response.resultType
            // On success the posted value is a map that holds the temp file path under path and,
            // under eventMovie, an EventMovie built from the text form of eventMediaData.
            // was_error posts resultStatus, and every other result type posts nothing.
            if (type == "success") {
                val mediaDownFileInfo = response.resData.toString()

                // Media Down Saved File Path
                val filePathList = mapOf("path" to tempFilePath, "eventMovie" to EventMovie(mediaDownFileInfo, eventInfo))
                viewModel.eventMovieLiveData.postValue(Pair(type, filePathList))
            }
            else if(type == "was_error") {
                viewModel.eventMovieLiveData.postValue(Pair(type, response.resultStatus))
            }
        }
    }
}
