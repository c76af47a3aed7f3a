/*
 * Bundles unrelated callbacks in one class. Each method casts [target] to the type its role needs,
 * so a handler must be built with a target that matches the method that will be called, or the
 * cast throws ClassCastException. Only onChange and onTimezoneSelected branch on [kind]; the other
 * methods ignore it. The roles cover two-way text binding, timezone selection, the cloud-website
 * dialog buttons, chime alarm toggles, RTSP failure, and Gson construction of EnumSet values. The
 * last role is a bounded frame queue that one side fills with offerFrame and another drains with
 * pollFrame.
 */
package app.infodetail

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.databinding.ActivityRegInputDeviceCodeBinding
import app.databinding.ChangeViewerBinding
import app.databinding.LoginActivityBinding
import app.databinding.NewPasswordBinding
import app.databinding.ActivityRegConfigureApInfoBinding
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.RtspMainActivity
import com.torlavio.remobell.model.TimeZoneInfo
import com.torlavio.remobell.ui.information.InformationDetailActivity
import com.torlavio.remobell.ui.information.SetTimezoneActivity
import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import app.build.DebugFlags
import api.model.WebViewAuthRequest
import app.prefs.ErrorCallback
import app.prefs.ResultCallback
import app.viewmodel.cloudUpdateLauncher
import kotlinx.coroutines.launch
import render.FrameData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Plays one of several roles, chosen by [kind]; [target] holds the object that role works on.
 */
class MultiRoleHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    ) : ObjectConstructor<Any?>, InverseBindingListener, ResultCallback, ErrorCallback {

    // Frame queue with the given capacity
    constructor(capacity: Int) : this(29, ArrayBlockingQueue<FrameData>(capacity))

    /**
     * Copies the edited field text back into the bound view model. Nothing happens when the view
     * model is null. Kinds 7–10 pick the binding type, and every other kind is cast as
     * ChangeViewerBinding, so a mismatched target throws ClassCastException.
     */
    override fun onChange() {
        when (kind) {
            7 -> {
                val binding = target as LoginActivityBinding
                val text = TextViewBindingAdapter.getTextString(binding.serialNumberInput)
                // The safe calls also skip the update when the target property itself is null.
                binding.viewModel?.serialNumber?.setValue(text)
            }
            8 -> {
                val binding = target as NewPasswordBinding
                val text = TextViewBindingAdapter.getTextString(binding.currentPwInput)
                binding.viewModel?.oldPassword?.setValue(text)
            }
            9 -> {
                val binding = target as ActivityRegConfigureApInfoBinding
                val text = TextViewBindingAdapter.getTextString(binding.nameEdit)
                binding.viewModel?.serverAddressLive?.setValue(text)
            }
            10 -> {
                val binding = target as ActivityRegInputDeviceCodeBinding
                val text = TextViewBindingAdapter.getTextString(binding.passwordInput)
                binding.viewModel?.camMacLive?.setValue(text)
            }
            else -> {
                val binding = target as ChangeViewerBinding
                val text = TextViewBindingAdapter.getTextString(binding.newProfileNameInput)
                binding.mViewModel?.profileName?.setValue(text)
            }
        }
    }

    fun onTimezoneSelected(v: View, tzPosition: Int, timezoneInfo: TimeZoneInfo) {
        // Kind 1 returns the choice to whoever started SetTimezoneActivity: the TimeZoneInfo goes
        // as the "set_timezone" extra of a RESULT_OK intent, and the activity finishes. Any other
        // kind passes the region name and session key to the view model's request and leaves the
        // activity open.
        when (kind) {
            1 -> {
                val message = "position:$tzPosition, regionName:${timezoneInfo.regionName}"
                if (DebugFlags.enabled) {
                    Log.e("::EditTimezoneActivity::", message)
                }
                val activity: Activity = target as SetTimezoneActivity
                if (DebugFlags.enabled) {
                    Log.e("::EditTimezoneActivity::", "startInformationDetailActivity()")
                }
                val intent = Intent(activity, InformationDetailActivity::class.java)
                intent.putExtra("set_timezone", timezoneInfo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val message = "position:$tzPosition, regionName:${timezoneInfo.regionName}"
                if (DebugFlags.enabled) {
                    Log.e("::RegSelectTimezoneActivity::", message)
                }
                val region = timezoneInfo.regionName
                val activity = target as RegSelectTimezoneActivity
                // The session key is read from the application's prefs at the time of the tap, so
                // the application object must be MyApplication.
                val sessionId = (activity.applicationContext as MyApplication).prefs.prefKey
                val viewModel = activity.viewModel

                // Launched in viewModelScope, so the request outlives a configuration change but
                // is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.executeRequestPnCoroutine(sessionId, region)
                }
            }
        }
    }

