package app.util;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import app.event.action.GestureListener;

import com.google.android.gms.dynamite.DynamiteModule$VersionPolicy$SelectionResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.g_2;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.a0_2;
import com.google.android.material.internal.w_2;
import com.google.android.material.internal.z_2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.internal.common.SystemCurrentTimeProvider;
import com.google.gson.internal.LinkedTreeMap;

import detail.InformationDetailCallback;

import effects.AlphaMath;
import effects.CodecPolicy;
import effects.CodecSizeInfo;
import effects.ColorProvider;
import effects.ColorState;

import gson.support.ObjectFactory;

import interpolation.CapabilityListener;
import interpolation.InterpolationMath;

import j8.j_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import modules.DynamiteLoader;
import modules.ServiceConnector;

import app.worker.k_2;

import org.json.JSONException;
import org.json.JSONObject;

import profile.ExtractorHook;

import q.u0_2;

import v1.d0_2;
import v1.r1_2;

import app.build.n5_2;

/**
 * kind picks the branch in toString (13) and create (11); the constructors fix it at 17 or 5, and
 * other values come from the int constructor.
 */
public class MultiCallback implements ExtractorHook, g_2, ColorProvider, CodecPolicy, CapabilityListener, z_2, ObjectFactory, k9.c_2, ServiceConnector, InformationDetailCallback {
    public final int kind;
    public static MultiCallback instance;

    public MultiCallback(int dimension) {
        this.kind = dimension;
    }

    public MultiCallback(Context ctx, u0_2 settings) {
        this(17);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        ViewConfiguration.get(ctx).getScaledTouchSlop();
        new GestureDetector(ctx, new GestureListener(4, this));
    }

    public MultiCallback(com.google.android.exoplayer2.text.ttml.b_2 span, HashMap regions) {
        this(5);
        Collections.unmodifiableMap(regions);
        TreeSet treeSet = new TreeSet();
        // A TreeSet keeps the times in ascending order and drops duplicates, so eventTimes is
        // sorted and holds one slot per distinct time.
        span.b(treeSet, false);
        long[] eventTimes = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        int index = 0;
        while (it.hasNext()) {
            eventTimes[index] = ((Long) it.next()).longValue();
            index++;
        }
    }

    /**
     * A null view gives an empty RectF at the origin. When w0 is set or the view is not a d_2, the
     * view's full bounds are used. Otherwise a box of the content size is centred on the tab.
     */
    public static RectF getTabBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (tabLayout.w0 || !(view instanceof com.google.android.material.tabs.d_2)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        com.google.android.material.tabs.d_2 tabView = (com.google.android.material.tabs.d_2) view;
        int contentWidth = tabView.getContentWidth();
        int contentHeight = tabView.getContentHeight();
        int px = (int) w_2.b(tabView.getContext(), 24);
        // The width is at least w_2.b(context, 24); the height has no minimum.
        if (contentWidth < px) {
            contentWidth = px;
        }
        int left = (tabView.getLeft() + tabView.getRight()) / 2;
        int top = (tabView.getBottom() + tabView.getTop()) / 2;
        // Integer halving drops the odd pixel. A tab spanning 100..300 and 0..48 with content
        // 41x20 gives (180, 14, 220, 34), which is 40 wide.
        int halfWidth = contentWidth / 2;
        int rectTop = top - (contentHeight / 2);
        int rectBottom = top + (contentHeight / 2);
        return new RectF(left - halfWidth, rectTop, left + halfWidth, rectBottom);
    }

