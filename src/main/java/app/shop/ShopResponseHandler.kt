/*
 * Handles one kind of shop-screen response, with the kind fixed at construction and the payload
 * arriving untyped through invoke. Kind 0 toggles the loading state. Kind 1 compares the server's
 * banner version with the stored one and either reloads banners or uses the local database. Kind 2
 * fills the notice list. Any other kind loads the shop web link. Each payload is cast to the type
 * its kind expects, so a payload of the wrong type throws at the cast.
 */
package app.shop

import android.util.Log
import android.view.View
import androidx.datastore.preferences.core.emptyPreferences
import app.prefs.ErrorCallback
import app.prefs.LoginPreferenceRepository
import app.prefs.MessageDialog
import app.handlers.AppUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlavio.remobell.BuildConfig
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.Banner
import com.torlavio.remobell.model.BannerVersion
import com.torlavio.remobell.ui.shop.ShopFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ShopResponseHandler(
    private val fragment: ShopFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Loading state: show the progress bar and block touches while loading
            0 -> {
                // A null or non-Boolean payload throws here.
                val show = p1 as Boolean

                if (show) {
                    fragment.binding!!.progressBar.visibility = View.VISIBLE
                    // 1 shl 4 is 16. Passing it as both flag and mask means setFlags changes only
                    // that one bit.
                    fragment.mainActivity.window.setFlags(
                        1 shl 4, 1 shl 4
                    )
                } else {
                    // This must clear the same bit set above, or touches would stay blocked after
                    // loading ends.
                    fragment.binding!!.progressBar.visibility = View.GONE
                    fragment.mainActivity.window.clearFlags(
                        1 shl 4
                    )
                }
            }
            // Banner version response
            1 -> {
                // Generics are erased, so this only checks for a Pair. A wrong element type fails
                // later, when first or second is used.
                val statusDataResult = p1 as Pair<String, BannerVersion>
                val status = statusDataResult.first
                if (status == "success") {
                    val bannerVersion = statusDataResult.second
                    val app = fragment.mainActivity.applicationContext as MyApplication
                    // Read on the calling thread, before the IO coroutine starts.
                    val uuid = app.prefs.getPrefKey()
                    CoroutineScope(Dispatchers.IO).launch {
                        val prefs = app.prefs
                        // Read errors become empty preferences and a missing key becomes "". Both
                        // cases force a reload below. first() takes the current stored value and
                        // stops collecting.
                        val localVersion: String =
                            with(LoginPreferenceRepository) { prefs.context.bannerDataStore }.data
                                .catch { emit(emptyPreferences()) }
                                .map { it[LoginPreferenceRepository.versionKey] ?: "" }
                                .first()
                        // Example: server version "3" with stored "" or "2" loads banner info with
                        // "3", while a stored "3" goes to checkoutDB.
                        if(localVersion.isNullOrBlank() || bannerVersion.getVersion() != localVersion){
                            // Both calls run on the IO dispatcher, not the main thread.
                            fragment.liveViewModel.loadBannerInfo2(uuid, bannerVersion.getVersion())
                        }else{
                            fragment.liveViewModel.checkoutDB()
                        }
                    }
                } else if(status == "network_error") {
                    if (BuildConfig.DEBUG) {
                        Log.e(
                            "::ShopFragment::",
                            "[resBannerVersion] Network Error"
                        )
                    }
                    val message = fragment.getString(R.string.common_check_your_network)
                    val onConfirm = { fragment.mainActivity.onBackPressed() }
                    val dialog = MessageDialog(fragment.mainActivity)
                    dialog.messageText = message
                    dialog.dialogType = 1
                    // The dialog cannot be cancelled, so it only closes through its confirm
                    // callback.
                    dialog.setCancelable(false)
                    // Dismisses first, then leaves the screen by calling onBackPressed.
                    dialog.resultCallback = ErrorCallback {
                        dialog.dismiss()
                        onConfirm()
                    }
                    dialog.show()
                } else {
                    if (BuildConfig.DEBUG) {
                        Log.e(
                            "::ShopFragment::",
                            "[resBannerVersion] BannerVersion Api Error"
                        )
                    }
                }
            }
            // Banner list response
            2 -> {
                val statusDataResult = p1 as Pair<String, List<Banner>>
                val status = statusDataResult.first
                if (status == "success") {
                    val data = statusDataResult.second
                    // Passes a new ArrayList copy of the received banners.
                    fragment.noticeAdapter.submitList(ArrayList(data))
                } else if(status == "network_error") {
                    if (BuildConfig.DEBUG) {
                        Log.e("::ShopFragment::", "[resBannerList] Network Error")
                    }
                } else {
                    if (BuildConfig.DEBUG) {
                        Log.e(
                            "::ShopFragment::",
                            "[resBannerList] BannerImage Api Error"
                        )
                    }
                }
            }
            // Web link response
            else -> {
                // Reached for every kind other than 0, 1 and 2.
                val statusDataResult= p1 as Pair<String, JsonArray>

                val status= statusDataResult.first
                if (status == "success") {
                    val data: JsonArray = statusDataResult.second
                    // An empty array loads nothing and leaves the existing webViewClient
                    // unchanged.
                    if (data.size() != 0) {
                        for (i in 0 until data.size()) {
                            // An element that is not an object, or has no siteName, throws.
                            val rs: JsonObject = data.get(i) as JsonObject
                            val siteName: String = rs.get("siteName").asString
                            // Every entry named "shop" calls loadUrl, in array order.
                            if (siteName == "shop") {
                                fragment.webView.loadUrl(
                                    rs.get("url").asString
                                )
                            }
                        }
                        // Set after the loadUrl calls, whenever the array is non-empty, even if no
                        // entry matched.
                        fragment.webView.webViewClient = ShopWebViewClient(fragment, 0)
                    }
                } else if (status == "network_error") {
                    if (BuildConfig.DEBUG) {
                        Log.e("::ShopFragment::", "[resGetWebLink] Network Error")
                    }
                } else {
                    // Builds the log text from the status string, starting with "[resGetWebLink]
                    // ".
                    val errorMsg = AppUtils.appendAndGet("message", status, StringBuilder("[resGetWebLink] "))
                    if (BuildConfig.DEBUG) {
                        Log.e("::ShopFragment::", errorMsg)
                    }
                }
            }
        }
    }
}
