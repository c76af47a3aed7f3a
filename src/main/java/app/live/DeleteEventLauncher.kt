/*
 * Deletes an event through the repository on the IO dispatcher and reports the outcome on
 * eventResult, with isLoading raised for the duration of the call. The value posted alongside the
 * type depends on which of four result types comes back.
 */
package app.live

import android.util.Log
import api.model.ReqEventDeleteInfo
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerViewModel.deleteEvent(reqEventDeleteInfo: ReqEventDeleteInfo){
    isLoading.postValue(true)
    withContext(Dispatchers.IO){
        val logText = "reqEventDeleteInfo: $reqEventDeleteInfo"
        if (DebugFlags.enabled) {
            Log.e("::PlayerViewModel::", logText)
        }
        val result = repository.reqEventDelete(reqEventDeleteInfo)
        // Only the four listed types post anything; any other type leaves eventResult unchanged,
        // though isLoading is still reset afterwards.
        when(result.type){
            "success" ->{
                eventResult.postValue(Pair(result.type,reqEventDeleteInfo))
            }
            "was_error" ->{
                eventResult.postValue(Pair(result.type,result.resultStatus))
            }
            "network_error" ->{
                eventResult.postValue(Pair(result.type, ""))
            }
            "http_error" ->{
                eventResult.postValue(Pair(result.type, result.errorCode))
            }
        }
    }
    // This runs after withContext returns, so the loading flag drops only once the result has been
    // posted.
    isLoading.postValue(false)
}
