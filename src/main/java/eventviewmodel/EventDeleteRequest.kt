/*
 * Builds the event-delete GET request from the session id, modification date and object id, and
 * returns the ServiceHandler result unchanged for the caller to inspect. It does not switch
 * dispatcher, so it runs wherever the caller runs.
 */
package eventviewmodel

import android.util.Log
import api.model.ReqEventDeleteInfo
import com.torlavio.remobell.http.ResultApi
import app.service.ServiceHandler
import app.build.DebugFlags

class EventDeleteRequest(private val deleteInfo: ReqEventDeleteInfo, private val viewModel: EventViewModel) {

    suspend fun invokeSuspend(): ResultApi {
        if (DebugFlags.isDebug) Log.e("::EventViewModel::", "reqEventDeleteInfo: $deleteInfo")

        // Request Get Event Delete
        val eventApi = viewModel.eventRepository.eventApi
        if (DebugFlags.isDebug) Log.e("::EventApi::", "reqEventDelete()")
        return ServiceHandler.sendGet(
            "${eventApi.baseUrl}event/delete/v1/${deleteInfo.sessionId}/${deleteInfo.modDate}/${deleteInfo.objectId}",
            "WAS_REQ_EVENT_DELETE",
            "",
            null
        )
    }

}
