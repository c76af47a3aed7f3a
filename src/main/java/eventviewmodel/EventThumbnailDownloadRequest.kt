/*
 * Downloads an event's thumbnail image into tempFilePath and posts the result to
 * eventThumbnailLiveData. It uses the same mediadown path as the movie download but ends in Image.
 * It does not switch dispatcher, so the request runs on whatever dispatcher the caller uses.
 */
package eventviewmodel

import com.torlavio.remobell.model.EventInfo
import com.torlavio.remobell.model.EventThumbnail
import app.service.ServiceHandler
import app.build.AppLog

class EventThumbnailDownloadRequest(
    private val viewModel: EventViewModel,
    private val sessionId: String,
    private val memNo: String,
    private val eventInfo: EventInfo,
    private val tempFilePath: String
) {

    suspend fun invokeSuspend() {

        // Event Media Down Info Unpack
        val objectId = eventInfo.objectId
        val eventType = eventInfo.eventType

        val eventApi = viewModel.eventRepository.eventApi
        AppLog.log("EventApi", "reqGetEventMediaDownThumbnail()")
        AppLog.log("EventApi", "tempFilePath: $tempFilePath")
        val mediaDownUrl = "${eventApi.baseUrl}event/mediadown/v1/"
        val response = ServiceHandler.sendGet(
            "$mediaDownUrl$sessionId/$memNo/$objectId/$eventType/Image",
            "WAS_REQ_EVENT_MEDIADOWN",
            "",
            tempFilePath
        )
        if (response.resultType == "success") {
            response.resData = response.eventMediaData
        }

        val type = response.resultType
        // Success posts an EventThumbnail built from the text form of eventMediaData, was_error
        // posts resultStatus, and http_error posts an empty string. network_error and any other
        // type post nothing.
        when (type) {
            "success" -> {
                val mediaDownFileInfo = response.resData.toString()
                viewModel.eventThumbnailLiveData.postValue(Pair(type, EventThumbnail(mediaDownFileInfo, eventInfo)))
            }

            "was_error" -> {
                viewModel.eventThumbnailLiveData.postValue(Pair(type, response.resultStatus))
            }

            "http_error" -> {
                viewModel.eventThumbnailLiveData.postValue(Pair(type, ""))
            }

        }
    }

}