    /** Kind 0, the cloud-website dialog's GO button: asks for the web-view session of the paid cloud. */
    override fun onResult() {
        val activity = target as InformationDetailActivity
        if (DebugFlags.enabled) Log.e("::InformationDetailActivity::", "go to website button click")
        val request = WebViewAuthRequest((activity.applicationContext as MyApplication).prefs.prefKey)
        // Progress is shown before the coroutine starts, so it is visible for the whole request;
        // this method does not hide it.
        activity.viewModel.showProgress()
        activity.cloudViewModel.viewModelScope.launch { cloudUpdateLauncher(activity.cloudViewModel, request) }
    }

    /** Kind 0, the cloud-website dialog's don't-go button: closes the information screen with its result. */
    override fun onError() {
        if (DebugFlags.enabled) Log.e("::InformationDetailActivity::", "don't go button click")
        (target as InformationDetailActivity).finishWithResult()
    }

    fun onBellAlarmsClick(v: View, camId: String, linkOnOff: String) {
        val tag = "[BellAlarmsClick]camId: $camId, eventType: bell, linkOnOff: $linkOnOff"
        if (DebugFlags.enabled) {
            Log.e("::SettingChimeLinkedDeviceActivity::", tag)
        }

        val context = target as SettingChimeLinkedDeviceActivity
        // The bell and motion handlers differ only in the event type string they pass along with
        // camId and linkOnOff.
        SettingChimeLinkedDeviceActivity.startChimeSound(context, camId, "bell", linkOnOff)
    }

    fun onMotionAlarmsClick(v: View, camId: String, linkOnOff: String) {
        val tag = "[motionAlarmsClick]camId: $camId, eventType: motion, linkOnOff: $linkOnOff"
        if (DebugFlags.enabled) {
            Log.e("::SettingChimeLinkedDeviceActivity::", tag)
        }

        val context = target as SettingChimeLinkedDeviceActivity
        SettingChimeLinkedDeviceActivity.startChimeSound(context, camId, "motion", linkOnOff)
    }

    /**
     * Hides the loading bar and closes the activity on any failure state; rtspState itself is only
     * logged, never branched on.
     */
    fun onRtspStatusFailed(rtspState: Int) {
        val context = target as RtspMainActivity
        context.binding.progressBarLoading.visibility = View.GONE
        val message = rtspState.toString()
        if (DebugFlags.enabled) {
            Log.e("::onRtspStatusFailed::", message)
        }
        context.finish()
    }

    /**
     * Builds an empty EnumSet for a type such as EnumSet<E>. A raw EnumSet, or a type argument
     * that is not a class (wildcard, type variable), throws JsonIOException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any? {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // EnumSet has one type parameter, so index 0 is the element type. For EnumSet<Color> this
        // is Color.class, while EnumSet<? extends Color> gives a WildcardType and throws below.
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // The cast to Class<Nothing> only satisfies Kotlin's enum bound, and the returned set is
        // empty. A class that is not an enum is rejected by EnumSet.noneOf with
        // ClassCastException.
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    @Suppress("UNCHECKED_CAST")
    fun pollFrame(): FrameData? {
        try {
            // Waits up to 1000 ms for a frame, and poll returns null on timeout. Callers must
            // treat null as no frame; the log line only marks that case.
            val frame = (target as ArrayBlockingQueue<FrameData>).poll(1000L, TimeUnit.MILLISECONDS)
            if (frame == null && DebugFlags.enabled) {
                Log.e("::FrameQueue::", "Cannot get frame, queue is empty")
            }
            return frame
        } catch (e: InterruptedException) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for code further up the stack. The caller then gets null, as on a timeout.
            Thread.currentThread().interrupt()
            if (DebugFlags.enabled) {
                Log.e("::FrameQueue::", "InterruptedException")
            }
            return null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun offerFrame(frame: FrameData, source: String) {
        // Waits up to 500 ms for free space in the queue, whose capacity comes from the secondary
        // constructor. If no space frees up, the frame is dropped and only logged with source. An
        // interrupt during the wait is not caught here.
        if ((target as ArrayBlockingQueue<FrameData>).offer(frame, 500L, TimeUnit.MILLISECONDS)) {
            return
        }
        val message = "Cannot add frame, queue is full $source"
        if (DebugFlags.enabled) {
            Log.e("::FrameQueue::", message)
        }
    }
}
