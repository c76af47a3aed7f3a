/*
 * Lets the user switch privacy masking on or off for a door camera and edit mask rectangles drawn
 * over a camera thumbnail. onCreate binds the layout, obtains three view models, registers
 * observers and click listeners, and calls getServerData, which reads the device record from the
 * intent bundle into privacyOnOff and imageRegions. When masking is on, a stored thumbnail is
 * shown, or else today's event list is requested so a thumbnail can be fetched. Layout listeners
 * record the masking view's size into displayWidth and displayHeight, which the percent
 * conversions divide by. Turning masking off rewrites pvFlag, serializes the device attributes
 * with Gson and sends them through SettingsViewModel.updateSetting.
 */
package com.torlavio.remobell.ui.settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.build.AppLog
import app.build.DebugFlags
import app.databinding.PrivacyMaskingBinding
import app.handlers.AppUtils
import app.chime.SettingsViewModel
import app.prefs.MessageDialog
import app.prefs.DeviceUtils
import app.motionsensor.FunctionDelegateObserver
import app.motionsensor.PrivacyMaskingResultHandler
import app.motionsensor.PrivacyMaskingClickListener
import app.motionsensor.PrivacyMaskingLayoutListener
import app.motionsensor.PrivacyMaskingRunnable
import app.motionsensor.CheckedChangeListener
import app.live.LiveViewModel
import api.model.ImageRegion
import api.model.ReqSettingUpdateInfo
import eventviewmodel.EventViewModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.Cam3Attr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.PrivacyArea
import com.torlavio.remobell.model.ReqEventListInfo
import com.torlavio.remobell.my.MyPrivacyMaskingView
import com.torlavio.remobell.my.MyViewModelFactory
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.math.roundToInt
import LogUtil.DebugLog

/**
 * Requests are tracked through SettingsViewModel.beginRequest and the loading LiveData. Results
 * come back only through the LiveData observers registered in onCreate, so the activity reacts to
 * responses rather than waiting on calls.
 */
class SettingDetailPrivacyMaskingActivity : AppCompatActivity() {

        /**
         * These lateinit fields are assigned in onCreate. Reading any of them earlier throws
         * UninitializedPropertyAccessException, so helper methods must not run before onCreate has
         * set them.
         */
        lateinit var binding: PrivacyMaskingBinding
        lateinit var settingsViewModel: SettingsViewModel
        /**
         * The same factory instance is passed to all three ViewModelProvider lookups in onCreate.
         */
        val viewModelFactory = MyViewModelFactory()
        lateinit var liveViewModel: LiveViewModel
        lateinit var myPrivacyMaskingView: MyPrivacyMaskingView
        lateinit var eventViewModel: EventViewModel

        // live data from server

        var gmtOffset = ""
        /**
         * This stays empty until getServerData finds a DoorCam3 record. It keys both the local
         * thumbnail path and the event-list request.
         */
        var deviceId = ""

        // live data from server : for requestVod
        var camId = ""
        var deviceModel = ""

        /**
         * This is copied from pvFlag.toString(). Only "0" and "1" are acted on by
         * setSwitchPrivacyOnOff and refreshUIFromSwitch; any other value falls into their empty
         * else branches, while onResume treats it like "1".
         */
        var privacyOnOff = "0"   // for switch Privacy: "0" or "1"

        /**
         * getServerData appends one entry per server area, with ids starting at 1. Each call adds
         * to the list rather than replacing it.
         */
        @JvmField val imageRegions =
                ArrayList<ImageRegion>()
        // measured size of the masking view, used for the percentage conversion
        @JvmField var displayWidth = 0f
        /**
         * Both sizes are 0f until a layout listener stores the measured size. Dividing by 0f
         * produces Infinity or NaN, and roundToInt throws on NaN, so the conversions below need a
         * finished layout first.
         */
        @JvmField var displayHeight = 0f

        /**
         * This is incremented on each event-list request. The eventViewModel.result observer
         * compares it with 1 to skip beginRequest after the first successful response.
         */
        var requestCount = 0

