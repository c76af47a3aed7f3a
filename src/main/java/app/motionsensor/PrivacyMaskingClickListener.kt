/*
 * Handles the privacy-masking settings screen's buttons, with the behaviour picked by the kind
 * given at construction: 0 saves, 1 adds a rect, 2 asks to reset, and any other value fetches an
 * image. Saving deselects everything in the masking view and disables touch. It then converts each
 * drawn rect's pixel bounds through the activity's server conversions, writes them into the
 * DoorCam3 attrs and sends the serialized attrs through the settings view model. Adding places a
 * fixed 200-pixel square in the first corner whose id is still free, up to four rects. Both the
 * save and image branches read the device from the intent's bundle_device_data bundle.
 */
package app.motionsensor

import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import api.model.ImageRegion
import api.model.ReqSettingUpdateInfo
import app.build.AppLog
import app.build.DebugFlags
import app.event.action.DialogButtonHandler
import app.event.action.DialogCancelClickHandler
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import app.prefs.MessageDialog
import com.google.gson.Gson
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.Cam3Attr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.PrivacyArea
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity
import kotlin.Pair
import util.LogBuilder

class PrivacyMaskingClickListener(
    private val activity: SettingDetailPrivacyMaskingActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // 儲存
                activity.isActive.set(true)
                // Reset the masking view to its default, unselected state
                val maskingView = activity.myPrivacyMaskingView
                if (DebugFlags.enabled) {
                    Log.e("::MyPrivacyMaskingView::", "refreshDefaultUI()")
                }
                // Clearing each region's flag and the first element of both button-state pairs
                // leaves every rect unselected, with no remove or resize handle. invalidate()
                // redraws the view before touch is turned off.
                for (region in maskingView.drawnRectList) {
                    region.flag.set(false)
                }
                maskingView.removeButtonState = maskingView.removeButtonState.copy(first = false)
                maskingView.resizeButtonState = maskingView.resizeButtonState.copy(first = false)
                maskingView.invalidate()
                activity.myPrivacyMaskingView.setTouchable(false)

                AppLog.log("SettingDetailPrivacyMaskingActivity", "savePrivacyMaskingToServer()")
                AppLog.log("SettingDetailPrivacyMaskingActivity", "[savePrivacyMaskingToServer()] privacyOnOff: ${activity.privacyOnOff}")
                val accountId = (activity.applicationContext as MyApplication).prefs.prefKey
                val rectList = activity.myPrivacyMaskingView.drawnRectList
                AppLog.log("SettingDetailPrivacyMaskingActivity", "[savePrivacyMaskingToServer()] drawnRectList.size: ${rectList.size}")

                // The as Bundle cast throws if the intent lacks bundle_device_data. On API 33
                // (TIRAMISU) and newer the typed getParcelable is used; older versions use the
                // deprecated untyped call plus a cast.
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                val homeListInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("device_data", HomeListInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                }

                lateinit var reqSetting: ReqSettingUpdateInfo
                if (homeListInfo is HomeListInfo.DoorCam3) {
                    val privacyAreas = ArrayList<PrivacyArea>()
                    var pvCount = 0

                    // With no drawn rects, pvCount stays 0 and privacyAreas stays empty, so the
                    // save sends a count of "0" and an empty area list.
                    if (rectList.isNotEmpty()) {
                        pvCount = rectList.size
                        rectList.forEach { rect ->
                            val x = activity.changePercentByDisplayForServer(rect.bounds.left)
                            val y = activity.changePercentByHeightForServer(rect.bounds.top)
                            val width = activity.changePercentByDisplayForServer(rect.bounds.right - rect.bounds.left)

                            val rectStr = "rectF.bottom: ${rect.bounds.bottom}, rectF.top: ${rect.bounds.top}"
                            if (DebugFlags.enabled) {
                                Log.e("::RectInfo::", rectStr)
                            }
                            val height = activity.changePercentByHeightForServer(rect.bounds.bottom - rect.bounds.top)
                            privacyAreas.add(PrivacyArea(x, y, width, height))
                        }
                        val countInfo = "[savePrivacyMaskingToServer]pvCount: $pvCount"
                        if (DebugFlags.enabled) {
                            Log.e("::SettingDetailPrivacyMaskingActivity::", countInfo)
                        }
                    }

                    // A privacyOnOff other than "1" or "0" leaves the attrs unchanged, but the
                    // request is still built from them and sent.
                    when (activity.privacyOnOff) {
                        "1" -> {
                            // With privacy on, the flag becomes "1" and the count and areas become
                            // the ones just computed. resetPvColor() is called in both branches.
                            homeListInfo.attrs.apply {
                                pvFlag = "1"
                                resetPvColor()
                                this.pvCount = pvCount.toString()
                                this.pvArea = privacyAreas
                            }

                            val onInfo = buildString {
                                append("[PRIVACY_ON]\n")
                                append("pv_flag:${homeListInfo.attrs.pvFlag}, ")
                                append("pv_color:${homeListInfo.attrs.pvColor}, ")
                                append("pv_count:${homeListInfo.attrs.pvCount}, ")
                                append("pv_area:${homeListInfo.attrs.pvArea}")
                            }
                            if (DebugFlags.enabled) {
                                Log.e("::SettingDetailPrivacyMaskingActivity::", onInfo)
                            }

                            // imageRegions is rebuilt from the stored areas, numbered from 1 in
                            // list order, with right = x + w and bottom = y + h. For example, x
                            // 10, y 5, w 30, h 20 gives RectF(10, 5, 40, 25). These are the
                            // converted server values, not the original pixel bounds.
                            // refreshDrawnRectList2 then rebuilds the view's rects from them.
                            // pvArea was assigned just above, so the !! reads that list.
                            activity.imageRegions.clear()
                            homeListInfo.attrs.pvArea!!.forEachIndexed { index, area ->
                                AppLog.log("SettingDetailPrivacyMaskingActivity", "area: ${area.x}, ${area.y}, ${area.w}, ${area.h}")
                                AppLog.log("SettingDetailPrivacyMaskingActivity", "area_float: ${area.x.toFloat()}, ${area.y.toFloat()}, ${area.w.toFloat()}, ${area.h.toFloat()}")

                                val rectLeft = area.x.toFloat()
                                val rectTop = area.y.toFloat()
                                val rectRight = area.x.toFloat() + area.w.toFloat()
                                val rectBottom = area.y.toFloat() + area.h.toFloat()

                                activity.imageRegions.add(
                                    ImageRegion(
                                        index + 1,
                                        RectF(rectLeft, rectTop, rectRight, rectBottom)
                                    )
                                )

                                AppLog.log(
                                    "SettingDetailPrivacyMaskingActivity",
                                    "[getServerData] rectName: ${index + 1}, rectLeft:$rectLeft, rectTop:$rectTop, rectRight:$rectRight, rectBottom:$rectBottom"
                                )
                            }
                            activity.myPrivacyMaskingView.refreshDrawnRectList2(activity.imageRegions)
                        }

                        "0" -> {
                            // With privacy off, the computed areas and count are still written
                            // under flag "0". Unlike the "1" branch, this does not rebuild
                            // imageRegions or the view.
                            homeListInfo.attrs.apply {
                                pvFlag = "0"
                                resetPvColor()
                                this.pvCount = pvCount.toString()
                                this.pvArea = privacyAreas
                            }

                            val offInfo = buildString {
                                append("[PRIVACY_OFF]")
                                append(" pv_flag:${homeListInfo.attrs.pvFlag},")
                                append(" pv_color:${homeListInfo.attrs.pvColor},")
                                append(" pv_count:${homeListInfo.attrs.pvCount}")
                            }
                            if (DebugFlags.enabled) {
                                Log.e("::SettingDetailPrivacyMaskingActivity::", offInfo)
                            }
                        }
                    }

                    // Gson serializes the attrs as a Cam3Attr tree. Its string form becomes the
                    // request's attribute payload, alongside the device id and the device's
                    // current saveToCloud and pushNoti values.
                    val cam3AttrJsonString = Gson().toJsonTree(homeListInfo.attrs, Cam3Attr::class.java)
                    AppLog.log("SettingDetailPrivacyMaskingActivity", "[Privacy Masking] cam3AttrJsonString:$cam3AttrJsonString")
                    reqSetting = ReqSettingUpdateInfo(
                        homeListInfo.deviceInfo.getDeviceId(),
                        cam3AttrJsonString.toString(),
                        homeListInfo.saveToCloud,
                        homeListInfo.pushNoti
                    ).also {
                        AppUtils.logObject("[Privacy Masking] doorCam3_reqSetting:", it, "SettingDetailPrivacyMaskingActivity")
                    }
                }

                // The saving indicator is shown before saveSetting is called. The request is keyed
                // by the stored prefs.prefKey.
                activity.settingsViewModel.showSaving()
                activity.settingsViewModel.saveSetting(accountId, reqSetting)
            }
            1 -> {
                // 新增
                AppLog.log("SettingDetailPrivacyMaskingActivity", "[initClickListener] Add Button Click.")
                // Four rects is the limit; at that size the click only shows an informational
                // dialog.
                if (activity.myPrivacyMaskingView.drawnRectList.size == 4) {
                    val message = activity.resources.getString(R.string.setting_privacy_masking_add_msg)
                    activity.showConfirmDialog(message, ConstantUnitLambda.instance0)
                } else {
                    // Create a new rect in the first corner whose name is still free
                    val maskingView = activity.myPrivacyMaskingView
                    AppLog.log("MyPrivacyMaskingView", "createRect()")
                    val rects = maskingView.drawnRectList
                    if (rects.size != 4) {
                        // createdRectIds records which corner ids from 1 to 4 are taken, and the
                        // lowest free id is chosen. If {1, 2, 3} are recorded and 2 is later
                        // removed from that set, the next add reuses 2 in the top-right corner.
                        // The fallback of 1 is reached only when all four ids are recorded.
                        val rectNames = maskingView.createdRectIds
                        val possibleRectName = if (!rectNames.contains(1)) {
                            1
                        } else if (!rectNames.contains(2)) {
                            2
                        } else if (!rectNames.contains(3)) {
                            3
                        } else if (!rectNames.contains(4)) {
                            4
                        } else {
                            1
                        }
                        LogBuilder.logValue(possibleRectName, "possibleRectName: ", "MyPrivacyMaskingView")
                        when (possibleRectName) {
                            1 -> {
                                // Top-left square, inset 20 pixels from the left and top edges,
                                // 200 pixels on each side.
                                val newRect = RectF(20.0f, 20.0f, 220.0f, 220.0f)
                                maskingView.rect1 = newRect
                                rects.add(ImageRegion(1, newRect))
                                val rect1 = maskingView.rect1
                                AppLog.log(
                                    "MyPrivacyMaskingView",
                                    "[rect1] left:${rect1.left}, top:${rect1.top}, right:${rect1.right}, bottom:${rect1.bottom}"
                                )
                                rectNames.add(1)
                            }
                            2 -> {
                                // Top-right square. A displayWidth of 1080 gives left 860 and
                                // right 1060.
                                val right = maskingView.displayWidth - 20.0f
                                val newRect = RectF(right - 200.0f, 20.0f, right, 220.0f)
                                maskingView.rect2 = newRect
                                rects.add(ImageRegion(2, newRect))
                                val rect2 = maskingView.rect2
                                AppLog.log(
                                    "MyPrivacyMaskingView",
                                    "[rect2] left:${rect2.left}, top:${rect2.top}, right:${rect2.right}, bottom:${rect2.bottom}"
                                )
                                rectNames.add(2)
                            }
                            3 -> {
                                // Bottom-left square. A display height of 600 gives top 380 and
                                // bottom 580.
                                val bottom = maskingView.getDisplayHeight() - 20.0f
                                val newRect = RectF(20.0f, bottom - 200.0f, 220.0f, bottom)
                                maskingView.rect3 = newRect
                                rects.add(ImageRegion(3, newRect))
                                val rect3 = maskingView.rect3
                                AppLog.log(
                                    "MyPrivacyMaskingView",
                                    "[rect3] left:${rect3.left}, top:${rect3.top}, right:${rect3.right}, bottom:${rect3.bottom}"
                                )
                                rectNames.add(3)
                            }
                            4 -> {
                                // Bottom-right square, using both the width and the height inset.
                                val right = maskingView.displayWidth - 20.0f
                                val bottom = maskingView.getDisplayHeight() - 20.0f
                                val newRect = RectF(right - 200.0f, bottom - 200.0f, right, bottom)
                                maskingView.rect4 = newRect
                                rects.add(ImageRegion(4, newRect))
                                val rect4 = maskingView.rect4
                                AppLog.log(
                                    "MyPrivacyMaskingView",
                                    "[rect4] left:${rect4.left}, top:${rect4.top}, right:${rect4.right}, bottom:${rect4.bottom}"
                                )
                                rectNames.add(4)
                            }
                            else -> return
                        }
                        // selectTopRect runs only after the new region has been appended to
                        // drawnRectList and its id recorded.
                        maskingView.selectTopRect()
                    }
                }
            }
            2 -> {
                // 重設
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailPrivacyMaskingActivity::", "[initClickListener] Reset Button Click.")
                }
                // The confirmation dialog opens only when at least one rect exists; with none, the
                // click does nothing. PrivacyMaskingLambda kind 0 is wired in through
                // DialogCancelClickHandler with code 17, and DialogButtonHandler gets the same
                // type 2 as the dialog.
                if (activity.myPrivacyMaskingView.drawnRectList.size >= 1) {
                    val message = activity.resources.getString(R.string.setting_privacy_masking_reset_msg)
                    val onConfirm = PrivacyMaskingLambda(activity, 0)
                    val dialog = MessageDialog(activity)
                    dialog.messageText = message
                    dialog.dialogType = 2
                    dialog.dismissListener = DialogCancelClickHandler(dialog, onConfirm, 17)
                    dialog.resultCallback = DialogButtonHandler(dialog, 2)
                    dialog.show()
                    val typeInfo = "twoButtonDialog_type:" + AppUtils.getRequestTypeName(dialog.dialogType)
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailPrivacyMaskingActivity::", typeInfo)
                    }
                }
            }
            else -> {
                // 取得影像
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailPrivacyMaskingActivity::", "[initClickListener] Get Image Button Click.")
                }

                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                val homeListInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("device_data", HomeListInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                }

                // Only a DoorCam3 device sets deviceModel from its model name and then fetches the
                // event list. For any other device type this click only logs.
                if (homeListInfo is HomeListInfo.DoorCam3) {
                    activity.deviceModel = DeviceUtils.getModelFromDeviceName(homeListInfo.deviceInfo.getModelName())
                    activity.getEventListFromPrivacyMasking()
                }
            }
        }
    }
}
