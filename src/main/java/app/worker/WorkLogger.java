package app.worker;

import android.util.Log;

/** The background-work log: one shared instance writing debug lines under the caller's tag. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