        companion object {

            private const val TAG = "SettingDetailPrivacyMaskingActivity"

            const val DEFAULT_FLAG = 0
            const val INIT_MARKER = 0
            /**
             * Decodes the whole file at full resolution with no sampling options.
             */
            fun loadImageBitmapThumbnail(imageFilePath: String): Bitmap {
                if (DebugFlags.enabled) Log.e("::$TAG::", "getImageBitmapThumbnail()")
                val thumbnailFile = File(imageFilePath)
                return BitmapFactory.decodeFile(thumbnailFile.absolutePath)
            }

            /**
             * Caps values above 100 but leaves negatives unchanged. For example, 130 becomes
             * "100", 42 stays "42" and -5 stays "-5".
             */
            fun toPercentString(value: Int): String {
                if (DebugFlags.enabled) Log.e("::$TAG::", "changeStringToBigDecimal()")
                val convertedValue = if (value > 100) 100 else value
                return convertedValue.toString()
            }
        }

        /**
         * The callback is enabled from the start, so back always finishes the screen without
         * sending the edited areas.
         */
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

        /**
         * onDestroy clears this after super.onDestroy returns.
         */
        val isActive = AtomicBoolean(false)

        // getting json data from server.
        private fun getServerData() {
            AppLog.log(TAG, "getServerData()")
            settingsViewModel.loading.value = true
            // The as Bundle cast throws if the intent has no "bundle_device_data" extra. API 33
            // and later uses the typed getParcelable overload; older versions cast the untyped
            // result.
            val bundleDeviceList = intent.getBundleExtra("bundle_device_data") as Bundle
            val deviceList: HomeListInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundleDeviceList.getParcelable("device_data", HomeListInfo::class.java)
            } else {
                bundleDeviceList.getParcelable<Parcelable>("device_data") as HomeListInfo
            }

