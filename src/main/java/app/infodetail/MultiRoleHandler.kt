package app.infodetail

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import apiclient.ConnectionFailedCallback
import bindings.AccountFormBindingImpl
import bindings.LivePlayerBaseBindingImpl
import bindings.NewPasswordBindingImpl
import bindings.RegistrationDetailBindingImpl
import bindings.RegistrationFormBindingImpl
import callbacks.CallbackRole
import cameracompat.CameraDeviceApi28
import cameracompat.CameraDeviceBase
import cameracompat.CaptureSessionApi28
import cameracompat.CharacteristicsLookup
import cameracompat.DeviceHandlerHolder
import cameracompat.SessionHandlerHolder
import cameraconfig.CaptureKind
import cameraconfig.EditableConfig
import cameraconfig.MutableOptionSet
import cameraconfig.OptionSet
import cameraconfig.UseCaseSettings
import cameraconfig.UseCaseSettingsBuilder
import checks.ArgumentChecks
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.v2_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.graph.AbstractValueGraph
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.SystemCurrentTimeProvider
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.RtspMainActivity
import com.torlavio.remobell.model.TimeZoneInfo
import com.torlavio.remobell.ui.information.InformationDetailActivity
import com.torlavio.remobell.ui.information.SetTimezoneActivity
import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import core.CounterHost
import crashfiles.SettingsFileStore
import crashsettings.CrashSettings
import crashsettings.SettingsTransform
import app.build.DebugFlags
import defaultsettings.DefaultSettingsTransform
import emoji.TextViewEmojiHelper
import entries.SubscriberEntry
import fabsize.ExtendedFabSize
import frames.VideoFrame
import functions.Transformer
import gmsclient.ConnectionFailureListener
import gmsclient.ServiceBindingReporter
import gmsclient.ServiceClient
import jsonerrors.JsonIoError
import gson.support.ObjectFactory
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import settingsv3.SettingsV3Transform
import streamsharing.StreamSharingSettings
import streamsharing.StreamSharingUseCase
import targetconfig.TargetOptions
import zoomcontrol.ZoomHandler
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Plays one of several roles, chosen by [kind]; [target] holds the object that role works on.
 */
class MultiRoleHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    ) : ServiceBindingReporter, ConnectionFailureListener, ObjectFactory<Any?>, InverseBindingListener,
    UseCaseSettingsBuilder, ExtendedFabSize, Transformer, ZoomHandler, CallbackRole {

    // Frame queue with the given capacity
    constructor(capacity: Int) : this(29, ArrayBlockingQueue<VideoFrame>(capacity))

    /**
     * Counter role (kind 24): the target is an AtomicInteger that starts at 0.
     */
    constructor(host: CounterHost) : this(24, AtomicInteger(0))

    // Cached crashlytics settings file
    constructor(fileStore: SettingsFileStore) : this(
        14,
        File(fileStore.filesDir as File, "com.crashlytics.settings.json"),
    )

    /**
     * Capture session role (kind 25). From API 28 the wrapper is built without the handler. On
     * older levels the handler is wrapped and passed along with the session.
     */
    constructor(session: CameraCaptureSession, handler: Handler) : this(
        25,
        if (Build.VERSION.SDK_INT >= 28) {
            CaptureSessionApi28(session, null)
        } else {
            v2_2(session, SessionHandlerHolder(handler))
        },
    )

    constructor(device: CameraDevice, handler: Handler) : this(
        26,
        if (Build.VERSION.SDK_INT >= 28) {
            // Only this path checks the device for null, so a null device throws
            // NullPointerException here on API 28+.
            CameraDeviceApi28(Objects.requireNonNull(device), null)
        } else {
            CameraDeviceBase(device, DeviceHandlerHolder(handler))
        },
    )

    // Prepares the options of a stream sharing use case
    constructor(config: MutableOptionSet) : this(16, config) {
        // retrieveOption throws IllegalArgumentException when the option is absent, so absent is
        // treated like null.
        var targetClass: Any? = null
        try {
            targetClass = config.retrieveOption(TargetOptions.OPTION_TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
        }
        // A target class that is set must be StreamSharingUseCase. Any other class is rejected
        // before the config is changed.
        val cls = targetClass as Class<*>?
        if (cls != null && cls != StreamSharingUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $cls")
        }
        // Capture kind and target class are always written, replacing any earlier values.
        config.insertOption(UseCaseSettings.OPTION_CAPTURE_KIND, CaptureKind.STREAM_SHARING)
        config.insertOption(TargetOptions.OPTION_TARGET_CLASS, StreamSharingUseCase::class.java)
        // The target name is kept if the caller set one. Only a missing name is filled in.
        var targetName: Any? = null
        try {
            targetName = config.retrieveOption(TargetOptions.OPTION_TARGET_NAME)
        } catch (e: IllegalArgumentException) {
        }
        if (targetName == null) {
            // A random UUID makes each unnamed use case distinct, e.g. "<canonical name>-<uuid>".
            val name = StreamSharingUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            config.insertOption(TargetOptions.OPTION_TARGET_NAME, name)
        }
    }

    constructor(view: TextView) : this(
        17,
        view.let {
            // Null is rejected before the emoji helper is built, so the helper never wraps a null
            // view.
            ArgumentChecks.checkNotNull(it, "textView cannot be null")
            TextViewEmojiHelper(it)
        },
    )

    /**
     * Copies the edited field text back into the bound view model. Nothing happens when the view
     * model is null. Kinds 7–10 pick the binding type, and every other kind is cast as
     * AccountFormBindingImpl, so a mismatched target throws ClassCastException.
     */
    override fun onChange() {
        when (kind) {
            7 -> {
                val binding = target as LivePlayerBaseBindingImpl
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.userInput?.k(text)
            }
            8 -> {
                val binding = target as NewPasswordBindingImpl
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.passwordInput?.k(text)
            }
            9 -> {
                val binding = target as RegistrationFormBindingImpl
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.formInput?.k(text)
            }
            10 -> {
                val binding = target as RegistrationDetailBindingImpl
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.detailInput?.k(text)
            }
            else -> {
                val binding = target as AccountFormBindingImpl
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.accountInput?.k(text)
            }
        }
    }

    override fun onReset() {}

    /**
     * Valid only for the options role (kind 16). Other targets throw ClassCastException.
     */
    override fun getMutableConfig(): EditableConfig = this.target as MutableOptionSet

    /**
     * Kind 1 returns the chosen zone to the caller under "set_timezone" with RESULT_OK and closes
     * the screen. Any other kind reads the session id on the calling thread and then sends the
     * region from viewModelScope. That coroutine is cancelled when the view model is cleared.
     */
    fun onTimezoneSelected(v: View, tzPosition: Int, timezoneInfo: TimeZoneInfo) {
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
                val sessionId = (activity.applicationContext as MyApplication).prefs.getSessionId()
                val viewModel = activity.viewModel

                viewModel.viewModelScope.launch {
                    viewModel.executeRequestPnCoroutine(sessionId, region)
                }
            }
        }
    }

    override fun forwardConnectionResult(result: ConnectionResult) {
        (target as ConnectionFailedCallback).onConnectionFailure(result)
    }

    override fun getMeasuredHeight2(): Int = (target as ExtendedFloatingActionButton).measuredHeight
    override fun getExtendedWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        // Width is the measured width without both collapsed paddings, plus u0 and v0. Example:
        // 200 - 2*16 + 12 + 12 = 192.
        return button.measuredWidth - button.getCollapsedPadding() * 2 + button.u0 + button.v0
    }
    override fun getFabPadding(): Int = (target as ExtendedFloatingActionButton).u0
    override fun getSecondaryPadding(): Int = (target as ExtendedFloatingActionButton).v0

    override fun createLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * On success the remote service is requested with a null first argument and the client's token
     * info. On failure the result goes to the failure listener if one is set, and is dropped
     * otherwise.
     */
    override fun onConnectionResult(connectionResult: ConnectionResult) {
        val success = connectionResult.isSuccess
        val client = target as ServiceClient

        if (success) {
            client.getRemoteService(null, client.tokenInfo)
        } else {
            client.failureListener?.forwardConnectionResult(connectionResult)
        }
    }

    /**
     * Builds the settings from the config prepared by the kind-16 constructor.
     */
    override fun createCameraInfo(): UseCaseSettings =
        StreamSharingSettings(OptionSet.from(target as MutableOptionSet))

    /**
     * The event type is fixed to "bell". linkOnOff is passed through unchanged.
     */
    fun onBellAlarmsClick(v: View, camId: String, linkOnOff: String) {
        val tag = "[BellAlarmsClick]camId: $camId, eventType: bell, linkOnOff: $linkOnOff"
        if (DebugFlags.enabled) {
            Log.e("::SettingChimeLinkedDeviceActivity::", tag)
        }

        val context = target as SettingChimeLinkedDeviceActivity
        context.showConfirmDialog(camId, "bell", linkOnOff)
    }

    /**
     * The event type is fixed to "motion".
     */
    fun onMotionAlarmsClick(v: View, camId: String, linkOnOff: String) {
        val tag = "[motionAlarmsClick]camId: $camId, eventType: motion, linkOnOff: $linkOnOff"
        if (DebugFlags.enabled) {
            Log.e("::SettingChimeLinkedDeviceActivity::", tag)
        }

        val context = target as SettingChimeLinkedDeviceActivity
        context.showConfirmDialog(camId, "motion", linkOnOff)
    }

    override fun onCaptureCompleted(capture: TotalCaptureResult) {
    }

    override fun addRequestOption(builder: Camera2ImplConfig.Builder) {}

    /**
     * 1.0 means no zoom-out below the sensor's full field of view.
     */
    override fun getMinZoom(): Float = 1.0f

    /**
     * The result is never below getMinZoom, so the zoom range is never inverted. A missing key or
     * 0.5 gives 1.0, and 4.0 stays 4.0.
     */
    override fun getMaxZoom(): Float {
        val maxZoom = (target as CharacteristicsLookup)
            .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    /**
     * rtspState is only logged. Every failure hides the progress and closes the activity.
     */
    fun onRtspStatusFailed(rtspState: Int) {
        val context = target as RtspMainActivity
        context.binding.progressLayout.visibility = View.GONE
        val message = rtspState.toString()
        if (DebugFlags.enabled) {
            Log.e("::onRtspStatusFailed::", message)
        }
        context.finish()
    }

    /**
     * Builds an empty EnumSet for a type such as EnumSet<E>. A raw EnumSet, or a type argument
     * that is not a class (wildcard, type variable), throws JsonIoError.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(): Any? {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIoError("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIoError("Invalid EnumSet type: $type")
        }
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): CrashSettings {
        // A missing or non-numeric "settings_version" throws JSONException to the caller.
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Only version 3 has its own transform. Any other version logs an error and falls back to
        // default values instead of failing.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null,
            )
            transform = DefaultSettingsTransform(14)
        } else {
            transform = SettingsV3Transform(14)
        }
        return transform.buildFromJson(target as SystemCurrentTimeProvider, json)
    }

    @Suppress("UNCHECKED_CAST")
    fun pollFrame(): VideoFrame? {
        try {
            // Waits up to 1000 ms. Returns null when no frame arrives in time.
            val frame = (target as ArrayBlockingQueue<VideoFrame>).poll(1000L, TimeUnit.MILLISECONDS)
            if (frame == null && DebugFlags.enabled) {
                Log.e("::FrameQueue::", "Cannot get frame, queue is empty")
            }
            return frame
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so callers can still see the interruption. The method
            // then returns null as on a timeout.
            Thread.currentThread().interrupt()
            if (DebugFlags.enabled) {
                Log.e("::FrameQueue::", "InterruptedException")
            }
            return null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun offerFrame(frame: VideoFrame, source: String) {
        // Waits up to 500 ms for space. After that the frame is dropped and only logged, with
        // source naming the producer. An interrupt during the wait is not caught here.
        if ((target as ArrayBlockingQueue<VideoFrame>).offer(frame, 500L, TimeUnit.MILLISECONDS)) {
            return
        }
        val message = "Cannot add frame, queue is full $source"
        if (DebugFlags.enabled) {
            Log.e("::FrameQueue::", message)
        }
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON. Errors are logged,
     * never thrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var json: JSONObject? = null
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                stream = FileInputStream(file)
                json = JSONObject(CommonUtils.streamToString(stream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, so a stream opened before a parse failure is still closed.
            CommonUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return json
    }

    /**
     * obj must be a SubscriberEntry. The value from h() must not be null, or requireNonNull throws
     * NullPointerException.
     */
    override fun apply(obj: Any?): Any {
        val subscriber = (obj as SubscriberEntry).subscriber
        val value = (target as AbstractValueGraph<*, *>).h()
        Objects.requireNonNull(value)
        return value
    }
}
