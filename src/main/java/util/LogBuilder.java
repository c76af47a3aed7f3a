package util;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import app.build.AppLog;
import kotlin.Pair;
import kotlin.ResultKt;

/**
 * The project's outlined helpers for log texts, toString parts, result posting, URLs and the
 * battery-step icon.
 */
public class LogBuilder {

    /** Posts (type, detail) to the result LiveData, e.g. ("network_error", ""). */
    public static <A, B> void postStatus(A type, B detail, MutableLiveData<? super Pair<A, B>> live) {
        live.postValue(new Pair<>(type, detail));
    }

    public static <A, B> void postError(A type, B detail, MutableLiveData<? super Pair<A, B>> live) {
        postStatus(type, detail, live);
    }

    public static <A, B> void postResult(A type, B detail, MutableLiveData<? super Pair<A, B>> live) {
        postStatus(type, detail, live);
    }

    /** A coroutine step's start: rethrows a failed result, then begins the log text with prefix. */
    public static StringBuilder start(Object result, String prefix) {
        ResultKt.throwOnFailure(result);
        return new StringBuilder(prefix);
    }

    public static StringBuilder createBuilder(Object result, String prefix) { return start(result, prefix); }

    /** label + value + separator, for the caller to append the data: "[ResultApi]Type:x, Data:". */
    public static StringBuilder begin(Object value, String label, String separator) {
        return new StringBuilder().append(label).append(value).append(separator);
    }

    public static StringBuilder prefix(Object value, String label, String separator) { return begin(value, label, separator); }

    public static StringBuilder create(Object value, String label, String separator) { return begin(value, label, separator); }

    public static StringBuilder surround(Object value, String label, String separator) { return begin(value, label, separator); }

    public static StringBuilder startLog(Object value, String label, String separator) { return begin(value, label, separator); }

    public static StringBuilder buildResultLog(Object value, String label, String separator) { return begin(value, label, separator); }

    public static StringBuilder newBuilder(Object value, String label, String separator) { return begin(value, label, separator); }

    /** Logs message + value under the tag (the last argument). */
    public static void log(Object value, String message, String tag) { AppLog.log(tag, message + value); }

    public static void logPosition(Object value, String message, String tag) { log(value, message, tag); }

    public static void logInt(Object value, String message, String tag) { log(value, message, tag); }

    public static void logRetry(Object value, String message, String tag) { log(value, message, tag); }

    public static void logValue(Object value, String message, String tag) { log(value, message, tag); }

    public static void logLength(Object value, String message, String tag) { log(value, message, tag); }

    /** Shows the view with the given visibility and the drawable resId (a battery step). */
    public static void setBatteryStepIcon(ImageView view, int visibility, Context context, int resId) {
        view.setVisibility(visibility);
        view.setImageDrawable(context.getDrawable(resId));
    }

    public static void loadImage(ImageView view, int visibility, Context context, int resId) {
        setBatteryStepIcon(view, visibility, context, resId);
    }

    /** serverUrl + "/inf/", a package name + ".provider", a folder + name, country code + number. */
    public static String buildUrl(Object a, Object b) { return "" + a + b; }

    public static String buildAuthority(Object a, Object b) { return buildUrl(a, b); }

    public static String appendPath(Object a, Object b) { return buildUrl(a, b); }

    public static String formatPhone(Object a, Object b) { return buildUrl(a, b); }

    /** Appends a value, a label, a value and the next label (the middle of a toString). */
    public static StringBuilder append(StringBuilder sb, Object a, Object label, Object b, Object label2) {
        return sb.append(a).append(label).append(b).append(label2);
    }

    public static StringBuilder appendParts(StringBuilder sb, Object a, Object label, Object b, Object label2) {
        return append(sb, a, label, b, label2);
    }

    public static StringBuilder appendPair(StringBuilder sb, Object a, Object label, Object b, Object label2) {
        return append(sb, a, label, b, label2);
    }

    public static String appendIntToString(StringBuilder sb, int value, String end) {
        return sb.append(value).append(end).toString();
    }
}