            // Only DoorCam3 records are read. For any other device, deviceId, gmtOffset,
            // privacyOnOff and imageRegions keep their defaults.
            if (deviceList is HomeListInfo.DoorCam3) {
                val doorCam3 = deviceList

                gmtOffset = doorCam3.gmtOffset
                deviceId = doorCam3.deviceInfo.deviceId

                /**
                 * get privacy_on_off from server
                 */
                if (doorCam3.attrs.pvFlag != null) {
                    privacyOnOff = doorCam3.attrs.pvFlag.toString()
                    app.build.AppLog.logValues(
                        "device.attrs.pv_flag:", doorCam3.attrs.pvFlag, ", privacyOnOff: ", privacyOnOff, TAG
                    )
                    // This runs before the areas below are parsed, so the switch, layouts and
                    // thumbnail request are set up while imageRegions is still empty for this
                    // load.
                    setSwitchPrivacyOnOff()

                    /**
                     * get pv_area from server : Rect used in privacy
                     */
                    if (doorCam3.attrs.pvColor != null && doorCam3.attrs.pvCount != null && doorCam3.attrs.pvArea != null) {
                        val pvAreaLength = doorCam3.attrs.pvArea!!.size
                        for (i in 0 until pvAreaLength) {
                            val areaX: String = doorCam3.attrs.pvArea!![i].x
                            val areaY: String = doorCam3.attrs.pvArea!![i].y
                            val areaWidth: String = doorCam3.attrs.pvArea!![i].w
                            val areaHeight: String = doorCam3.attrs.pvArea!![i].h
                            AppLog.log(
                                TAG, "area: $areaX, $areaY, $areaWidth, $areaHeight"
                            )
                            AppLog.log(
                                TAG, "area_float: " + areaX.toFloat() + ", " + areaY.toFloat() + ", " + areaWidth.toFloat() + ", " + areaHeight.toFloat()
                            )
                            // String.toFloat throws NumberFormatException on a non-numeric value.
                            // The values are kept in the server's units with no scaling by the
                            // display size.
                            val rectLeft = areaX.toFloat()
                            val rectTop = areaY.toFloat()
                            // Width and height are turned into right and bottom edges. For
                            // example, x "10" and w "30" give left 10 and right 40.
                            val rectRight = areaX.toFloat() + areaWidth.toFloat()
                            val rectBottom = areaY.toFloat() + areaHeight.toFloat()

                            // Ids are 1-based, so the first server area becomes region 1.
                            imageRegions.add(
                                ImageRegion(
                                    (i + 1), RectF(rectLeft, rectTop, rectRight, rectBottom)
                                )
                            )
                            AppLog.log(
                                TAG,
                                "[getServerData] rectLeft:$rectLeft, rectTop:$rectTop, rectRight:$rectRight, rectBottom:$rectBottom"
                            )

                        }
                    }
                }
            }
            // onCreate sets loading back to true right after this method returns.
            settingsViewModel.loading.value = false
        }

        // privacy on/off from the server json data. "1": privacy on, "0": privacy off
        private fun setSwitchPrivacyOnOff() {
            if (DebugFlags.enabled) Log.e("::$TAG::", "setSwitchPrivacyOnOff()")
            // Setting isChecked here does not open a confirm dialog during the initial load,
            // because onCreate registers the switch listener only after getServerData has run.
            when (privacyOnOff) {
                "1" -> {
                    myPrivacyMaskingView.setTouchable(true)

                    // thumbnail from internal storage, otherwise requested via the event list
                    getInternalStorageThumbnail()
                    // The size listener is attached again when privacy is on at load time.
                    setMyPrivacyMaskingViewWidthAndHeight()
                    binding.switchPrivacy.isChecked = true
                    binding.layoutFlash.visibility = View.VISIBLE
                    binding.layoutMain.visibility = View.VISIBLE
                }
                "0" -> {
                    binding.switchPrivacy.isChecked = false
                    binding.layoutFlash.visibility = View.GONE
                    binding.layoutMain.visibility = View.GONE
                }
                else -> {}
            }
        }

        /**
         * Each call registers another PrivacyMaskingLayoutListener with mode 1. Repeated calls
         * therefore stack listeners on the same tree observer.
         */
        fun setMyPrivacyMaskingViewWidthAndHeight() {
            if (DebugFlags.enabled) DebugLog.v("::", TAG, "::", "setMyPrivacyMaskingViewWidthAndHeight()")

            val viewTreeObserver = myPrivacyMaskingView.viewTreeObserver
            // The listener copies the laid-out size into displayWidth/displayHeight and the view once.
            viewTreeObserver.addOnGlobalLayoutListener(PrivacyMaskingLayoutListener(this, 1))
        }

        /**
         * The path is built from the stored country code and deviceId. If a file exists it is
         * decoded and set as the view background; otherwise the event-list request is made so a
         * thumbnail can be obtained.
         */
        fun getInternalStorageThumbnail() {
            AppLog.log(TAG, "getInternalStorageThumbnail()")
            val countryCodeForCountryLangSVRUrl = (applicationContext as MyApplication).prefs.getCountryCode()
            val privacyPathForThisDevice = DeviceUtils.getPrivacyMaskPath(countryCodeForCountryLangSVRUrl, deviceId)

            val fileThumbnailPrivacyPath = privacyPathForThisDevice
            val checkFileInternalStorage = File(fileThumbnailPrivacyPath)
            if (checkFileInternalStorage.exists()) {
                AppLog.log(
                    TAG, "[getInternalStorageThumbnail] Internal Storage has thumbnails."
                )
                val imageBitmapThumbnail = loadImageBitmapThumbnail(fileThumbnailPrivacyPath)
                showImageBitmapThumbnail(imageBitmapThumbnail)
            } else {
                AppLog.log(
                    TAG, "[getInternalStorageThumbnail] There are no thumbnails in the internal storage."
                )
                getEventListFromPrivacyMasking()
            }
        }

        fun getEventListFromPrivacyMasking() {
            AppLog.log(TAG, "getEventListFromPrivacyMasking()")
            val sessionId = (applicationContext as MyApplication).prefs.getPrefKey()
            val countryCode = (applicationContext as MyApplication).prefs.getCountryCode()

            // today's date in the device's time zone, as yyyyMMdd
            AppLog.log(TAG, "getDateFromDevice()")
            // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an empty or
            // malformed gmtOffset yields the GMT date.
            val deviceGMTTimezone = TimeZone.getTimeZone(gmtOffset)
            Log.e(TAG, "[getDateFromDevice()] deviceGMTTimezone: $deviceGMTTimezone")
            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            simpleDateFormat.timeZone = deviceGMTTimezone
            Log.e(TAG, "simpleDateFormat.timezone: ${simpleDateFormat.timeZone}")
            val calendar: Calendar = GregorianCalendar(deviceGMTTimezone)
            AppLog.log(
                TAG,
                "[getDateFromDevice()] simpleDateFormat.timeZone: ${simpleDateFormat.timeZone},\n calendar.timeZone: ${calendar.timeZone}"
            )
            // The date is formatted as yyyy/MM/dd in the device's zone and the slashes are
            // removed, giving an eight-character yyyyMMdd string.
            val getDateFromDevice = simpleDateFormat.format(calendar.time).replace("/", "")

            val reqEventLstInfo = ReqEventListInfo(
                sessionId, countryCode, deviceId, getDateFromDevice, "desc", "10"
            )
            // The counter is incremented before the coroutine starts, so the result observer
            // always sees the updated count.
            requestCount++
            settingsViewModel.beginRequest()
            // fetchEventList runs in the view model's scope and is cancelled when that view model
            // is cleared. Its output arrives through the eventList, filePath and result LiveData.
            eventViewModel.viewModelScope.launch {
                eventViewModel.fetchEventList(reqEventLstInfo)
            }
        }

        fun showImageBitmapThumbnail(imageBitmap: Bitmap) {
            if (DebugFlags.enabled) Log.e("::$TAG::", "showImageBitmapThumbnail()")
            // The bitmap replaces the view background and is drawn stretched to the view's bounds.
            myPrivacyMaskingView.background = BitmapDrawable(resources, imageBitmap)
        }

        /**
         * Re-reads the device record from the intent, sets pvFlag from privacyOnOff, and
         * serializes the whole attrs object as JSON. It then sends that JSON with the device id,
         * saveToCloud and pushNoti through updateSetting; the response reaches the updateResult
         * observer.
         */
        fun refreshUIFromSwitch() {
            AppLog.log(TAG, "setRefreshUIFromSwitch()")
            AppLog.log(TAG, "[setRefreshUIFromSwitch()] privacyOnOff: $privacyOnOff")
            lateinit var reqSetting: ReqSettingUpdateInfo

            val sessionId = (applicationContext as MyApplication).prefs.getPrefKey()
            val bundleDeviceList = intent.getBundleExtra("bundle_device_data") as Bundle
            val deviceList: HomeListInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundleDeviceList.getParcelable("device_data", HomeListInfo::class.java)
            } else {
                bundleDeviceList.getParcelable<Parcelable>("device_data") as HomeListInfo
            }

            if (deviceList is HomeListInfo.DoorCam3) {
                val doorCam3 = deviceList

                when (privacyOnOff) {
                    "1" -> {
                        doorCam3.attrs.pvFlag = "1"
                        // Only the first element of each Pair is cleared; the second element is
                        // kept by copy. The view then redraws from imageRegions.
                        myPrivacyMaskingView.resizeButtonState =
                            myPrivacyMaskingView.resizeButtonState.copy(first = false)
                        myPrivacyMaskingView.removeButtonState =
                            myPrivacyMaskingView.removeButtonState.copy(first = false)

                        myPrivacyMaskingView.refreshDrawnRectList2(imageRegions)
                    }
                    "0" -> {
                        doorCam3.attrs.pvFlag = "0"
                    }
                    else -> {}
                }
                // Passing Cam3Attr::class.java makes Gson serialize by the declared type, not by
                // any runtime subclass.
                val cam3AttrJsonString: JsonElement = Gson().toJsonTree(doorCam3.attrs, Cam3Attr::class.java)
                AppLog.log(
                    TAG, "[Privacy Masking] cam3AttrJsonString:${cam3AttrJsonString.toString()}"
                )
                reqSetting = ReqSettingUpdateInfo(
                    doorCam3.deviceInfo.deviceId,
                    cam3AttrJsonString.toString(),
                    doorCam3.saveToCloud,
                    doorCam3.pushNoti
                )
                AppUtils.logObject(
                    "[Privacy Masking] doorCam3_reqSetting:", reqSetting, TAG
                )
            }
            settingsViewModel.beginRequest()
            settingsViewModel.updateSetting(
                sessionId, reqSetting
            )
        }

        /**
         * The order matters: the view models and the masking view must exist before the observers
         * and getServerData use them. Observers are registered before getServerData so responses
         * to requests it starts are delivered.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_detail_privacy_masking)
            settingsViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
            liveViewModel = ViewModelProvider(this, viewModelFactory).get(LiveViewModel::class.java)
            eventViewModel = ViewModelProvider(this, viewModelFactory).get(EventViewModel::class.java)
            myPrivacyMaskingView = binding.privacyMaskingView

            onBackPressedDispatcher.addCallback(this, backPressCallback)

            AppLog.log(TAG, "initPrivacyMaskingDrawingView()")
            AppLog.log(TAG, "[initPrivacyMaskingDrawingView()] before: ${System.currentTimeMillis()}")
            val viewTreeObserver = myPrivacyMaskingView.viewTreeObserver
            // The first layout pass hands the view its size (the drag needs it) and logs the time.
            viewTreeObserver.addOnGlobalLayoutListener(PrivacyMaskingLayoutListener(this, 0))

            if (DebugFlags.enabled) Log.e("::$TAG::", "initViewModel")
            settingsViewModel.serverData.observe(this) {
                if (DebugFlags.enabled) Log.e("::$TAG::", "serverData")
            }
            settingsViewModel.loading.observe(this) {
                if (DebugFlags.enabled) Log.e("::$TAG::", "loading($it)")
            }
            // Any first value other than "success" falls back to requesting the event list. This
            // answers requests made by startRequestVODFromPrivacyMasking.
            liveViewModel.result.observe(this) {
                if (DebugFlags.enabled) Log.e("::$TAG::", "result($it)")
                if (it.first != "success") {
                    getEventListFromPrivacyMasking()
                }
            }
            eventViewModel.result.observe(this) { successResult ->
                if (DebugFlags.enabled) Log.e(TAG, "result($successResult)")
                // Traced cases: first success with requestCount 1 does nothing; any later success
                // calls beginRequest; any failure calls beginRequest regardless of the count.
                if (successResult) {
                    if (requestCount != 1) {
                        settingsViewModel.beginRequest()
                    }
                } else {
                    settingsViewModel.beginRequest()
                }
            }
            // The event list and the downloaded thumbnail go to PrivacyMaskingResultHandler, which
            // fetches the latest thumbnail, shows and keeps it, and retries a few times.
            eventViewModel.eventList.observe(this, FunctionDelegateObserver(0, PrivacyMaskingResultHandler(this, 3)))
            // The integer passed to each PrivacyMaskingResultHandler selects which result it
            // handles: 3 for the event list, 4 for the downloaded file path and 5 for the settings
            // update.
            eventViewModel.filePath.observe(this, FunctionDelegateObserver(0, PrivacyMaskingResultHandler(this, 4)))
            settingsViewModel.updateResult.observe(this, FunctionDelegateObserver(0, PrivacyMaskingResultHandler(this, 5)))
            settingsViewModel.settingsResult.observe(this) {
                if (DebugFlags.enabled) Log.e("::$TAG::", "settingsResult($it)")
            }

            // get json data from server.
            getServerData()

            if (DebugFlags.enabled) Log.e("::$TAG::", "initClickListener()")
            settingsViewModel.loading.value = true

            binding.buttonBack.setOnClickListener(PrivacyMaskingClickListener(this, 0))
            // The change takes effect only when the dialog's callback runs. Checking forwards to
            // CheckedChangeListener mode 2 with true, and unchecking sets privacyOnOff to "0" and
            // sends the update.
            binding.switchPrivacy.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) showConfirmDialog(
                    getString(R.string.wcd_get_it_15)
                ) {
                    CheckedChangeListener(this, 2).onCheckedChanged(binding.switchPrivacy, true)
                }
                else showConfirmDialog(
                    getString(R.string.wch_deactivate_priv_cha)
                ) {
                    privacyOnOff = "0"
                    refreshUIFromSwitch()
                }
            }
            binding.buttonSave.setOnClickListener(PrivacyMaskingClickListener(this, 1))
            binding.buttonPrevious.setOnClickListener(PrivacyMaskingClickListener(this, 2))
            binding.buttonNext.setOnClickListener(PrivacyMaskingClickListener(this, 3))
        }

        override fun onStart() {
            super.onStart()
            if (DebugFlags.enabled) DebugLog.v("::", TAG, "::", "onStart")

        }

        override fun onDestroy() {
            if (DebugFlags.enabled) DebugLog.v("::", TAG, "::", "onDestroy()")
            super.onDestroy()
            isActive.set(false)
        }

        override fun onStop() {
            if (DebugFlags.enabled) DebugLog.v("::", TAG, "::", "onStop()")
            super.onStop()
        }

        override fun onResume() {
            super.onResume()
            if (DebugFlags.enabled) Log.e("::$TAG::", "onResume")
            /**
             * get display size for calculation of percentage
             */
            if (DebugFlags.enabled) Log.e("::$TAG::", "getDisplaySize()")
            // When masking is off, loading is set directly; any other value goes through
            // beginRequest.
            if (privacyOnOff == "0") {
                settingsViewModel.loading.value = true
            } else if (privacyOnOff == "1") {
                settingsViewModel.beginRequest()
            } else {
                settingsViewModel.beginRequest()
            }

            // After 2000 ms the loading ends and the saved mask areas are drawn.
            Handler(Looper.getMainLooper()).postDelayed(PrivacyMaskingRunnable(this, 0), 2000)
        }

        /**
         * The height is converted to a rounded percentage of displayHeight. For example, 150 over
         * 600 gives 25, returned as "25", while 700 over 600 gives 117, returned as "100".
         */
        fun changePercentByHeightForServer(data_height: Float): String {
            AppLog.log(TAG, "changePercentByHeightForServer()")
            AppLog.log(TAG, "data_height: $data_height")

            val percentData_height = (data_height * 100 / displayHeight).roundToInt()
            AppLog.log(TAG, "percentData_height: $percentData_height")
            return toPercentString(percentData_height)
        }

        /**
         * The width is converted the same way against displayWidth. For example, 90 over 360 gives
         * "25".
         */
        fun changePercentByDisplayForServer(data_width: Float): String {
            AppLog.log(TAG, "changePercentByDisplayForServer()")
            AppLog.log(TAG, "data_width: $data_width")

            val percentData_width = (data_width * 100 / displayWidth).roundToInt()
            AppLog.log(TAG, "percentData_width: $percentData_width")
            return toPercentString(percentData_width)
        }

        /**
         * Dialog type 1 with a non-editable text field. The callback dismisses the dialog before
         * running the action, so the action runs after the dialog has closed.
         */
        fun showConfirmDialog(message: String, action: Function0<*>) {
            val messageDialog = MessageDialog(this)
            messageDialog.messageText = message
            messageDialog.dialogType = 1
            messageDialog.editTextEnabled = false
            messageDialog.resultCallback = app.prefs.ErrorCallback {
                messageDialog.dismiss()
                action()
            }
            messageDialog.show()
        }


        /**
         * Marks a request as started before asking for the VOD. A non-success result reaches the
         * liveViewModel.result observer in onCreate, which then requests the event list.
         */
        fun startRequestVODFromPrivacyMasking(strDateFormat: String) {
            if (DebugFlags.enabled) DebugLog.v("::", TAG, "::", "startRequestVODFromPrivacyMasking()")
            val sessionId = (applicationContext as MyApplication).prefs.getPrefKey()
            settingsViewModel.beginRequest()
            liveViewModel.requestVod(
                camId, strDateFormat, sessionId
            )

        }

    }
