/*
 * Reads the stored banner JSON from the banner DataStore and parses it with Gson. bannerList is
 * posted only when the number of entries in the image directory equals the number of banners in
 * the list. In every other case, nothing is posted.
 */
package app.live

import android.util.Log
import app.build.DebugFlags
import app.prefs.LoginPreferenceRepository
import com.google.gson.Gson
import com.torlavio.remobell.model.BannerInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun LiveViewModel.loadBanners(){
    withContext(Dispatchers.IO){
        val json = with(LoginPreferenceRepository) { app.bannerDataStore }.data.map { it[LoginPreferenceRepository.bannerInfoKey] ?: "" }.first()
        val gson = Gson()
        val bannerInfo = gson.fromJson(
            json,
            BannerInfo::class.java
        )
        // If nothing is parsed or the list is null, the function returns without posting anything.
        val banners = bannerInfo?.bannerList ?: return@withContext
        val path = app.filesDir.path + "/datastore/bannerImage"
        val dir = File(path)
        if(dir.exists()){
            val bannerCount = dir.listFiles()
            // The count includes every entry in the directory, subdirectories too. With three
            // banners and three entries, the list is posted; with three banners and two entries,
            // the function falls through to the log and posts nothing.
            if(bannerCount != null && banners.size == bannerCount.size){
                //リスト数とDirecotry ファイルの数が一致すれば
                //表示する。一致しなければ実行しない
                bannerList.postValue(
                    Pair("success", banners)
                )
                return@withContext
            }
        }
        if (DebugFlags.enabled) {
            Log.e("::LiveViewModel::", "Banner Images Not Exist")
        }
    }
}
