package app.logging;

/** DebugLog under this name. */
public class LoggerUtil extends LogUtil.DebugLog {
}
