/*
 * Wraps two CloudRepository requests for the UI. fetchCloud runs the web-view auth request on the
 * IO dispatcher and folds its result into a (type, detail) Pair, returned as Serializable.
 * callCloud runs the paid-cloud request, sets loading around it and returns the raw ResultApi.
 * Neither method here writes cloudResult or cloudError.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.WebViewAuthRequest
import app.build.DebugFlags
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.repository.CloudRepository
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudViewModel(val repository: CloudRepository) : ViewModel() {
    val cloudResult = MutableLiveData<Any>()
    val cloudError = MutableLiveData<Any>()
    val loading = MutableLiveData<Boolean>()
    /** InformationDetailActivity reads the paid-cloud result as cloudDeviceRemoveEvent and the
     * web-view session result as cloudChimeDeleteEvent. */
    val cloudDeviceRemoveEvent: LiveData<Any> get() = cloudResult
    val cloudChimeDeleteEvent: LiveData<Any> get() = cloudError

    init {
        // setValue must run on the main thread, so the ViewModel has to be built there; observers
        // see false before any request starts.
        loading.value = false
    }

    suspend fun fetchCloud(webViewAuthRequest: WebViewAuthRequest): Serializable {
        val apiResult = withContext(Dispatchers.IO) {
            repository.getWebViewAuthInfo(webViewAuthRequest)
        }

        // For example, an http_error result becomes Pair("http_error", errorCode), network_error
        // carries an empty detail, and any unrecognised type collapses to Pair("", "").
        return when (apiResult.type) {
            "success" -> Pair(apiResult.type, apiResult.resData)
            "was_error" -> {
                if (DebugFlags.enabled) Log.e("::CloudViewModel::", "Was Error")
                Pair(apiResult.type, apiResult.resultStatus)
            }
            "network_error" -> Pair(apiResult.type, "")
            "http_error" -> Pair(apiResult.type, apiResult.errorCode)
            else -> Pair("", "")
        }
    }

    suspend fun callCloud(clarity: String, payload: String): ResultApi {
        // postValue works from any thread. If getPaidCloudInfo throws, the false post below is
        // skipped and loading stays true.
        loading.postValue(true)
        val apiResult = withContext(Dispatchers.IO) {
            repository.getPaidCloudInfo(clarity, payload)
        }
        loading.postValue(false)
        return apiResult
    }
}
