/*
 * Fetches the banner info list from the server and, on success, sorts it and downloads the images
 * through the view model. It then stores the version and the list as JSON in the banner DataStore
 * and starts a reload of the banners. Failures are posted to the view model's bannerList LiveData
 * as a Pair of result type and status or error code. BannerInfoRequest calls run on
 * Dispatchers.IO.
 */
package app.live

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import api.model.BannerRequest
import app.prefs.LoginPreferenceRepository
import app.service.ServiceHandler
import com.google.gson.Gson
import com.torlavio.remobell.api.BannerApi
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.model.BannerInfo
import kotlinx.coroutines.launch
import app.build.AppLog
import app.build.DebugFlags
import util.LogBuilder

class BannerInfoLoad(
    private val viewModel: LiveViewModel,
    private val sessionId: String,
    private val version: String
) {
    suspend fun run() {
        val result: ResultApi
        val repository = viewModel.repository
        val bannerApi = repository.bannerApi

        AppLog.log("BannerApi", "reqGetBannerImage()")
        // parameter....................

        val bannerInfoRequest =
            BannerRequest(
                sessionId, version
            )
        val bodyJson = BannerApi.gson.toJson(bannerInfoRequest)
        val url = bannerApi.baseUrl + "appInfo/banner/infolist.json"
        result = ServiceHandler.sendPost(
            url,
            "WAS_REQ_BANNER_INFOLIST_LOAD",
            "",
            null,
            bodyJson
        )

        // Only a success result carries a body, and it is parsed here so that the when block below
        // can cast resData to BannerInfo.
        if (result.type == "success") {
            val responseData =
                BannerApi.gson.fromJson(
                    String(result.bytes!!, Charsets.UTF_8),
                    BannerInfo::class.java
                )
            result.resData = responseData
            AppLog.log("BannerApi", "responseData: $responseData")
        }

        val liveGroupList = viewModel.bannerList
        when (result.type) {
            "success" -> {
                val data = result.resData as BannerInfo
                (data.bannerList as MutableList).sortWith(BannerOrderComparator())
                val anyDownloadFail = viewModel.downloadBanners(data.bannerList)
                // When downloadBanners returns false, the code stops here, so nothing is saved and
                // loadBanners is not started.
                if (anyDownloadFail == false) {
                    if (DebugFlags.enabled)
                        Log.e("::LiveViewModel::", "Banner Images Download Failed")
                    return
                }
                val dataStore = with(LoginPreferenceRepository) { viewModel.app.bannerDataStore }
                dataStore.edit { storePreferences ->
                    storePreferences[LoginPreferenceRepository.versionKey] = version
                }
                // These are two separate edits, and the version is committed before the info JSON.
                // If the second edit fails, the stored version is already the new one.
                dataStore.edit { storePreferences ->
                    storePreferences[LoginPreferenceRepository.bannerInfoKey] =
                        Gson().toJson(data)
                }
                // This is launched rather than awaited, so run returns without waiting for
                // loadBanners to finish.
                viewModel.viewModelScope.launch {
                    viewModel.loadBanners()
                }
            }
            "was_error" -> {
                // Statuses 0015 and 0018 skip the log line, but every was_error still posts its
                // status below.
                if (result.resultStatus == "0015" || result.resultStatus == "0018") {

                } else {
                    AppLog.log("LiveViewModel", "Was Error")
                }
                liveGroupList.postValue(
                    Pair(
                        result.type,
                        result.resultStatus
                    )
                )
            }
            "network_error", "json_error" -> {
                LogBuilder.postError(result.type, "", liveGroupList)
            }
            "http_error" -> {
                liveGroupList.postValue(
                    Pair(
                        result.type,
                        result.errorCode
                    )
                )
            }
            else -> {}
        }
    }
}
