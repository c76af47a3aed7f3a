/*
 * Holds the live-screen state as LiveData pairs of a result type string and a payload, so that
 * screens can observe the outcome of each request. Each request method starts work in
 * viewModelScope and either hands itself to a launcher class or calls the repository directly.
 * Several getters expose the same objects under a second name. Banner images are kept as files
 * under the app's datastore directory. downloadBanners refills that directory one image at a time,
 * and loadBanners checks the directory against the stored banner list.
 */
package app.live

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.CanBeStreamingInfo
import api.model.InitConfigRequest
import api.model.VodInfoRequest
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.Banner
import com.torlavio.remobell.repository.LiveRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LiveViewModel(
    val repository: LiveRepository
) : ViewModel() {
    val app = MyApplication.instance

    //for Observing Status
    val isLoading = MutableLiveData<Boolean>()
    /**
     * The first value is a type such as "success", "http_error", "network_error", "was_error" or
     * "fail", and the second is the payload that goes with that type.
     */
    val result = MutableLiveData<Pair<String,Any?>>()
    val initConfigResult = MutableLiveData<Pair<String,Any?>>()
    /**
     * The getter returns the same object as streamUrlResult, so observers of either name receive
     * the same posts.
     */
    val vodResult: MutableLiveData<Pair<String,Any?>> get() = streamUrlResult
    val canBeStreamingResult = MutableLiveData<Pair<String,Any?>>()
    val streamUrlResult = MutableLiveData<Pair<String,Any?>>()
    val deviceResult = MutableLiveData<Pair<String,Any?>>()
    val bannerList = MutableLiveData<Pair<String,Any?>>()
    val eventResult = MutableLiveData<Pair<String,Any?>>()
    val feedBackStatusResult = MutableLiveData<Pair<String,Any?>>()
    val isCalled = MutableLiveData(false)

    /** The names other screens read: the init config (configResult), can-stream (canStream),
     * the device list (deviceList), banners (bannerResult), the feedback update (liveData). */
    val configResult: LiveData<Pair<String,Any?>> get() = initConfigResult
    val canStream: LiveData<Pair<String,Any?>> get() = canBeStreamingResult
    val deviceList: MutableLiveData<Pair<String,Any?>> get() = deviceResult
    val bannerResult: LiveData<Pair<String,Any?>> get() = bannerList
    val liveData: LiveData<Pair<String,Any?>> get() = feedBackStatusResult

    init{
        // The value is set directly during construction, so observers read false before any
        // request has run.
        isLoading.value = false
    }

    fun requestInitConfig(
        sessionId:String
    ){
        if (DebugFlags.enabled) {
            Log.e("::LiveViewModel::", "viewModel: reqInitConfig")
        }
        val reqInitConfig = InitConfigRequest(sessionId)
        viewModelScope.launch{
            // The launcher receives this view model to post its results, and it runs in
            // viewModelScope, so clearing the view model cancels it.
            InitConfigLauncher(this@LiveViewModel, reqInitConfig).run()
        }
    }

    fun requestVod(
        model:String,
        camId:String,
        sessionId: String
    ){
        if (DebugFlags.enabled) {
            Log.e("::LiveViewModel::", "viewModel: reqVod")
        }
        // Only the error branches below post false. A success result leaves the loading flag set
        // to true.
        isLoading.postValue(true)
        viewModelScope.launch{
            val streamingCamId = VodInfoRequest(
                camId,sessionId
            )
            val logText = "reqVodInfoJson: $streamingCamId"
            if (DebugFlags.enabled) {
                Log.e("::LiveViewModel::", logText)
            }

            withContext(Dispatchers.IO){
                val apiResult = repository.reqVod(streamingCamId)
                when(apiResult.type){
                    "success" ->{
                        // On success the payload is the caller's own model and camId rather than
                        // the response body, so the observer can choose its next request from
                        // them.
                        result.postValue(Pair(apiResult.type, mapOf(Pair("model", model),Pair("camId",camId))))
                    }
                    "http_error" ->{
                        result.postValue(Pair(apiResult.type, apiResult.errorCode))
                        isLoading.postValue(false)
                    }
                    "network_error" ->{
                        result.postValue(Pair(apiResult.type, ""))
                        isLoading.postValue(false)
                    }
                    "was_error" ->{
                        // A resultStatus of "0007" is logged and reported as "fail" carrying the
                        // model. Every other status is passed through as "was_error" with that
                        // status.
                        if(apiResult.resultStatus == "0007"){
                            AppLog.log(
                                "LiveViewModel",
                                "[FAIL]model: $model, verify your device"
                            )
                            result.postValue(Pair("fail", model))
                        }else{
                            result.postValue(Pair(apiResult.type, apiResult.resultStatus))
                        }
                        isLoading.postValue(false)
                    }
                }
            }
        }
    }

    fun requestCanStream(
        objectId: String?,
        serialId: String?,
        memNo: String,
        sessionId: String
    ){
        if (DebugFlags.enabled) {
            Log.e("::LiveViewModel::", "viewModel: reqCanBeStreaming")
        }
        viewModelScope.launch{
            // Null object and serial ids reach the launcher as empty strings.
            CanBeStreamingLauncher(memNo, sessionId, serialId ?: "", objectId ?: "", this@LiveViewModel).run()
        }
    }

    fun getStreamUrl(
        info: CanBeStreamingInfo,
        sessionId: String,
        camId:String
    ){
        if (DebugFlags.enabled) {
            Log.e("::LiveViewModel::", "viewModel: reqGetStreamUrl")
        }
        viewModelScope.launch{
            StreamUrlLauncher(this@LiveViewModel, sessionId, camId, info).run()
        }
    }

    /**
     * The method first empties the banner directory. It then downloads each banner in turn,
     * suspending until BannerImageDownload resumes the continuation it was given, so the images
     * are fetched strictly one after another. The method returns true once every continuation has
     * resumed. Any exception, including one that a download resumes with, lands in the catch,
     * where the directory is emptied again and false is returned. For example, if three banners
     * are requested and the second one fails, no files are left in the directory.
     */
    suspend fun downloadBanners(banners:List<Banner>):Boolean{
        return try{
            val bannerDirPath = app.filesDir.path + "/datastore/bannerImage"
            // listFiles returns null when the directory is missing, and in that case the clean-up
            // is skipped.
            val bannerImageDir = File(bannerDirPath).listFiles()
            //ディレクトリ内に画像が存在していればすべて削除する
            if(bannerImageDir != null){
                // Only plain files are deleted; subdirectories are left in place.
                for(file in bannerImageDir.filter { !it.isDirectory }){
                    file.delete()
                }
            }
            //ダウンロードした画像を保存するのに同期処理をかける
            //NOTE:これ以降のダウンロードなどが完了したかどうか検知する。
            for(banner in banners){
                suspendCancellableCoroutine<Unit> { continuation ->
                    CoroutineScope(Dispatchers.IO).launch {
                        BannerImageDownload(banner.downurl, this@LiveViewModel, banner.index, continuation).run()
                    }
                }
            }
            true
        }catch(e:Exception){
            e.printStackTrace()
            //何かしらの例外をキャッチすれば途中で作成されているファイルもすべて削除しておく。
            val bannerDirPath = app.filesDir.path + "/datastore/bannerImage"

            val bannerImageDir = File(bannerDirPath).listFiles()
            //ディレクトリ内に画像が存在していればすべて削除する
            if(bannerImageDir != null){
                for(file in bannerImageDir.filter { !it.isDirectory }){
                    file.delete()
                }
            }
            false
        }
    }

    /**
     * This is another name for getStreamUrl with the same arguments.
     */
    fun requestStreamUrl(info: CanBeStreamingInfo, sessionId: String, camId: String) = getStreamUrl(info, sessionId, camId)

    /** Banners: a newer version on the server reloads them, else the kept ones are shown. */
    fun loadBannerInfo2(sessionId: String, version: String) {
        viewModelScope.launch { BannerInfoRequest(this@LiveViewModel, sessionId, version).run() }
    }

    /**
     * Reads the stored banner list and posts it if the saved image files match it; see
     * loadBanners.
     */
    fun checkoutDB() {
        viewModelScope.launch { loadBanners() }
    }
}