    @Override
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
            case 9:
            default:
                // Code 9 and any unknown code log an empty message.
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // For codes 6 to 8 serializable is cast to Throwable, so it must be a Throwable or null
        // there; any other type throws ClassCastException.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public ColorState createRippleColors(float fraction, float start, float adjustedCost) {
        // Both calls take the same inputs with the endpoints swapped (255, 0 against 0, 255).
        int adjustedFilterColor = InterpolationMath.e(start, adjustedCost, fraction, 255, 0);
        int disabledColor = InterpolationMath.e(start, adjustedCost, fraction, 0, 255);
        return new ColorState(false, adjustedFilterColor, disabledColor);
    }

    @Override
    public void logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public CodecSizeInfo createScaleState(float adjustedCost, float modifier, float ratio, float tile, float smallTileIndex, float actualSize, float rectF) {
        // Float division does not throw, so a tile or actualSize of zero gives Infinity or NaN in
        // the scale factors.
        float actualSize2 = AlphaMath.d(tile, actualSize, modifier, ratio, adjustedCost, true);
        float actualSize3 = actualSize2 / tile;
        float actualSize4 = actualSize2 / actualSize;
        return new CodecSizeInfo(actualSize3, actualSize4, actualSize2, smallTileIndex * actualSize3, actualSize2, rectF * actualSize4);
    }

    @Override
    public ColorState createDarkScheme(float fraction, float start, float adjustedCost) {
        int adjustedFilterColor = AlphaMath.e(start, adjustedCost, fraction, 0, 255);
        return new ColorState(true, 255, adjustedFilterColor);
    }

    @Override
    public boolean isExpanded(CodecSizeInfo scaleState) {
        boolean expanded;
        // This is a strict comparison, so equal d and f count as not expanded.
        if (scaleState.d > scaleState.f) {
            expanded = true;
        } else {
            expanded = false;
        }
        return expanded;
    }

    @Override
    public k9.b_2 d(SystemCurrentTimeProvider jsonParser, JSONObject json) throws JSONException {
        // Every key except "features" has a default. getJSONObject throws JSONException when
        // "features" is missing, and when "session" is present but not an object.
        int optInt = json.optInt("settings_version", 0);
        int optInt2 = json.optInt("cache_duration", 3600);
        double optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double optDouble2 = json.optDouble("on_demand_backoff_base", 1.2d);
        int optInt3 = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        k_2 sessionData = json.has("session")
                ? new k_2(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
                : new k_2(new JSONObject().optInt("max_custom_exception_events", 8));
        JSONObject jsonObject = json.getJSONObject("features");
        k9.a_2 featureFlags = new k9.a_2(jsonObject.optBoolean("collect_reports", true), jsonObject.optBoolean("collect_anrs", false), jsonObject.optBoolean("collect_build_ids", false));
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // getClass() throws NullPointerException on a null jsonParser, although the time comes
            // from System.currentTimeMillis().
            jsonParser.getClass();
            // The cast to long comes before the multiply so large durations do not overflow int.
            // The default 3600 adds 3,600,000 ms.
            expiresAt = (((long) optInt2) * 1000) + System.currentTimeMillis();
        }
        return new k9.b_2(expiresAt, sessionData, featureFlags, optDouble, optDouble2, optInt3);
    }

    public void updateIndicatorBounds(TabLayout tabLayout, View view, View view2, float fraction, Drawable drawable) {
        RectF tabBounds = getTabBounds(tabLayout, view);
        RectF tabBounds2 = getTabBounds(tabLayout, view2);
        // Only left and right are blended by fraction between the two tabs; top and bottom keep
        // the drawable's current values. A null view blends from or to 0.
        drawable.setBounds(AnimationUtils.c(fraction, (int) tabBounds.left, (int) tabBounds2.left), drawable.getBounds().top, AnimationUtils.c(fraction, (int) tabBounds.right, (int) tabBounds2.right), drawable.getBounds().bottom);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                Object[] args = new Object[1];
                TimeUnit timeUnit = TimeUnit.DAYS;
                TimeUnit nanos = TimeUnit.NANOSECONDS;
                int platformValue = j_2.a;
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
                args[0] = Double.valueOf(((double) 0) / ((double) nanos.convert(1, timeUnit)));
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
                    default:
                        // Unreachable for the seven units picked above.
                        throw new AssertionError();
                }
                // The capacity is the number, one space and the unit symbol.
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
    public DynamiteModule$VersionPolicy$SelectionResult selectModuleVersion(Context context, String str, DynamiteLoader dynamiteLoader) {
        DynamiteModule$VersionPolicy$SelectionResult result = new DynamiteModule$VersionPolicy$SelectionResult();
        result.b = dynamiteLoader.getRemoteVersion(context, str, true);
        int remoteVersion = result.b;
        // A non-zero remote version wins with c = 1. The local version is asked for only when the
        // remote one is 0 and gets c = -1. If both are 0, c is not set here.
        if (remoteVersion != 0) {
            result.c = 1;
        } else {
            result.a = dynamiteLoader.getLocalVersion(context, str);
            if (result.a != 0) {
                result.c = -1;
            }
        }
        return result;
    }

    public boolean isTextSpan(CharSequence charSequence) {
        return charSequence instanceof t1.e_2;
    }

    @Override
    public void adjustBottom(RectF rectF, float fraction, CodecSizeInfo scaleState) {
        // An example: f = 100, d = 60 and fraction 0.5 move bottom up by 20. The order of f and d
        // does not matter.
        rectF.bottom -= Math.abs(scaleState.f - scaleState.d) * fraction;
    }

    @Override
    public r1_2 n(View view, r1_2 insets, a0_2 initialPadding) {
        // The padding fields are changed in place, so reusing the same a0_2 adds the insets again.
        // b is passed through unchanged.
        initialPadding.d += insets.a();
        WeakHashMap viewMap = v1.u0_2.a;
        boolean rtl = false;
        if (d0_2.d(view) == 1) {
            rtl = true;
        }
        int leftInset = insets.b();
        int rightInset = insets.c();
        // In right-to-left layouts the start padding takes the right inset.
        initialPadding.a += rtl ? rightInset : leftInset;
        initialPadding.c += rtl ? leftInset : rightInset;
        d0_2.k(view, initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d);
        // The insets are returned as received.
        return insets;
    }

    @Override
    public Task p(Object obj) {
        // The result does not depend on obj.
        return n5_2.e(Boolean.TRUE);
    }

    @Override
    public Object create() {
        // Every kind other than 11 gets an ArrayList.
        switch (this.kind) {
            case 11:
                return new LinkedTreeMap();
            default:
                return new ArrayList();
        }
    }
}
