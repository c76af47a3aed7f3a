/*
 * Runs one thumbnail-screen action on the host when invoked as a no-argument function: save the
 * event thumbnail, request deletion of the event image, or finish with RESULT_OK. Saving and
 * deleting are private extensions on EventThumbnailActivity, so they read eventThumbnailInfo,
 * viewModel, resources and contentResolver directly from the host. From API 29 up, saving looks
 * for an existing MediaStore entry by display name, then inserts a pending row, writes it and
 * releases it. Below 29, saving copies into the app folder and requests a media scan. Each path
 * shows the same saved message whether the image was already there or was just written.
 */
package app.event.action

import android.app.Activity
import android.content.ContentValues
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.build.DebugFlags
import app.prefs.DeviceUtils
import api.model.ReqEventDeleteInfo
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.event.EventThumbnailActivity
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Thumbnail screen actions: save the thumbnail, delete the image, or finish with RESULT_OK.
 */
class EventThumbnailTask(
    val host: EventThumbnailActivity,
    val actionId: Int,
) : () -> Unit {

    // ── 썸네일 다운로드 ─────────────────────────────────────────────────────
    private fun EventThumbnailActivity.saveThumbnail() {
        if (DebugFlags.isEnabled) {
            Log.e("::EventThumbnailActivity::", "[saveThumbnail]")
        }
        val myApp = applicationContext as MyApplication
        // countryCode is read into savedMemNo, which is part of the saved name on both paths.
        val savedMemNo = myApp.prefs.countryCode

        if (android.os.Build.VERSION.SDK_INT >= 29) {
            // Q 이상에서는 MediaStore 사용
            val sourceFilePath = eventThumbnailInfo.eventThumbnailPath!!
            val camId = eventThumbnailInfo.camId
            val modDate = eventThumbnailInfo.modDate
            // The existence check below compares against this exact string. If the format changes,
            // earlier saves no longer count as existing and a second copy is written.
            val dt = StringBuilder("Remo")
                .append("plus")
                .append(savedMemNo)
                .append("_")
                .append(camId)
                .append("_")
                .append(modDate)
                .append(".jpg")
                .toString()
            if (DebugFlags.isEnabled) {
                Log.e("::EventThumbnailActivity::", "[downloadThumbnail]")
            }
            val filesCollection: Uri =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
            var isExistFile = false
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE,
            )
            // There is no selection, so every row is scanned in order. The loop stops at the first
            // DISPLAY_NAME equal to dt, and a row with a negative column index is skipped.
            val cursor = contentResolver.query(filesCollection, projection, null, null, null) as Cursor
            if (cursor.moveToFirst()) {
                do {
                    val nameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                    if (nameColumn >= 0) {
                        val name = cursor.getString(nameColumn)
                        if (name == dt) {
                            isExistFile = true
                            break
                        }
                    }
                } while (cursor.moveToNext())
            } else {
                if (DebugFlags.isEnabled) {
                    Log.e("::EventThumbnailActivity::", "cursor null or cursor is empty")
                }
            }
            // The cursor is closed before the dialog or the insert, whichever follows.
            cursor.close()

            if (isExistFile) {
                val s = resources.getString(R.string.event_msg_saved_media)
                showConfirmDialog(s, {})
            } else {
                // ContentValues 를 사용해서 DB add
                val cv = ContentValues()
                cv.put(MediaStore.Video.Media.DISPLAY_NAME, dt)
                cv.put(MediaStore.Video.Media.MIME_TYPE, "")
                cv.put(MediaStore.Video.Media.MIME_TYPE, "image/*")
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    // IS_PENDING set to 1 keeps the new row hidden from other apps until the bytes
                    // are written and the flag is cleared.
                    cv.put(MediaStore.Video.Media.IS_PENDING, 1)
                }

                val externalUri =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                val uri = contentResolver.insert(externalUri, cv) as Uri
                try {
                    val pdf = contentResolver.openFileDescriptor(uri, "w", null)
                    if (pdf != null) pdf.use {
                        val sourceFile = File(sourceFilePath)
                        // The source is read in chunks of up to 1024 bytes into memory and then
                        // written in one call. A 5000-byte file, for example, arrives as four full
                        // chunks and one of 904 bytes, and a read returning -1 ends the loop.
                        FileInputStream(sourceFile).use { fis ->
                            val baos = ByteArrayOutputStream()
                            val buffer = ByteArray(1024)
                            var length = 0
                            while ((fis.read(buffer).also { length = it }) != -1) {
                                baos.write(buffer, 0, length)
                            }
                            val byteArray: ByteArray = baos.toByteArray()
                            FileOutputStream(pdf.fileDescriptor).use { fos ->
                                fos.write(byteArray)
                            }
                        }
                        pdf.close()

                        // The values are cleared so the update changes only IS_PENDING back to 0,
                        // which publishes the entry. The saved message follows only after this
                        // update.
                        cv.clear()
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            cv.put(MediaStore.Video.Media.IS_PENDING, 0)
                        }
                        contentResolver.update(uri, cv, null, null)
                        val s = resources.getString(R.string.event_msg_saved_media)
                        showConfirmDialog(s, {})
                    } else {
                        // A null descriptor only logs, and only when the debug flag is on. No
                        // message is shown.
                        if (DebugFlags.isEnabled) {
                            Log.e("::EventThumbnailActivity::", "failed to openFileDescriptor")
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    contentResolver.delete(uri, null, null)
                }
            }
        } else {
            // Q 미만 버전에서는 지정된 별도의 파일 저장 패스 사용
            val sourceFilePath = eventThumbnailInfo.eventThumbnailPath!!
            val camId = eventThumbnailInfo.camId
            val modDate = eventThumbnailInfo.modDate
            // Below API 29 the target is a fixed path in the app folder. A file already at that
            // path counts as saved, and nothing is copied.
            val destinationFilePath = DeviceUtils.getAppFolderPath() +
                "event_img_" + savedMemNo + "_" + camId + "_" + modDate + ".jpg"
            if (DebugFlags.isEnabled) {
                Log.e("::EventThumbnailActivity::", "[copyImageFile]")
            }
            val sourceFile = File(sourceFilePath)
            val destinationFile = File(destinationFilePath)
            var message: String
            if (destinationFile.exists()) {
                // 이미지가 로컬에 이미 저장이 되어있음
                message = resources.getString(R.string.event_msg_saved_media)
                val finalMessage = message
                showConfirmDialog(finalMessage, {})
            } else {
                // If either stream fails to open, the input is closed when it exists and the
                // method returns with no dialog.
                var fis: FileInputStream? = null
                var fos: FileOutputStream? = null
                try {
                    fis = FileInputStream(sourceFile)
                    fos = FileOutputStream(destinationFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    fis?.close()
                    return
                }
                val fcin = fis!!.channel
                val fcout = fos!!.channel
                try {
                    // The whole source is copied from position 0 in one transferTo call. On an
                    // IOException the partial destination is deleted and no message appears, while
                    // finally still closes both streams.
                    fcin.transferTo(0, fcin.size(), fcout)
                } catch (e: IOException) {
                    e.printStackTrace()
                    fos.close()
                    destinationFile.delete()
                    return
                } finally {
                    fis.close()
                    fos.close()
                }
                // 미디어 스캔 요청
                MediaScannerConnection.scanFile(this, arrayOf(destinationFilePath), null, null)
                message = resources.getString(R.string.event_msg_saved_media)
                val finalMessage1 = message
                showConfirmDialog(finalMessage1, {})
            }
        }
    }

    /**
     * The request is built from prefKey and the thumbnail's modDate and objectId. deleteResult is
     * set to true on the calling thread before the coroutine starts. The delete itself runs in
     * viewModelScope, so it is bound to the view model's lifetime rather than the activity's.
     */
    private fun EventThumbnailActivity.deleteImage() {
        if (DebugFlags.isEnabled) {
            Log.e("::EventThumbnailActivity::", "[deleteImage]")
        }

        val myApp = applicationContext as MyApplication
        val memNo = myApp.prefs.prefKey

        val request =
            ReqEventDeleteInfo(memNo, eventThumbnailInfo.modDate, eventThumbnailInfo.objectId)
        viewModel.deleteResult.setValue(true)
        // Launching 코루틴 블록
        viewModel.viewModelScope.launch {
            viewModel.deleteImage(request)
        }
    }

    /**
     * actionId 0 saves and 1 deletes, and both leave the activity open. Every other value sets
     * RESULT_OK and finishes the activity.
     */
    override fun invoke() {
        val activity = host
        when (actionId) {
            ActionId.SaveThumbnail -> activity.saveThumbnail()
            ActionId.DeleteImageConfirmed -> activity.deleteImage()
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /**
     * This object is private, so callers outside this class pass the raw numbers 0 and 1.
     */
    private object ActionId {
        const val SaveThumbnail = 0
        const val DeleteImageConfirmed = 1
    }
}
