package app.chime

import api.model.ChimeRssiLevelInfo
import app.service.ServiceHandler
import com.torlavio.remobell.api.ChimeApi
import com.torlavio.remobell.model.ReqChimeRssiLevelInfo

/**
 * chimeLevelInfoJob's request: the chime's latest RSSI (chimeInfo/requestRecentRSSI.json), posted
 * to chimeRssiEvent as Pair(type, payload). Blocking; the job runs it on the IO dispatcher.
 */
fun recentRssiRequest(info: ReqChimeRssiLevelInfo, viewModel: ChimeViewModel) {
    val result = ServiceHandler.request(viewModel.repository.chimeApi.baseUrl + "chimeInfo/requestRecentRSSI.json",
        "CCTV_WAS_RECENT_RSSI", "", null, ChimeApi.gson.toJson(info))
    when (result.type) {
        "success" -> viewModel.chimeRssiEvent.postValue(Pair(result.type,
            ChimeApi.gson.fromJson(String(result.bytes, Charsets.UTF_8), ChimeRssiLevelInfo::class.java)))
        "was_error" -> viewModel.chimeRssiEvent.postValue(Pair(result.type, result.resultStatus))
        "network_error" -> viewModel.chimeRssiEvent.postValue(Pair(result.type, ""))
        "http_error" -> viewModel.chimeRssiEvent.postValue(Pair(result.type, result.errorCode))
    }
}
