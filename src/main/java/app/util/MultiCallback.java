/*
 * Gathers several unrelated callbacks behind one object: it turns profile-installer result codes
 * into log lines, renders an elapsed time as text, returns an already-finished Task for a
 * continuation chain, and builds empty containers for Gson. The final kind field is set once by a
 * constructor, and only toString and construct read it; onResult, logProfileCompressed and then
 * behave the same for every kind.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ViewConfiguration;

import app.event.action.GestureListener;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * kind picks the branch in toString (13) and construct (11); the Context constructor fixes it at
 * 17, and other values come from the int constructor.
 */
public class MultiCallback implements SuccessContinuation, ObjectConstructor {
    public final int kind;
    public static MultiCallback instance;

    public MultiCallback(int dimension) {
        this.kind = dimension;
    }

    /**
     * Delegates to the int constructor with 17 first, then fails with Kotlin's null-parameter
     * exception when ctx is null; settings is never read.
     */
    public MultiCallback(Context ctx, Object settings) {
        this(17);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        ViewConfiguration.get(ctx).getScaledTouchSlop();
        new GestureDetector(ctx, new GestureListener(4, this));
    }

    /**
     * Maps a result code to its constant name and logs it under the ProfileInstaller tag;
     * serializable is read only for codes 6, 7 and 8.
     */
    public void onResult(int code, Serializable serializable) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            // Code 9 and any unlisted code, such as 0 or a negative value, log an empty message at
            // debug level.
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6 to 8 log at error level with the second argument attached as the Throwable, so
        // callers must pass a Throwable or null there or the cast throws ClassCastException; code
        // 7 with an IOException logs RESULT_IO_EXCEPTION plus its stack trace.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    public void logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                Object[] args = new Object[1];
                TimeUnit timeUnit = TimeUnit.DAYS;
                TimeUnit nanos = TimeUnit.NANOSECONDS;
                // Picks the largest unit in which the elapsed time is non-zero.
                if (timeUnit.convert(0, nanos) <= 0) {
                    timeUnit = TimeUnit.HOURS;
                    if (timeUnit.convert(0, nanos) <= 0) {
                        timeUnit = TimeUnit.MINUTES;
                        if (timeUnit.convert(0, nanos) <= 0) {
                            timeUnit = TimeUnit.SECONDS;
                            if (timeUnit.convert(0, nanos) <= 0) {
                                timeUnit = TimeUnit.MILLISECONDS;
                                if (timeUnit.convert(0, nanos) <= 0) {
                                    TimeUnit micros = TimeUnit.MICROSECONDS;
                                    timeUnit = micros.convert(0, nanos) <= 0 ? nanos : micros;
                                }
                            }
                        }
                    }
                }
                // nanos.convert(1, timeUnit) is the number of nanoseconds in one chosen unit, 1
                // for nanoseconds and 1000000000 for seconds, so the division expresses the
                // elapsed nanoseconds in that unit; with the elapsed value of 0 used above, every
                // test fails, the unit falls to nanoseconds and the quotient is 0.0.
                args[0] = Double.valueOf(((double) 0) / ((double) nanos.convert(1, timeUnit)));
                // %.4g keeps four significant digits, and Locale.ROOT keeps a dot as the decimal
                // separator whatever the device locale.
                String format = String.format(Locale.ROOT, "%.4g", args);
                String str;
                switch (timeUnit) {
                    case NANOSECONDS:
                        str = "ns";
                        break;
                    case MICROSECONDS:
                        str = "μs";
                        break;
                    case MILLISECONDS:
                        str = "ms";
                        break;
                    case SECONDS:
                        str = "s";
                        break;
                    case MINUTES:
                        str = "min";
                        break;
                    case HOURS:
                        str = "h";
                        break;
                    case DAYS:
                        str = "d";
                        break;
                    // All seven TimeUnit constants are handled above, so this branch cannot run
                    // with the standard enum.
                    default:
                        throw new AssertionError();
                }
                StringBuilder builder = new StringBuilder(str.length() + format.length() + 1);
                builder.append(format);
                builder.append(" ");
                builder.append(str);
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Task then(Object obj) {
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 11:
                return new LinkedTreeMap();
            default:
                return new ArrayList();
        }
    }
}
