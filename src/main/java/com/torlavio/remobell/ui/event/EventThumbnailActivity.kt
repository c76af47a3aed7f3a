/*
 * Shows one event's thumbnail full-screen, with a title built from the event's device name, type,
 * feedback code and timestamp. onCreate reads an EventThumbnailInfo from the launching intent,
 * binds the layout, composes the title and wires the view model observers, the buttons and the
 * gesture detector. onResume then decodes the thumbnail file into the image view, so the image is
 * reloaded on every return to the foreground. Touches not consumed by child views go to the
 * gesture detector. Two helpers open a MessageDialog configured either with a left-button callback
 * or with a cancel callback.
 */
package com.torlavio.remobell.ui.event

import LogUtil.DebugLog
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.backpress.BackPressCallback
import app.databinding.EventDetailBaseBinding
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventThumbnailInfo
import com.torlavio.remobell.my.MyViewModelFactory
import app.event.action.ClickListener
import app.event.action.DialogButtonHandler
import app.event.action.DialogCancelClickHandler
import app.event.action.DialogLeftClickHandler
import app.event.action.GestureListener
import app.event.action.EventThumbnailClickHandler as NavigationAction
import app.event.action.ObserverWrapper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import app.build.DebugFlags
import app.build.SnackbarHelper
import eventviewmodel.EventViewModel
import app.prefs.DeviceUtils
import app.prefs.MessageDialog

class EventThumbnailActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the intent extras; onResume reads it, so the activity cannot work
     * without it.
     */
    lateinit var eventThumbnailInfo: EventThumbnailInfo
    /**
     * Registered with the back-press dispatcher in onCreate, so back presses go through this
     * callback.
     */
    val backCallback = BackPressCallback(4, this)
    lateinit var binding: EventDetailBaseBinding
    lateinit var gestureDetector: GestureDetector
    @JvmField val loadPending = AtomicBoolean(false)
    lateinit var imageView: ImageView
    lateinit var viewModel: EventViewModel
    val viewModelFactory = MyViewModelFactory()

    /**
     * Sets result code 1 before finishing, so the launching screen receives that code rather than
     * a cancel.
     */
    fun finishOnBack() {
        if (DebugFlags.v) {
            DebugLog.v("::", "EventThumbnailActivity", "::", "EventThumbnailActivity::startOnBack()")
        }
        setResult(1)
        finish()
    }

    /**
     * The order matters: the binding must exist before the title, the image view and the click
     * handlers are set up, and eventThumbnailInfo must be read before the title is composed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(EventViewModel::class.java)
        val rootView = DataBindingUtil.setContentView<EventDetailBaseBinding>(this, R.layout.activity_event_thumbnail)
        rootView.setLifecycleOwner(this)
        binding = rootView
        // Both the bundle and the parcelable are force-unwrapped, so a launch without
        // "bundle_event_thumbnail_info" or "event_thumbnail_info" crashes here with a
        // NullPointerException.
        val extras = intent.getBundleExtra("bundle_event_thumbnail_info")
        // API 33 and later use the class-typed getParcelable overload; older releases fall back to
        // the untyped form.
        eventThumbnailInfo = if (Build.VERSION.SDK_INT >= 33) {
            extras!!.getParcelable("event_thumbnail_info", EventThumbnailInfo::class.java)!! as EventThumbnailInfo
        } else {
            extras!!.getParcelable<EventThumbnailInfo>("event_thumbnail_info") as EventThumbnailInfo
        }
        val lambda = this.backCallback
        onBackPressedDispatcher.addCallback(this, lambda)
        if (DebugFlags.v) {
            Log.e("::EventThumbnailActivity::", "init")
        }
        // A value of 0 is View.VISIBLE, so both layouts are forced visible.
        binding.topLayout.setVisibility(0)
        binding.middleLayout.setVisibility(0)
        loadPending.set(true)
        val thumbnailView = binding.imageView
        imageView = thumbnailView
        if (DebugFlags.v) {
            Log.e("::EventThumbnailActivity::", "setEventThumbnailTitle")
        }
        // An empty modDate leaves the date part blank; otherwise a yyyyMMddHHmmssSSS stamp is
        // reformatted to a month, day and 12-hour time, and the AM/PM marker is lowercased.
        val strEvntTitle = if (eventThumbnailInfo.modDate.length == 0) "" else DeviceUtils.formatDate(
            eventThumbnailInfo.modDate,
            "yyyyMMddHHmmssSSS",
            "MMM d 'at' h:mma"
        ).replace("AM", "am").replace("PM", "pm")
        val eventType2 = eventThumbnailInfo.eventType
        val feedback = eventThumbnailInfo.eventFeedBack
        val str: String
        // Type and feedback codes are compared case-insensitively, so "pir" and "m" match too. M,
        // A, D and E pick the missed, answered, declined and plain variant of each type's string.
        // An unknown code gives an empty string, and that line is then dropped from the title.
        if (eventType2.equals("PIR", true)) {
            if (feedback.equals("M", true)) {
                str = resources.getString(R.string.event_feed_back_missed_motion)
            } else if (feedback.equals("A", true)) {
                str = resources.getString(R.string.event_feed_back_answered_motion)
            } else if (feedback.equals("D", true)) {
                str = resources.getString(R.string.event_feed_back_declined_motion)
            } else if (feedback.equals("E", true)) {
                str = resources.getString(R.string.event_feed_back_motion)
            } else {
                str = ""
            }
        } else if (eventType2.equals("PIR2", true)) {
            // PIR2 reuses the PIR strings with " 2" appended. For example, a missed PIR2 event
            // becomes the missed-motion text followed by " 2".
            if (feedback.equals("M", true)) {
                val feed_back_txt = resources.getString(R.string.event_feed_back_missed_motion)
                val str2 = " "
                str = feed_back_txt + str2 + "2"
            } else if (feedback.equals("A", true)) {
                val feed_back_txt = resources.getString(R.string.event_feed_back_answered_motion)
                str = feed_back_txt + " 2"
            } else if (feedback.equals("D", true)) {
                val feed_back_txt = resources.getString(R.string.event_feed_back_declined_motion)
                str = feed_back_txt + " 2"
            } else if (feedback.equals("E", true)) {
                val feed_back_txt = resources.getString(R.string.event_feed_back_motion)
                str = feed_back_txt + " 2"
            } else {
                str = ""
            }
        } else if (eventType2.equals("BELL", true)) {
            if (feedback.equals("M", true)) {
                str = resources.getString(R.string.event_feed_back_missed_ring)
            } else if (feedback.equals("A", true)) {
                str = resources.getString(R.string.event_feed_back_answered_ring)
            } else if (feedback.equals("D", true)) {
                str = resources.getString(R.string.event_feed_back_declined_ring)
            } else if (feedback.equals("E", true)) {
                str = resources.getString(R.string.event_feed_back_missed_ring)
            } else {
                str = ""
            }
        } else if (eventType2.equals("LIVE", true)) {
            // LIVE ignores the feedback code entirely.
            str = resources.getString(R.string.event_feed_back_type_live_view)
        } else if (eventType2.equals("VMOT", true)) {
            if (feedback.equals("M", true)) {
                str = resources.getString(R.string.event_feed_back_missed_video_motion)
            } else if (feedback.equals("A", true)) {
                str = resources.getString(R.string.event_feed_back_answered_video_motion)
            } else if (feedback.equals("D", true)) {
                str = resources.getString(R.string.event_feed_back_declined_video_motion)
            } else if (feedback.equals("E", true)) {
                str = resources.getString(R.string.event_feed_back_video_motion)
            } else {
                str = ""
            }
        } else {
            str = ""
        }
        // The title is built from device name, then space plus feedback text plus newline, then
        // date. For example, device "Door" with a BELL/A event gives "Door <answered ring
        // text>\n<date>". If the device name is empty but feedback is present, the title starts
        // with a space.
        var eventTitle = ""
        if (eventThumbnailInfo.deviceName.length > 0) {
            eventTitle = "$eventTitle${eventThumbnailInfo.deviceName}"
        }
        if (str.length > 0) {
            eventTitle = "$eventTitle $str\n"
        }
        if (strEvntTitle.length > 0) {
            eventTitle = "$eventTitle$strEvntTitle"
        }
        binding.titleText.setText(eventTitle)
        // Both LiveData observers are bound to this activity's lifecycle, so they stop delivering
        // once it is destroyed.
        viewModel.eventState.observe(this, ObserverWrapper(1, NavigationAction(this, 3)))
        viewModel.actionState.observe(this, ObserverWrapper(1, NavigationAction(this, 4)))
        if (DebugFlags.v) {
            Log.e("::EventThumbnailActivity::", "initClickListener")
        }

        // Three buttons share the same handler class, which is told apart only by the integer 0, 1
        // or 2. The first button uses a separate ClickListener.
        SnackbarHelper.bindClick(binding.thirdButton, NavigationAction(this, 0))
        SnackbarHelper.bindClick(binding.fourthButton, NavigationAction(this, 1))
        SnackbarHelper.bindClick(binding.secondButton, NavigationAction(this, 2))
        binding.firstButton.setOnClickListener(ClickListener(0, this))
        // Created last; onTouchEvent uses it, so it must exist before touches arrive.
        gestureDetector = GestureDetector(this, GestureListener(0, this))
    }

    override fun onDestroy() {
        if (DebugFlags.v) {
            DebugLog.v("::", "EventThumbnailActivity", "::", "onDestroy")
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (DebugFlags.v) {
            DebugLog.v("::", "EventThumbnailActivity", "::", "onPause()")
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.v) {
            DebugLog.v("::", "EventThumbnailActivity", "::", "onResume()")
        }
        // Runs on every resume rather than once, so the image is decoded again each time the
        // activity returns.
        val thumbnailPath = eventThumbnailInfo.eventThumbnailPath
        if (thumbnailPath != null) {
            if (DebugFlags.v) {
                Log.e("::EventThumbnailActivity::", "setImage")
            }
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, which
            // leaves the image view empty rather than throwing.
            imageView.setImageBitmap(BitmapFactory.decodeFile(File(thumbnailPath).absolutePath))
        }
    }

    /**
     * Only touches that no child view consumed reach this method. They are all reported as handled
     * after the detector sees them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Dialog type 1 with text input disabled. The supplied lambda is attached through the
     * left-button result handler.
     */
    fun showConfirmDialog(message: String, lambda: () -> Any?) {
        val dialog = MessageDialog(this)
        dialog.messageText = message
        dialog.dialogType = 1
        dialog.editTextEnabled = false
        dialog.resultCallback = DialogLeftClickHandler(dialog, lambda, 1)
        dialog.show()
    }

    /**
     * Dialog type 2. The lambda runs through the dismiss listener, while the result callback gets
     * a handler that has no lambda.
     */
    fun showChoiceDialog(message: String, lambda: () -> Any?) {
        val dialog = MessageDialog(this)
        dialog.messageText = message
        dialog.dialogType = 2
        dialog.dismissListener = DialogCancelClickHandler(dialog, lambda, 1)
        dialog.resultCallback = DialogButtonHandler(dialog, 0)
        dialog.show()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
