/*
 * One handler class serves several observers of the privacy-masking settings screen, and the
 * constructor's branch value picks which one. Branches 0 and 1 show or hide the main and scan
 * progress bars and block touches on the window while a bar is shown. Branch 2 handles the result
 * of saving the mask and, on success, schedules the event list fetch 5000 ms later. Branch 3 takes
 * the first event of that list and asks eventViewModel to download its privacy-mask thumbnail.
 * Branch 4 shows the downloaded thumbnail and writes it back as a JPEG, or refetches the event
 * list every 500 ms while requestCount is below 5. Any other branch value handles the
 * settings-update result and finishes the activity on success.
 */
package app.motionsensor

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import api.model.EventListResponse
import app.prefs.DeviceUtils
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventThumbnail
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Lambda
import app.build.AppLog
import app.build.DebugFlags
import util.LogBuilder

/**
 * Handles the results observed by [SettingDetailPrivacyMaskingActivity]; [branch] selects which one.
 */
class PrivacyMaskingResultHandler(private val activity: SettingDetailPrivacyMaskingActivity, private val branch: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (branch) {
            0 -> {
                // The payload must be a Boolean: true shows the bar and sets FLAG_NOT_TOUCHABLE so
                // the window ignores touches, and false hides the bar and clears that flag.
                if (data as Boolean) {
                    activity.binding.progressBarMain.visibility = View.VISIBLE
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBarMain.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            1 -> {
                // Both bars share the same window flag, so hiding either one clears touch blocking
                // even while the other is still visible.
                if (data as Boolean) {
                    activity.binding.progressBarScan.visibility = View.VISIBLE
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBarScan.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            2 -> {
                val dr = data as Pair<*, *>
                // Progress is hidden before the type is examined, so this happens for every result
                // type.
                activity.settingsViewModel.hideProgress()
                val type = dr.first as String
                val content = dr.second
                when (type) {
                    "success" -> {
                        activity.settingsViewModel.markSuccess()
                        // The fetch is posted on the main looper with a 5000 ms delay, and
                        // markSuccess is called before the fetch is scheduled.
                        Handler(Looper.getMainLooper()).postDelayed(activity::getEventListFromPrivacyMasking, 5000)
                    }

                    "was_error" -> {
                        val w = activity.resources.getString(R.string.common_try_again) + " w: $content"
                        // Each dialog gets a fixed ConstantUnitLambda instance as its callback,
                        // and different cases use different instances.
                        activity.showConfirmDialog(w, ConstantUnitLambda.instance1)
                    }

                    "fail" -> {
                        activity.settingsViewModel.hideProgress()
                        val deviceModel = content.toString()
                        // The payload text selects a model-name resource. DoorCam3 uses the
                        // live_player_msg_verify_device text, while the other listed models use
                        // the connected-internet text. An unlisted value such as "Foo" is passed
                        // into the message unchanged.
                        when (deviceModel) {
                            "DoorCam2" -> {
                                val linkTxBold = activity.resources.getString(R.string.model_doorcam_2)
                                val messageOrange = activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, linkTxBold)
                                activity.showConfirmDialog(messageOrange, ConstantUnitLambda.instance2)
                            }

                            "RemoBellS" -> {
                                val linkTxBold = activity.resources.getString(R.string.model_remobell_s)
                                val messageOrange = activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, linkTxBold)
                                activity.showConfirmDialog(messageOrange, ConstantUnitLambda.instance2)
                            }

                            "DoorCam3" -> {
                                val linkTxBold = activity.resources.getString(R.string.model_doorcam_3)
                                val messageOrange = activity.resources.getString(R.string.live_player_msg_verify_device, linkTxBold)
                                activity.showConfirmDialog(messageOrange, ConstantUnitLambda.instance2)
                            }

                            "RemoBellW" -> {
                                val linkTxBold = activity.resources.getString(R.string.model_remobell_w)
                                val messageOrange = activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, linkTxBold)
                                activity.showConfirmDialog(messageOrange, ConstantUnitLambda.instance2)
                            }

                            "DoorCam" -> {
                                val linkTxBold = activity.resources.getString(R.string.model_doorcam)
                                val messageOrange = activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, linkTxBold)
                                activity.showConfirmDialog(messageOrange, ConstantUnitLambda.instance2)
                            }

                            "Remobell" -> {
                                val linkTxBold = activity.resources.getString(R.string.model_remobell)
                                val messageOrange = activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, linkTxBold)
                                activity.showConfirmDialog(messageOrange, ConstantUnitLambda.instance2)
                            }

                            else -> {
                                val messageOrange = activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, deviceModel)
                                activity.showConfirmDialog(messageOrange, ConstantUnitLambda.instance2)
                            }
                        }
                    }

                    "network_error" -> {
                        activity.showConfirmDialog(activity.getString(R.string.common_check_your_network), ConstantUnitLambda.instance3)
                    }

                    "http_error" -> {
                        val w = activity.resources.getString(R.string.common_try_again) + " h: $content"
                        activity.showConfirmDialog(w, ConstantUnitLambda.instance4)
                    }

                }
            }

            3 -> {
                val dr = data as Pair<*, *>
                activity.settingsViewModel.hideProgress()
                val type = dr.first as String
                val content = dr.second
                when (type) {
                    "success" -> {
                        AppLog.log("SettingDetailPrivacyMaskingActivity", "resEventListFromPrivacyMasking:: SUCCESS!!")

                        // This cast requires the success payload to be an EventListResponse.
                        val resEventList = content as EventListResponse

                        // An empty list shows the no-thumbnails dialog and returns early, so no
                        // download is started.
                        if (resEventList.nodes.isEmpty()) {
                            AppLog.log("SettingDetailPrivacyMaskingActivity", "[resEventListFromPrivacyMasking] ResEventList is Empty.")
                            activity.showConfirmDialog(activity.getString(R.string.setting_privacy_masking_no_thumbnails), ConstantUnitLambda.instance9)
                            return
                        }
                        // Only the first node is used, and it must be an EventInfo or the cast
                        // throws.
                        val eventInfo = resEventList.nodes.first() as com.torlavio.remobell.model.EventInfo

                        AppLog.log("SettingDetailPrivacyMaskingActivity", "getEventThumbnailDownFromPrivacyMasking()")
                        val mApplication = activity.applicationContext as MyApplication
                        val token = mApplication.prefs.prefKey
                        val countryCode = mApplication.prefs.countryCode
                        // With an empty country code nothing follows: there is no success mark, no
                        // download and no dialog.
                        if (countryCode.isNotEmpty()) {
                            // The download path is built from the country code and the camera id
                            // of that first event.
                            val path = DeviceUtils.getPrivacyMaskPath(countryCode, eventInfo.camId)
                            activity.settingsViewModel.markSuccess()
                            activity.eventViewModel.downloadThumbnail(path, token, countryCode, eventInfo)
                            AppLog.log("SettingDetailPrivacyMaskingActivity", "[getEventThumbnailDownFromPrivacyMasking] path: $path")
                        }
                    }

                    "was_error" -> {
                        val w = activity.resources.getString(R.string.common_try_again) + " w: $content"
                        activity.showConfirmDialog(w, ConstantUnitLambda.instance5)
                    }

                    "network_error" -> {
                        activity.showConfirmDialog(activity.getString(R.string.common_check_your_network), ConstantUnitLambda.instance6)
                    }

                    "body_null_error" -> {}
                    "http_error" -> {
                        val w = activity.resources.getString(R.string.common_try_again) + " h: $content"
                        activity.showConfirmDialog(w, ConstantUnitLambda.instance7)
                    }
                }
            }

            4 -> {
                val dr = data as Pair<*, *>
                activity.settingsViewModel.hideProgress()
                when (dr.first as String) {
                    "success" -> {
                        // requestCount is read here and in the retry check below, but this class
                        // never changes it.
                        LogBuilder.logRetry(activity.requestCount, "[resDataEventThumbnail] retryEventListCount:", "SettingDetailPrivacyMaskingActivity")
                        val eventThumbnail = dr.second as EventThumbnail
                        val thumbnailPath = eventThumbnail.savePath
                        // A non-empty savePath is taken to mean the thumbnail file was downloaded.
                        if (thumbnailPath != "" && thumbnailPath.isNotEmpty()) {
                            val decodeSampledBitmap = SettingDetailPrivacyMaskingActivity.loadImageBitmapThumbnail(thumbnailPath)
                            activity.showImageBitmapThumbnail(decodeSampledBitmap)

                            // The decoded bitmap is written back over the same path at JPEG
                            // quality 100. The stream is opened outside the try, so a failure to
                            // open it propagates out of invoke.
                            val thumbnailFile = File(thumbnailPath)
                            val fos = FileOutputStream(thumbnailFile)
                            try {
                                thumbnailFile.createNewFile()
                                decodeSampledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val messageString = "saveBitmapImageFile try-catch exception: ".plus(e.message)
                                if (DebugFlags.enabled) {
                                    Log.e("::SettingDetailPrivacyMaskingActivity::", messageString)
                                }
                            } finally {
                                // Closing happens in finally so the stream is released even when
                                // compress throws, and close errors are only logged.
                                try {
                                    fos.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    val messageString = "saveBitmapImageFile finally try-catch exception: ".plus(e.message)
                                    if (DebugFlags.enabled) {
                                        Log.e("::SettingDetailPrivacyMaskingActivity::", messageString)
                                    }
                                }
                            }
                        } else {
                            AppLog.log("SettingDetailPrivacyMaskingActivity", "recentEventThumbnail is Null.")
                            // For example, a count of 4 posts another fetch in 500 ms, while a
                            // count of 5 or more ends the retries with a try-again dialog.
                            if (activity.requestCount < 5) {
                                AppLog.log("SettingDetailPrivacyMaskingActivity", "resDataEventThumbnail_start: " + System.currentTimeMillis())
                                Handler(Looper.getMainLooper()).postDelayed(activity::getEventListFromPrivacyMasking, 500)
                            } else {
                                val content = activity.getString(R.string.common_try_again)
                                activity.showConfirmDialog(content, ConstantUnitLambda.instance8)
                            }
                        }
                    }

                    else -> {
                        // Any non-success thumbnail result shows the no-thumbnails dialog.
                        val content = activity.getString(R.string.setting_privacy_masking_no_thumbnails)
                        activity.showConfirmDialog(content, ConstantUnitLambda.instance9)
                    }
                }
            }

            else -> {
                val dr = data as Pair<*, *>
                // This builds a log line from the result type and its payload.
                val messageString = LogBuilder.startLog(dr.first, "[initViewModel] reqSettingUpdate:: Type:", ", Data:").append(dr.second).toString()
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailPrivacyMaskingActivity::", messageString)
                }

                activity.settingsViewModel.hideProgress()
                when (dr.first as String) {
                    "success" -> {
                        // The activity is finished only while isActive is true, so a success that
                        // arrives after the screen became inactive does nothing.
                        if (activity.isActive.get()) {
                            if (DebugFlags.enabled) {
                                Log.e("::SettingDetailPrivacyMaskingActivity::", "SettingDetailPrivacyMaskingActivity::startOnBack()")
                            }
                            activity.finish()
                        }
                    }

                    "was_error" -> {
                        val content = dr.second
                        val w = activity.resources.getString(R.string.common_try_again) + " w: $content"
                        // Each error dialog here gets a PrivacyMaskingLambda bound to this
                        // activity, with a different integer for each error type.
                        activity.showConfirmDialog(w, PrivacyMaskingLambda(activity, 3))
                    }

                    "fail" -> {
                    }

                    "network_error" -> {
                        activity.showConfirmDialog(activity.getString(R.string.common_check_your_network), PrivacyMaskingLambda(activity, 1))
                    }

                    "http_error" -> {
                        val content = dr.second
                        val w = activity.resources.getString(R.string.common_try_again) + " h: $content"
                        activity.showConfirmDialog(w, PrivacyMaskingLambda(activity, 2))
                    }
                }
            }
        }
    }
}
