package app.build;

import com.torlavio.remobell.rtspUtils.MyLog;

/** The new version's name for the app logger MyLog: every member is MyLog's. */
public class AppLog extends MyLog {
}
