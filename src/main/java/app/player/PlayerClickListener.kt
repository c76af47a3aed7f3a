/*
 * Handles taps on the player's controls, with one integer code per button, and almost every code
 * pauses playback first. Save and delete open a confirmation dialog that holds a
 * PlayerActionFunction, so the real work runs only after the user confirms. Share sends the clip
 * through a FileProvider URI, code 3 plays or pauses based on the view's selected state, code 4
 * leaves the screen, and any other code flips the orientation.
 */
package app.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.FileProvider
import app.build.AppLog
import app.prefs.MessageDialog
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventMoviePlayInfo
import com.torlavio.remobell.ui.streaming.PlayerActivity
import java.io.File

class PlayerClickListener(
    private val activity: PlayerActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when(action) {
                0 -> {
                    pausePlayback()
                    val msg = resources.getString(R.string.event_msg_save_media)
                    // The dialog keeps PlayerActionFunction code 0, and the save in that class
                    // runs only when the dialog invokes it.
                    showErrorDialog(msg, PlayerActionFunction(this, 0))
                }
                1 -> {
                    pausePlayback()
                    AppLog.log("PlayerActivity", "[shareVideo]")
                    val bundleExtra = intent.getBundleExtra("bundle_event_movie_play_info") as Bundle
                    val eventMoviePlayInfo = if (Build.VERSION.SDK_INT >= 33) {
                        bundleExtra.getParcelable("event_movie_play_info", EventMoviePlayInfo::class.java)!!
                    } else {
                        bundleExtra.getParcelable<Parcelable>("event_movie_play_info") as EventMoviePlayInfo
                    }
                    val eventMoviePath = eventMoviePlayInfo.eventMoviePath
                    AppLog.log("PlayerActivity", "eventMoviePath: " + eventMoviePath)
                    // getUriForFile throws IllegalArgumentException unless the manifest declares a
                    // FileProvider with this authority that covers the clip's directory.
                    val authority = applicationContext.packageName + ".provider"
                    val uri = FileProvider.getUriForFile(this, authority, File(eventMoviePath!!))
                    AppLog.log("PlayerActivity", "uri: " + uri)
                    // The intent starts as ACTION_VIEW and the action is then replaced with
                    // ACTION_SEND. The read-grant flag lets the chosen app open the content URI.
                    val shareIntent = Intent(Intent.ACTION_VIEW)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "video/mp4"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(shareIntent, ""))
                }
                2 -> {
                    pausePlayback()
                    val msg = resources.getString(R.string.player_msg_delete_video)
                    val deleteAction = PlayerActionFunction(this, 1)
                    val dialog = MessageDialog(this)
                    dialog.messageText = msg
                    dialog.dialogType = 2
                    // The message, the type and both callbacks must be set before show. Only the
                    // dismiss path runs the delete action, after dismissing, and the result
                    // callback only closes the dialog.
                    dialog.dismissListener = app.prefs.ResultCallback {
                        dialog.dismiss()
                        deleteAction()
                    }
                    dialog.resultCallback = app.prefs.ErrorCallback { dialog.dismiss() }
                    dialog.show()
                }
                3 -> {
                    AppLog.log("PlayerActivity", "videoStartAndStop")
                    AppLog.log("PlayerActivity", "it.isSelected:" + view.isSelected)
                    // isSelected is read at tap time. A selected view starts playback and an
                    // unselected one pauses it.
                    if (view.isSelected) {
                        startPlayback()
                    } else {
                        pausePlayback()
                    }
                }
                4 -> {
                    pausePlayback()
                    finishOnBack()
                }
                else -> {
                    // Toggle between portrait and landscape
                    val orientation = resources.configuration.orientation
                    // Portrait requests landscape and landscape requests portrait. Any other
                    // orientation value clears the request and leaves the choice to the system.
                    requestedOrientation = when (orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
            }
        }
    }
}
