/*
 * Runs one thumbnail-screen action, picked by the index fixed at construction: 0 asks to save the
 * media, 1 shares the image through a FileProvider URI, 2 asks to delete, 3 toggles a blocking
 * progress bar, and any other index handles a delete result. Save and delete prompts hand
 * EventThumbnailTask codes 0 and 1, and a successful delete shows a confirmation that hands it
 * code 2. The argument p1 is read only by index 3, as a Boolean, and by the fallback, as a Pair.
 */
package app.event.action

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import app.build.AppLog
import app.prefs.DeviceUtils
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import api.model.ReqEventDeleteInfo
import com.torlavio.remobell.ui.event.EventThumbnailActivity
import java.io.File
import util.LogBuilder

class EventThumbnailClickHandler(
    private val activity: EventThumbnailActivity,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val message = activity.resources.getString(R.string.event_msg_save_media)
                activity.showChoiceDialog(message, EventThumbnailTask(activity, 0))
            }
            1 -> {
                val TAG = "EventThumbnailActivity"
                AppLog.log(
                    TAG,
                    "[shareImage]"
                )
                // The authority is built from the package name and ".provider"; eventThumbnailPath
                // must be non-null here or the !! throws.
                val uri =
                    FileProvider.getUriForFile(
                        activity,
                        LogBuilder.buildAuthority(
                            activity.applicationContext.packageName,
                            ".provider"
                        ),
                        File(activity.eventThumbnailInfo.eventThumbnailPath!!)
                    )
                AppLog.log(TAG, "uri: $uri")

                val shareIntent = Intent(Intent.ACTION_VIEW)
                // Lets the app that receives the intent read the content URI without its own
                // storage permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // This replaces the ACTION_VIEW set at construction, so the chooser lists share
                // targets.
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "image/jpg"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(Intent.createChooser(shareIntent, ""))
            }
            2 -> {
                val message = activity.resources.getString(R.string.thumbnail_msg_delete)
                activity.showChoiceDialog(message, EventThumbnailTask(activity, 1))
            }
            3 -> {
                val isLoading = p1 as Boolean
                if (isLoading) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // FLAG_NOT_TOUCHABLE is passed as both flag and mask, so the window ignores
                    // touches until the else branch clears it.
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            else -> if ((p1 as Pair<*, *>).first == "success") {
                // Reached only when the pair's first value is "success"; any other value does
                // nothing, and a second value that is not a ReqEventDeleteInfo makes the cast
                // throw.
                val info = p1.second as ReqEventDeleteInfo
                val TAG = "EventThumbnailActivity"
                val countryCode: String =
                    (activity.applicationContext as MyApplication).prefs.countryCode

                // The local image path comes from the stored country code, the thumbnail's camId
                // and the deleted event's modDate.
                val deletePath = DeviceUtils.getEventImagePath(
                    countryCode, activity.eventThumbnailInfo.camId, info.modDate
                )
                AppLog.log(
                    TAG,
                    "[deleteFileFromPath]" + "path:" + deletePath
                )
                // The local copy is deleted only if it exists, the result of delete() is ignored,
                // and the confirmation is shown either way.
                if (File(deletePath).exists()) {
                    AppLog.log(
                        TAG,
                        "File(path).exists true?? , path: $deletePath"
                    )
                    File(deletePath).delete()
                }
                val message = activity.resources.getString(R.string.event_msg_deleted_media)
                activity.showConfirmDialog(message, EventThumbnailTask(activity, 2))
            }
        }
    }
}
