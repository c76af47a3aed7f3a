/*
 * Loads one page of camera events for EventPagingSource. It posts a JSON list request built from
 * the outer source's session and filter values plus pageKey. After that it fetches each returned
 * event's thumbnail and movie file name with a separate GET. It turns the outcome into a
 * PagingSource.LoadResult, and the next key continues paging only while events stay on
 * outer.currentDay.
 */
package app.event

import android.util.Log
import androidx.paging.PagingSource
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.api.EventApi
import com.torlavio.remobell.model.EventInfo
import com.torlavio.remobell.model.ReqEventListInfo
import app.handlers.AppUtils
import api.model.EventListResponse as ResEventList
import app.service.ServiceHandler

/**
 * pageKey is sent as the request cursor. For pages after the first, it is the full modDate of the
 * previous page's last event, taken from nextkey below.
 */
class EventPagingSourceLoader(
    private val outer: EventPagingSource,
    private val pageKey: String
) {

    /**
     * Despite the name, this is a plain function. It waits for each ServiceHandler result in turn
     * before building the LoadResult.
     */
    fun invokeSuspend(): PagingSource.LoadResult<String, EventInfo> {
        val subject = outer.eventApi

        val reqObj = ReqEventListInfo(
            outer.sessionPref,
            outer.memNoPref,
            outer.camId,
            pageKey,
            outer.sort,
            outer.maxCount
        )
        if(DebugFlags.enabled) Log.e("::EventApi::", "reqGetEventList()")

        val gson = EventApi.gson
        val requestBody = gson.toJson(reqObj)
        // The list request is a POST of the JSON body to baseUrl plus event/v3/eventlist.json.
        val responseApi = ServiceHandler.sendPost(subject.baseUrl + "event/v3/eventlist.json", "WAS_REQ_EVENT_LIST", "", null, requestBody)
        if (responseApi.type == "success") {
            val responseString = String(responseApi.bytes, Charsets.UTF_8)
            val responseData = gson.fromJson(responseString, ResEventList::class.java)
            // A null or empty node list skips the media requests.
            if (responseData != null && responseData.nodes.isNotEmpty()) {
                    // Each node costs one more GET request, so a page of 10 events makes 11
                    // requests in all.
                    for (index in responseData.nodes.indices) {
                        val sessionId = reqObj.sessionId
                        val memNo = reqObj.memNo
                        val objectId = responseData.nodes[index].objectId
                        val eventType = responseData.nodes[index].eventType
                        if(DebugFlags.enabled) Log.e("::EventApi::", "getEventThumbnail()")
                        // Downloads the event's thumbnail image and movie file name
                        val mediadownResponse = ServiceHandler.sendGet(
                            subject.baseUrl + "event/mediadown/v1/" + sessionId + "/" + memNo + "/" + objectId + "/" + eventType + "/Image",
                            "WAS_REQ_EVENT_MEDIADOWN",
                            "",
                            ""
                        )
                        // When a media request fails, the node keeps thumbnail and movieFile as
                        // decoded. The adapter hides a row when both are null.
                        if (mediadownResponse.type == "success") {
                            responseData.nodes[index].thumbnail = mediadownResponse.image
                            responseData.nodes[index].movieFile = mediadownResponse.eventMovieFile
                        }
                    }
            }
            responseApi.resData = responseData
            if(DebugFlags.enabled) Log.e("::EventApi::", "responseData: " + responseString)
        }
        when (responseApi.type) {
            "success"-> {
                AppLog.d("EventPagingSource","resData:"+responseApi.resData)
                val responseData = responseApi.resData as ResEventList
                // Paging continues only when totalCount is at least 10 and the last node's
                // yyyyMMdd prefix equals currentDay. For example, totalCount 25 with a last event
                // on currentDay gives that event's full modDate as the next key. A last event on
                // an earlier day gives null, so paging ends at the day boundary.
                val nextkey = if(responseData.totalCount.toInt() >= 10 && responseData.nodes.isNotEmpty()){
                    val last_mode_date = responseData.nodes.last().modDate.substring(0, 8)
                    val currentDate = outer.currentDay
                    if(last_mode_date == currentDate){
                        AppLog.d("EventPagingSource","nextkey:"+responseData.nodes.last().modDate)
                        responseData.nodes.last().modDate
                    }else{
                        AppLog.d("EventPagingSource","last_mode_date != currentDate")
                        AppLog.d("EventPagingSource","lastModeDate:"+last_mode_date)
                        AppUtils.logTwo("currentDay:",currentDate,"EventPagingSource")
                        null
                    }
                }else{
                    null
                }
                // prevKey is always null, so pages load only forward from the first key.
                return PagingSource.LoadResult.Page(
                    data = responseData.nodes,
                    prevKey = null,
                    nextKey = nextkey,
                )
            }
            "was_error" -> return PagingSource.LoadResult.Error(Exception(responseApi.type))
            "network_error" -> return PagingSource.LoadResult.Error(Exception(responseApi.type))
            "body_null_error" -> return PagingSource.LoadResult.Error(Exception(responseApi.type))
        }
        // Any type not matched above becomes an Error with an empty message.
        return PagingSource.LoadResult.Error(Exception(""))
    }
}
