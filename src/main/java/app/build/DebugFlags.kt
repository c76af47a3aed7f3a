package app.build

/**
 * The debug switches the code tests before logging, under the names its files use. Logging is on;
 * the hidden menu's switches (show logcat, hidden functions) start off and StartActivity sets them
 * from the kept preferences. The settings' debug item shows with the hidden functions.
 */
object DebugFlags {
    @JvmField var enabled = true
    @JvmField var isDebug = true
    @JvmField var ENABLED = true
    @JvmField var DEBUG = true
    @JvmField var logEnabled = true
    @JvmField var SHOW_LOG = true
    @JvmField var DEBUG_ON = true
    @JvmField var debugEnabled = true
    @JvmField var debug = true
    @JvmField var logcatEnabled = false
    @JvmField var hiddenFuncEnabled = false

    val isEnabled get() = enabled
    val showLog get() = enabled
    val isLogEnabled get() = enabled
    val DEBUG_ENABLED get() = enabled
    val loggingEnabled get() = enabled
    val isDevelopment get() = enabled
    val TAG_COND get() = enabled
    val DEBUG_MODE get() = enabled
    val v get() = enabled
    val isDebugMenuEnabled get() = hiddenFuncEnabled
}

/** BuildConfig.DEBUG as the files read it. */
val BuildConfig_DEBUG: Boolean get() = DebugFlags.enabled
