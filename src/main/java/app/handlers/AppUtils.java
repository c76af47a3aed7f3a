/*
 * Static helpers used across the app handlers: numeric code tables, string joining that goes
 * through Kotlin null checks, Intent, resource and JSON string lookups, and logging through
 * AppLog. None of the methods keep state, so they can be called in any order.
 */
package app.handlers;

import android.widget.Button;

import com.google.gson.JsonObject;
import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import api.model.ReqSettingUpdateInfo;

import app.build.AppLog;


/**
 * Small shared helpers for string building, logging, resource lookups and
 * turning int codes into names.
 */
public abstract class AppUtils {

    /**
     * Returns true for exactly the codes 3, 4 and 6; any other value, including 5 or 0, gives
     * false.
     */
    public static final boolean isPermanentError(final int statusCode) {
        return statusCode == 3 || statusCode == 4 || statusCode == 6;
    }

    /**
     * Maps 1 to 4 onto 0 to 3, then 5 to 11 onto 7 to 13, so 4 through 6 never come out; for
     * example 6 becomes 8.
     */
    public static final int toNativeCode(final int error) {
        switch (error) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            case 8:
                return 10;
            case 9:
                return 11;
            case 10:
                return 12;
            case 11:
                return 13;
            // Any code outside 1 to 11 throws a NullPointerException rather than returning a
            // value.
            default:
                throw null;
        }
    }

    public static final String appendInt(final int value, final String builder) {
        return builder + value;
    }

    /**
     * A missing key makes json.get return null, so the call fails with a NullPointerException;
     * name is only the label the null check reports.
     */
    public static final String getJsonString(final JsonObject json, final String key, final String name) {
        final String element = json.get(key).getAsString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(element, name);
        return element;
    }

    /**
     * The second argument is used as the extra's key; when no such extra exists, String.valueOf
     * turns the null into the four-letter string "null" rather than returning null.
     */
    public static final String getExtraString(final Activity activity, final String defValue) {
        return String.valueOf(activity.getIntent().getStringExtra(defValue));
    }

    public static final String getResourceString(final Activity activity, final int id, final String name) {
        final String value = activity.getResources().getString(id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, name);
        return value;
    }

    public static final String appendObject(final Object value, final String builder) {
        return builder + value;
    }

    /**
     * The value comes last even though it is the first parameter: concatObjects(7, "a", "b") gives
     * "ab7".
     */
    public static final String concatObjects(final Object value, final String left, final String right) {
        return left + right + value;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call returns.
     */
    public static final String appendAndGet(final String action, final Object that, final StringBuilder builder) {
        builder.append(that);
        final String result = builder.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, action);
        return result;
    }

    /**
     * Only left and right are joined; that only names the result in the null check, so
     * concatThree("a", "b", "x") returns "ab".
     */
    public static final String concatThree(final String left, final String right, final String that) {
        final String result = left + right;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, that);
        return result;
    }

    public static final String concatFive(final String left, final String middleLeft, final String middleRight, final String right, final String that) {
        final String result = left + middleLeft + middleRight + right;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, that);
        return result;
    }

    /**
     * Returns a plain mutable HashMap holding one entry keyed by the class, so callers may add
     * more entries to it.
     */
    public static final HashMap singletonMap(final Class first, final Object second) {
        final HashMap map = new HashMap();
        map.put(first, second);
        return map;
    }

    /**
     * Copies the entries first, so later changes to the passed map do not show through the
     * read-only view.
     */
    public static final Map unmodifiableCopy(final HashMap value) {
        return Collections.unmodifiableMap(new HashMap(value));
    }

    public static final void setButtonState(final Button button, final boolean value, final Activity activity, final int id) {
        button.setSelected(value);
        button.setText(activity.getResources().getString(id));
    }

    /**
     * The third argument goes first to AppLog.log and the first two are joined as the second, so
     * logTwo("x", "y", "T") passes "T" and "xy".
     */
    public static final void logTwo(final String a, final String b, final String value) {
        AppLog.log(value, a + b);
    }

    public static final void logFive(String originalView, String roomId, String mode, String power, String notes) {
        AppLog.log(notes, originalView + roomId + mode + power);
    }

    public static final void logBool(final String value, final String message, final boolean number) {
        AppLog.log(message, value + number);
    }

    public static final void logObject(final String value, final ReqSettingUpdateInfo message, final String deviceId) {
        AppLog.log(deviceId, value + message);
    }

    public static final String concatStrings(final String a, final String b, final String c) {
        return a + b + c;
    }

    /**
     * Unknown keys, including 0, give the string "null", not a null reference.
     */
    public static final String getNetworkTypeName(final int key) {
        switch(key) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /**
     * Unlike the other name lookups, a key outside 1 to 7 throws a NullPointerException instead of
     * returning "null".
     */
    public static final String getRequestTypeName(final int key) {
        switch(key) {
            case 1:
                return "ONE";
            case 2:
                return "TWO";
            case 3:
                return "CLOUD";
            case 4:
                return "ACCOUNT";
            case 5:
                return "SUBSCRIPTION";
            case 6:
                return "WEBVIEW";
            case 7:
                return "UPDATE";
            default:
                throw null;
        }
    }

    public static final String getWorkStateName(final int key) {
        switch(key) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
            default:
                return "null";
        }
    }
}
