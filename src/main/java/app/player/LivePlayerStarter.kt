/*
 * Reads the StreamUrlInfo from the activity's intent bundle and opens its url on the activity's
 * livePlayer through the view model. It uses the typed getParcelable on API 33 and later. A
 * missing bundle or parcelable throws at the !! operators. openState is set true before open and
 * false after it returns.
 */
package app.player

import android.os.Build
import android.util.Log
import app.build.DebugFlags
import com.torlavio.remobell.model.StreamUrlInfo
import com.torlavio.remobell.ui.streaming.LivePlayerActivity

internal class LivePlayerStarter(private val activity: LivePlayerActivity) {
    suspend operator fun invoke() {
        activity.liveViewModel.openState.value = true
        if (DebugFlags.enabled) { Log.e("::LivePlayerActivity::", "livePlayerStart") }
        val bundle = activity.intent.getBundleExtra("bundle_stream_url_info")!!
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("stream_url_info", StreamUrlInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<StreamUrlInfo>("stream_url_info")!!
        }
        activity.liveViewModel.open(parcelable.url,activity.livePlayer)
        activity.liveViewModel.openState.value = false
    }
}
