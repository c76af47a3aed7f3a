package com.torlavio.util;

import java.io.Writer;

/**
 * The older app's log file (kept while the hidden menu's "save logcat" is on). HomeActivity closes
 * it when the app closes; the files themselves are removed by MyFn.deleteLogFiles.
 */
public class SnowFileLog {
    private static Writer writer;

    public static synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            writer = null;
        }
    }
}
