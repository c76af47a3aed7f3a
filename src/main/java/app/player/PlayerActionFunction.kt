/*
 * Runs the player's confirmed actions on the activity it is bound to, chosen by an integer code.
 * Code 0 saves the event clip to shared storage, code 1 sends a delete request through the view
 * model, code 2 finishes with RESULT_OK, and any other code calls finishOnBack. The save and
 * delete paths both read an EventMoviePlayInfo from the intent's "bundle_event_movie_play_info"
 * bundle. On API 29 and later the save goes through MediaStore: it checks for an existing entry
 * with the same display name, inserts a pending entry, writes the bytes, then clears the pending
 * flag. Older versions copy the file into the app folder and ask the media scanner to index it.
 */
package app.player

import android.app.Activity
import android.database.Cursor
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.viewModelScope
import api.model.ReqEventDeleteInfo
import app.build.DebugFlags
import app.prefs.DeviceUtils
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventMoviePlayInfo
import com.torlavio.remobell.ui.streaming.PlayerActivity
import kotlinx.coroutines.launch
import app.live.deleteEvent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel

class PlayerActionFunction (
    private val activity: PlayerActivity,
    private val action: Int
) : () -> Unit {

    /**
     * The activity is the receiver, so intent, resources, contentResolver and the dialog calls all
     * resolve against it.
     */
    override fun invoke() {
        with<PlayerActivity, Unit>(activity) {
            when(action) {
                0 -> {
                    if (DebugFlags.enabled) Log.e("::PlayerActivity::", "[saveVideo]")
                    // The cast throws if the intent carries no such bundle, so this action needs
                    // the extra the activity was started with.
                    val bundleExtra = intent.getBundleExtra("bundle_event_movie_play_info") as Bundle
                    val sdkInt = Build.VERSION.SDK_INT
                    // API 33 added the typed getParcelable overload; older versions use the
                    // untyped call and a cast, and both fail if the parcel is missing.
                    val eventMoviePlayInfo = if (sdkInt >= 33) {
                        bundleExtra.getParcelable("event_movie_play_info", EventMoviePlayInfo::class.java)!!
                    } else {
                        bundleExtra.getParcelable<Parcelable>("event_movie_play_info") as EventMoviePlayInfo
                    }
                    // memNo comes from prefs.countryCode and is used only to build the output file
                    // name.
                    val memNo = (applicationContext as MyApplication).prefs.countryCode
                    val modDate = eventMoviePlayInfo.modDate
                    val camId = eventMoviePlayInfo.camId
                    val eventMoviePath = eventMoviePlayInfo.eventMoviePath
                    // Android 10+ writes through MediaStore, older versions copy into the save directory
                    if (sdkInt >= 29) {
                        // The display name is the fixed prefix followed by memNo, camId and
                        // modDate joined by underscores, with ".mp4" appended. Equal inputs give
                        // an equal name, so the cursor scan below can detect an earlier save.
                        val fileName = "Remoplus" + memNo + "_" + camId + "_" + modDate + ".mp4"
                        // This throws NullPointerException when the clip has no path, before any
                        // MediaStore work starts, and lets eventMoviePath be used as non-null
                        // below.
                        eventMoviePath!!
                        if (DebugFlags.enabled) Log.e("::PlayerActivity::", "[downloadVideo]")
                        val contentUri = if (sdkInt >= 29) {
                            MediaStore.Video.Media.getContentUri("external_primary")
                        } else {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }
                        val projection = arrayOf("_id", "_display_name", "mime_type")
                        // Queries every video on the primary external volume. The cast throws if
                        // the resolver returns null.
                        val cursor = contentResolver.query(contentUri, projection, null, null, null) as Cursor
                        if (cursor.moveToFirst()) {
                            do {
                                val columnIndex = cursor.getColumnIndex("_display_name")
                                // A matching display name means this clip was already saved, so
                                // the user gets the saved message and nothing is written again.
                                if (columnIndex >= 0 && cursor.getString(columnIndex) == fileName) {
                                    cursor.close()
                                    val msg = resources.getString(R.string.event_msg_saved_media)
                                    showErrorDialog(msg) {}
                                    // with is inline, so this return leaves invoke itself and
                                    // skips the insert.
                                    return
                                }
                            } while (cursor.moveToNext())
                        } else if (DebugFlags.enabled) {
                            Log.e("::PlayerActivity::", "cursor null or cursor is empty")
                        }
                        cursor.close()
                        val values = ContentValues()
                        values.put("_display_name", fileName)
                        values.put("mime_type", "video/*")
                        val currentSdkInt = Build.VERSION.SDK_INT
                        if (currentSdkInt >= 29) {
                            // IS_PENDING set to 1 hides the new entry from other apps until the
                            // write finishes and the flag is cleared.
                            values.put("is_pending", 1)
                        }
                        val contentResolver = activity.contentResolver
                        val insertUri = if (currentSdkInt >= 29) {
                            MediaStore.Video.Media.getContentUri("external_primary")
                        } else {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }
                        // The insert returns the URI of the new empty entry. The cast throws if
                        // the insert fails.
                        val uri = contentResolver.insert(insertUri, values) as Uri
                        var descriptor: ParcelFileDescriptor? = null
                        var inputStream: InputStream? = null
                        try {
                            // Opens the entry in write mode. A null descriptor skips the copy and
                            // reaches only the log below.
                            descriptor = contentResolver.openFileDescriptor(uri, "w", null)
                            if (descriptor != null) {
                                val file = File(eventMoviePath)
                                inputStream = FileInputStream(file)
                                // Reads the whole source into memory in 1024-byte chunks before
                                // writing, so memory use grows with the clip size.
                                val byteBuffer = ByteArrayOutputStream()
                                val buffer = ByteArray(1024)
                                while (true) {
                                    val read = inputStream.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    byteBuffer.write(buffer, 0, read)
                                }
                                val bytes = byteBuffer.toByteArray()
                                val outputStream = FileOutputStream(descriptor.fileDescriptor)
                                outputStream.write(bytes)
                                outputStream.close()
                                inputStream.close()
                                descriptor.close()
                                // Values is cleared so that the update changes only IS_PENDING to
                                // 0, which publishes the finished entry.
                                values.clear()
                                if (Build.VERSION.SDK_INT >= 29) {
                                    values.put("is_pending", 0)
                                }
                                contentResolver.update(uri, values, null, null)
                                val msg = resources.getString(R.string.event_msg_saved_media)
                                showErrorDialog(msg) {}
                                return
                            }
                            if (DebugFlags.enabled) {
                                Log.e("::PlayerActivity::", "failed to openFileDescriptor")
                            }
                        } catch (e: IOException) {
                            // An IOException closes the files and is logged; no message reaches the user.
                            e.printStackTrace()
                            inputStream?.close()
                            descriptor?.close()
                        }
                    } else {
                        eventMoviePath!!
                        // The folder path is joined to the name with no separator, so
                        // getAppFolderPath must return a path that ends in one.
                        val saveDirPath = DeviceUtils.getAppFolderPath()
                        val savePath = saveDirPath + "event_video_" + memNo + "_" + camId + "_" + modDate + ".mp4"
                        if (DebugFlags.enabled) Log.e("::PlayerActivity::", "[copyVideoFile]")
                        val sourceFile = File(eventMoviePath)
                        val targetFile = File(savePath)
                        // An existing file at the target path counts as already saved, so only the
                        // message is shown.
                        if (targetFile.exists()) {
                            val msg = resources.getString(R.string.event_msg_saved_media)
                            showErrorDialog(msg) {}
                        } else {
                            var inputStream: FileInputStream? = null
                            var outputStream: FileOutputStream?
                            try {
                                // If either file fails to open, the input is closed and the action
                                // ends without a message.
                                inputStream = FileInputStream(sourceFile)
                                outputStream = FileOutputStream(targetFile)
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                inputStream?.close()
                                return
                            }
                            val inChannel: FileChannel = inputStream!!.channel
                            val outChannel: FileChannel = outputStream!!.channel
                            try {
                                // Copies the whole source in one transferTo call from position 0.
                                // On IOException both streams are closed and the partial target is
                                // deleted, so no truncated file is left.
                                inChannel.transferTo(0L, inChannel.size(), outChannel)
                                inputStream.close()
                                outputStream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                inputStream.close()
                                outputStream.close()
                                targetFile.delete()
                                return
                            }
                            // Scanning the new path lets media apps see the copied file.
                            MediaScannerConnection.scanFile(this, arrayOf(savePath), null, null)
                            val msg = resources.getString(R.string.event_msg_saved_media)
                            showErrorDialog(msg) {}
                        }
                    }
                }
                // Builds the delete request from prefs.prefKey and the clip's modDate and
                // objectId.
                1 -> {
                    if (DebugFlags.enabled) Log.e("::PlayerActivity::", "[deleteVideo]")
                    val bundleExtra = intent.getBundleExtra("bundle_event_movie_play_info") as Bundle
                    val eventMoviePlayInfo = if (Build.VERSION.SDK_INT >= 33) {
                        bundleExtra.getParcelable("event_movie_play_info", EventMoviePlayInfo::class.java)!!
                    } else {
                        bundleExtra.getParcelable<Parcelable>("event_movie_play_info") as EventMoviePlayInfo
                    }
                    val userId = (applicationContext as MyApplication).prefs.prefKey
                    val request = ReqEventDeleteInfo(userId, eventMoviePlayInfo.modDate, eventMoviePlayInfo.objectId)
                    val playerViewModel = viewModel
                    // The request runs in the view model's coroutine scope, so invoke returns at
                    // once and the work is tied to the view model's lifetime.
                    playerViewModel.viewModelScope.launch {
                        playerViewModel.deleteEvent(request)
                    }
                }
                2 -> {
                    // RESULT_OK tells the launching screen that this screen finished normally.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Code 3 and every unknown code both call finishOnBack.
                3 -> finishOnBack()
                else -> finishOnBack()
            }
        }
    }
}
