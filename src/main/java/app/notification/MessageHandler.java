/*
 * Acts as a multi-role callback: the class implements many listener, writer and transform
 * interfaces, and the kind plus the target object chosen at construction decide which role an
 * instance plays. Each method casts target to the type it needs, so only the methods that match
 * the constructor used can work, and calling one meant for another role fails at the cast. A
 * Bundle-backed instance reads notification parameters, with getString's prefix fallback feeding
 * the JSON, number, flag, light, vibration and localization readers. Other instances write field
 * values by tag, forward menu, toolbar, swipe-dismiss and window-inset callbacks, handle uncaught
 * exceptions or build a GL shader program.
 */
package app.notification;

import measurement.ChimeViewModel;
import app.analytics.Logger2;
import app.analytics.MeasurementService;
import measurement.PreferenceRepo;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l_2;
import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.core.motion.utils.f;
import androidx.fragment.app.b0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzck;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.e_2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.d_2;
import com.google.android.material.internal.z_2;
import com.google.android.material.navigation.NavigationView;

import crash.ActivityLoginBindingImpl;
import crash.CrashController;
import crash.UncaughtExceptionTask;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import menu.ActivityInformationDetailBinding;
import menu.FetchRssiCoroutine;
import menu.MenuModel;
import menu.SubMenuModel;

import org.json.JSONArray;
import org.json.JSONException;

import future.ResultFuture;

import compat.DispatcherSource;
import compat.FitsSystemWindowsCompat;
import compat.LayoutDirectionCompat;
import compat.ViewCompatRegistry;
import compat.WindowInsetsHolder;

import accessibility.ProfileRepository;

import shape.CornerMeasure;
import shape.CornerMeasureOperator;
import shape.RelativeCornerMeasure;

import futures.CompletedFutures;
import futures.FutureTransform;

import functions.ValueMapper;

import androidx.core.util.ObjectsCompat;

import gl.ShaderException;
import gl.ShaderProgram;

import dismiss.DismissCallback;

import events.StateListener;

public class MessageHandler implements ActivityInformationDetailBinding, v0_2, FetchRssiCoroutine, ProfileRepository, FutureTransform, e_2, DispatcherSource, z_2, d_2, StateListener, CornerMeasureOperator {
    public static volatile MessageHandler instance;
    /**
     * Selects the branch taken in perform, onItemSelected and onModeChanged. The constructors that
     * take a type rather than an int fix it at 16, 23 or 14.
     */
    public final int kind;
    /**
     * Holds the delegate for this role, such as a Bundle, a RecyclerView, a writer or a view. It
     * is not final, because initShader replaces it with a ShaderProgram.
     */
    public Object target;

    public MessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean is ignored and target stays null until something assigns it, as initShader does.
     */
    public MessageHandler(int kind, boolean delete) {
        this.kind = kind;
    }

    /**
     * Rejects null with a NullPointerException named "output", then stores this handler in the
     * argument's a field, so the writer and this handler refer to each other.
     */
    public MessageHandler(v output) {
        this.kind = 16;
        Charset charset = p0_2.a;
        if (output != null) {
            this.target = output;
            output.a = this;
        } else {
            throw new NullPointerException("output");
        }
    }

    /**
     * Keeps the view's overlay rather than the view itself.
     */
    public MessageHandler(View view) {
        this.kind = 23;
        this.target = view.getOverlay();
    }

    /**
     * Kind 26 gets a set backed by a WeakHashMap, whose members can be collected once nothing else
     * refers to them. Every other kind gets an ordinary HashSet that holds strong references.
     */
    public MessageHandler(int shareSet) {
        this.kind = shareSet;
        switch (shareSet) {
            case 26:
                this.target = Collections.newSetFromMap(new WeakHashMap<>());
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Copies the caller's bundle into a new Bundle, so later changes to the caller's map do not
     * change lookups here. A null bundle throws a NullPointerException named "data".
     */
    public MessageHandler(Bundle bundle) {
        this.kind = 14;
        if (bundle != null) {
            this.target = new Bundle(bundle);
        } else {
            throw new NullPointerException("data");
        }
    }

    private void handleItem(MenuModel menu) {
    }

    /**
     * The 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title", and keys without that
     * prefix come back unchanged. It is used only to shorten keys in log messages.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * Reads the raw bundle directly rather than through getString. It is true when either
     * "gcm.n.e" or "gcm.notification.e" holds exactly "1", and any other value, including "true",
     * counts as false.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Synchronizing on the controller makes crashes reported at the same time from several threads
     * run one after another. The capture time is taken before the work is submitted, so it
     * reflects when the crash was seen rather than when the task runs.
     */
    public void uncaughtException(f provider, Thread thread, Throwable throwable) {
        CrashController controller = (CrashController) this.target;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Android's DEBUG level, so the message is built every time but only
            // printed when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            Task task = controller.backgroundWorker.submit(new UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, provider));
            // Waiting here keeps the crashing thread alive until the task finishes. A
            // TimeoutException gets its own message about fetching settings, and any other failure
            // is logged with the exception and then swallowed.
            try {
                ActivityLoginBindingImpl.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Keeps only keys that start with "google.c.a." or equal "from". The loop walks the original
     * bundle while removing entries from the copy, so the set being iterated is never modified.
     * For example, {from, google.c.a.e, title} becomes {from, google.c.a.e}.
     */
    public Bundle filterDataKeys() {
        Bundle bundle = (Bundle) this.target;
        Bundle filtered = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }
        return filtered;
    }

    /**
     * When a child exists at the index, it is passed to recyclerView.o and its animation is
     * cleared before removal. The removeViewAt call runs even when getChildAt returned null.
     */
    public void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.o(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * (value >> 31) is all ones for negatives and zero otherwise, and value + value doubles the
     * value. For -3, -1 ^ -6 gives 5; for 3, 0 ^ 6 gives 6, so small magnitudes of either sign
     * stay small.
     */
    public void writeSInt32(int fieldNumber, int value) {
        // ZigZag encoding
        ((v) this.target).n(fieldNumber, (value >> 31) ^ (value + value));
    }

    /**
     * This is the 64-bit form of the same mapping. Unlike the int writers, the value comes before
     * the field number, and that order also holds for writeInt64, writeUInt64, writeFixed64 and
     * writeSFixed64.
     */
    public void writeSInt64(long value, int fieldNumber) {
        ((v) this.target).p((value >> 63) ^ (value + value), fieldNumber);
    }

    public void writeInt32(int fieldNumber, int value) {
        ((v) this.target).n(fieldNumber, value);
    }

    public void writeInt64(long value, int fieldNumber) {
        ((v) this.target).p(value, fieldNumber);
    }

    /**
     * Level 1 goes to levelOneLog and level 4 to levelFourLog. Levels 2 and 5 choose a channel by
     * flag: firstFlag wins, then secondFlag, and otherwise the unflagged channel is used. Every
     * other level, such as 3 or 6, goes to otherLevelLog. The logger is checked for initialization
     * before each use.
     */
    public void logEvent(int level, String message, List args, boolean firstFlag, boolean secondFlag) {
        ChimeViewModel channel;
        int index = level - 1;
        PreferenceRepo preferenceRepo = (PreferenceRepo) this.target;
        if (index != 0) {
            if (index != 1) {
                if (index == 3) {
                    Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                    MeasurementService.checkInitialized(logger);
                    channel = logger.levelFourLog;
                } else if (index != 4) {
                    Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                    MeasurementService.checkInitialized(logger);
                    channel = logger.otherLevelLog;
                } else if (firstFlag) {
                    Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                    MeasurementService.checkInitialized(logger);
                    channel = logger.levelFiveFirstFlagLog;
                } else if (!secondFlag) {
                    Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                    MeasurementService.checkInitialized(logger);
                    channel = logger.levelFiveUnflaggedLog;
                } else {
                    Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                    MeasurementService.checkInitialized(logger);
                    channel = logger.levelFiveSecondFlagLog;
                }
            } else if (firstFlag) {
                Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                MeasurementService.checkInitialized(logger);
                channel = logger.levelTwoFirstFlagLog;
            } else if (!secondFlag) {
                Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                MeasurementService.checkInitialized(logger);
                channel = logger.levelTwoUnflaggedLog;
            } else {
                Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
                MeasurementService.checkInitialized(logger);
                channel = logger.levelTwoSecondFlagLog;
            }
        } else {
            Logger2 logger = ((MeasurementService) preferenceRepo.host).logger;
            MeasurementService.checkInitialized(logger);
            channel = logger.levelOneLog;
        }
        // Only 1 to 3 arguments are passed on; with zero or more than three, only the message is
        // logged and args is dropped. The one- and two-argument calls take the arguments before
        // the message, while the three-argument call puts the message first.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.logMessage(message);
                } else {
                    channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                }
            } else {
                channel.logWithTwoArgs(args.get(0), args.get(1), message);
            }
        } else {
            channel.logWithArg(args.get(0), message);
        }
    }

    /**
     * The tag is fieldNumber shifted left by 3 with 0 in the low bits, so field 3 gives 24. The
     * value follows as a single byte, 1 or 0.
     */
    public void writeBool(int fieldNumber, boolean value) {
        v output = (v) this.target;
        output.o((fieldNumber << 3) | 0);
        output.e(value ? (byte) 1 : 0);
    }

    public void writeBytes(int fieldNumber, u_2 bytes) {
        ((v) this.target).g(fieldNumber, bytes);
    }

    /**
     * Raw bits are used, so NaN payloads go through unchanged rather than being collapsed to one
     * canonical NaN. writeFloat does the same with 32 bits.
     */
    public void writeDouble(int fieldNumber, double value) {
        ((v) this.target).j(Double.doubleToRawLongBits(value), fieldNumber);
    }

    /**
     * After the tag, non-negative values go through o and negative values take the separate q
     * path. writeEnum repeats this exactly.
     */
    public void writeUInt32(int fieldNumber, int value) {
        v output = (v) this.target;
        output.o((fieldNumber << 3) | 0);
        if (value >= 0) {
            output.o(value);
        } else {
            output.q(value);
        }
    }

    public void writeFixed32(int fieldNumber, int value) {
        ((v) this.target).h(fieldNumber, value);
    }

    public void writeFixed64(long value, int fieldNumber) {
        ((v) this.target).j(value, fieldNumber);
    }

    public void writeFloat(int fieldNumber, float value) {
        ((v) this.target).h(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * The two calls with 3 and 4 must surround the schema's output in this order, and no length is
     * written because the closing call marks where the group ends.
     */
    public void writeGroup(int fieldNumber, Object value, s1_2 schema) {
        e1_2 message = (e1_2) value;
        v output = (v) this.target;
        output.m(fieldNumber, 3);
        schema.i(message, output.a);
        output.m(fieldNumber, 4);
    }

    public void writeEnum(int fieldNumber, int value) {
        v output = (v) this.target;
        output.o((fieldNumber << 3) | 0);
        if (value >= 0) {
            output.o(value);
        } else {
            output.q(value);
        }
    }

    public void writeUInt64(long value, int fieldNumber) {
        ((v) this.target).p(value, fieldNumber);
    }

    /**
     * The tag carries 2 in its low bits, so field 1 gives 10. The length comes before the body; a
     * size of -1 from the message is replaced by the size the schema computes, which is also
     * handed back to the message through g.
     */
    public void writeMessage(int fieldNumber, Object value, s1_2 schema) {
        e1_2 message = (e1_2) value;
        v output = (v) this.target;
        output.o((fieldNumber << 3) | 2);
        zzck sizedMessage = (zzck) message;
        int size = sizedMessage.f();
        if (size == -1) {
            size = schema.b(sizedMessage);
            sizedMessage.g(size);
        }
        output.o(size);
        schema.i(message, output.a);
    }

    /**
     * 11 and 12 are (1 << 3) | 3 and (1 << 3) | 4, matching the start and end markers that
     * writeGroup uses, here for field 1. The type id goes in as field 2. Raw bytes are written as
     * field 3 with their own length, and messages get tag 26, which is (3 << 3) | 2, followed by
     * the size from h and the body.
     */
    public void writeMessageSetItem(int fieldNumber, Object value) {
        if (value instanceof u_2) {
            u_2 bytes = (u_2) value;
            v output = (v) this.target;
            output.o(11);
            output.n(2, fieldNumber);
            output.g(3, bytes);
            output.o(12);
            return;
        }
        e1_2 message = (e1_2) value;
        v output2 = (v) this.target;
        output2.o(11);
        output2.n(2, fieldNumber);
        output2.o(26);
        zzec serializable = (zzec) message;
        output2.o(serializable.h());
        serializable.a(output2);
        output2.o(12);
    }

    public void writeSFixed32(int fieldNumber, int value) {
        ((v) this.target).h(fieldNumber, value);
    }

    public void writeSFixed64(long value, int fieldNumber) {
        ((v) this.target).j(value, fieldNumber);
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        ActivityInformationDetailBinding callback = ((l_2) this.target).W;
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    @Override
    public ResultFuture apply(Object input) {
        // The mapping runs at once on the calling thread, so an exception from map is thrown from
        // apply itself rather than being carried inside the returned future.
        return CompletedFutures.immediate(((ValueMapper) this.target).map(input));
    }

    @Override
    public boolean onSubMenuOpened(MenuModel subMenu) {
        l_2 presenter = (l_2) this.target;
        if (subMenu == presenter.U) {
            return false;
        }
        presenter.q0 = ((SubMenuModel) subMenu).item.id;
        ActivityInformationDetailBinding callback = presenter.W;
        if (callback != null) {
            return callback.onSubMenuOpened(subMenu);
        }
        return false;
    }

    @Override
    public boolean perform(View view) {
        switch (this.kind) {
            // Kind 11 targets the page before the current one, for example page 2 from page 3. The
            // c call only happens when m0 is set, but the method reports success either way.
            case 11:
                int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
                ViewPager2 viewPager2 = ((androidx.viewpager2.widget.m_2) this.target).d;
                if (viewPager2.m0) {
                    viewPager2.c(previousItem);
                }
                return true;
            default:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
                if (!swipeDismissBehavior.s(view)) {
                    return false;
                }
                WeakHashMap registry = ViewCompatRegistry.registry;
                boolean isRtl = LayoutDirectionCompat.getLayoutDirection(view) == 1;
                boolean towardsStart = true;
                int swipeDirection = swipeDismissBehavior.d;
                // towardsStart ends up true only for direction 0 in right-to-left layout or
                // direction 1 in left-to-right layout (a layout direction of 1 means RTL). For
                // example, direction 1, LTR and width 300 shift the view by -300 before it is made
                // fully transparent.
                if ((swipeDirection != 0 || !isRtl) && (swipeDirection != 1 || isRtl)) {
                    towardsStart = false;
                }
                view.offsetLeftAndRight(towardsStart ? -view.getWidth() : view.getWidth());
                view.setAlpha(0.0f);
                // After the move, the behavior's listener, which is a MessageHandler built around
                // a DismissCallback, hides the view through hideView.
                MessageHandler listener = swipeDismissBehavior.b;
                if (listener != null) {
                    listener.hideView(view);
                }
                return true;
        }
    }

    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem menuItem) {
        // Both kinds return false. The getClass call fails with a NullPointerException when target
        // is null.
        switch (this.kind) {
            case 6:
                ((Toolbar) this.target).getClass();
                return false;
            default:
                ((NavigationView) this.target).getClass();
                return false;
        }
    }

    @Override
    public void e(int i) {
    }

    @Override
    public void f(int i) {
    }

    @Override
    public WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        WindowInsetsHolder newInsets;
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
        collapsingToolbarLayout.getClass();
        WeakHashMap registry = ViewCompatRegistry.registry;
        if (FitsSystemWindowsCompat.getFitsSystemWindows(collapsingToolbarLayout)) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        if (!ObjectsCompat.equals(collapsingToolbarLayout.t0, newInsets)) {
            collapsingToolbarLayout.t0 = newInsets;
            collapsingToolbarLayout.requestLayout();
        }
        return insets.impl.consumeSystemInsets();
    }

    /**
     * Returns null both for a missing or empty value and for text that is not a JSON array; the
     * second case also logs a warning with the shortened key. getLightSettings, getVibrateTimings
     * and getLocArgs rely on this null.
     */
    public JSONArray getJsonArray(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default");
            return null;
        }
    }

    @Override
    public void m(Typeface typeface) {
        com.google.android.material.internal.c_2 helper = (com.google.android.material.internal.c_2) this.target;
        // The j(false) call only happens when p accepts the typeface.
        if (helper.p(typeface)) {
            helper.j(false);
        }
    }

    @Override
    public WindowInsetsHolder n(View view, WindowInsetsHolder insets, com.google.android.material.internal.a0_2 initialPadding) {
        BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        if (bottomAppBar.U0) {
            bottomAppBar.b1 = insets.insetBottom();
        }
        boolean leftChanged = false;
        boolean rightChanged = false;
        if (bottomAppBar.V0) {
            leftChanged = bottomAppBar.d1 != insets.insetLeft();
            bottomAppBar.d1 = insets.insetLeft();
        }
        if (bottomAppBar.W0) {
            rightChanged = bottomAppBar.c1 != insets.insetRight();
            bottomAppBar.c1 = insets.insetRight();
        }
        if (leftChanged || rightChanged) {
            Animator animator = bottomAppBar.Q0;
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = bottomAppBar.P0;
            if (animator2 != null) {
                animator2.cancel();
            }
            bottomAppBar.H();
            bottomAppBar.G();
        }
        return insets;
    }

    /**
     * True for "1" or any casing of "true". A missing key gives null, which parseBoolean treats as
     * false.
     */
    public boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    @Override
    public void onModeChanged(MenuModel menu) {
        // Only kind 6 reacts. Each listener in the toolbar's list is notified unless a presenter
        // exists and k() is true. The list is a CopyOnWriteArrayList, so the loop runs over a
        // snapshot even if listeners are added or removed meanwhile.
        switch (this.kind) {
            case 6:
                Toolbar toolbar = (Toolbar) this.target;
                l_2 presenter = toolbar.S.o0;
                if (presenter == null || !presenter.k()) {
                    for (b0_2 listener : (CopyOnWriteArrayList<b0_2>) toolbar.B0.U) {
                        listener.a.t();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Gives null for a missing or empty value and for text that is not an int, such as "12a",
     * logging a warning in the second case.
     */
    public Integer getInteger(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
            }
        }
        return null;
    }

    @Override
    public void k(Object result) {
        ((TaskCompletionSource) ((MessageHandler) this.target).target).a.r();
    }

    /**
     * Requires exactly three entries: a color string followed by two numbers. optInt gives 0 for
     * entries that are not numeric. An unknown color string, or a color equal to the rejected
     * constant, throws IllegalArgumentException, which is logged with its message before null is
     * returned. A JSON array of the wrong length is also logged and gives null.
     */
    public int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        int[] lightSettings = new int[3];
        try {
            if (jsonArray.length() == 3) {
                String colorString = jsonArray.optString(0);
                int parseColor = Color.parseColor(colorString);
                if (parseColor != -16777216) {
                    lightSettings[0] = parseColor;
                    lightSettings[1] = jsonArray.optInt(1);
                    lightSettings[2] = jsonArray.optInt(2);
                    return lightSettings;
                }
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            throw new JSONException("lightSettings don't have all three fields");
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings");
            return null;
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e.getMessage() + ". Skipping setting LightSettings");
            return null;
        }
    }

    /**
     * Reads key + "_loc_args", and optString turns each entry into text, so [5, "x"] becomes {"5",
     * "x"}. The array is String[] typed as Object[], so it can serve directly as format arguments.
     */
    public Object[] getLocArgs(String key) {
        JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        String[] args = new String[jsonArray.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = jsonArray.optString(i);
        }
        return args;
    }

    public String getLocKey(String key) {
        return getString(key.concat("_loc_key"));
    }

    @Override
    public CornerMeasure transform(CornerMeasure cornerMeasure) {
        if (!(cornerMeasure instanceof RelativeCornerMeasure)) {
            return new RelativeCornerMeasure(cornerMeasure.measure((RectF) this.target) / ((RectF) this.target).height());
        }
        return cornerMeasure;
    }

    /**
     * Gives null for a missing, empty or non-numeric value, logging in the last case.
     */
    public Long getEventTime() {
        String value = getString("gcm.n.event_time");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + value + ") into a long");
            }
        }
        return null;
    }

    /**
     * A direct value wins. Otherwise the key + "_loc_key" value is resolved as a string resource
     * in the given package, where an identifier of 0 means not found. The resource is formatted
     * with the _loc_args values when they exist. Missing resources and too few arguments both log
     * a warning and give null; for example, a resource needing two arguments with args ["5"] takes
     * the MissingFormatArgumentException path.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        Object[] locArgs = getLocArgs(key);
        if (locArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
            return null;
        }
    }

    /**
     * For example, a missing "gcm.n.title" is retried as "gcm.notification.title", and the legacy
     * key is used only if it is present. A key without the "gcm.n." prefix is looked up as given,
     * and a missing key makes Bundle.getString return null.
     */
    public String getString(String key) {
        String legacyKey;
        Bundle bundle = (Bundle) this.target;
        // Falls back to the "gcm.notification." form of a "gcm.n." key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            if (key.startsWith("gcm.n.")) {
                legacyKey = key.replace("gcm.n.", "gcm.notification.");
            } else {
                legacyKey = key;
            }
            if (bundle.containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Needs at least two entries, so [200] is logged and gives null, while [0, 200, 100] gives {0,
     * 200, 100}. optLong turns entries that are not numeric into 0.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() > 1) {
                long[] timings = new long[jsonArray.length()];
                for (int i = 0; i < timings.length; i++) {
                    timings[i] = jsonArray.optLong(i);
                }
                return timings;
            }
            throw new JSONException("vibrateTimings have invalid length");
        } catch (JSONException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        } catch (NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * The vertex shader transforms positions by uMvpMatrix and texture coordinates by uTexMatrix,
     * and the fragment shader samples an external texture. The location lookups need the program
     * built first. If the ShaderProgram constructor throws, target is not reassigned and keeps
     * whatever it held before.
     */
    public void initShader() {
        try {
            this.target = new ShaderProgram("uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n", "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n");
            GLES20.glGetUniformLocation(((ShaderProgram) this.target).programHandle, "uMvpMatrix");
            GLES20.glGetUniformLocation(((ShaderProgram) this.target).programHandle, "uTexMatrix");
            ((ShaderProgram) this.target).attributeLocation("aPosition");
            ((ShaderProgram) this.target).attributeLocation("aTexCoords");
            GLES20.glGetUniformLocation(((ShaderProgram) this.target).programHandle, "uTexture");
        } catch (ShaderException e) {
            Log.e("ProjectionRenderer", "Failed to initialize the program", e);
        }
    }

    public void executePendingTransactions() {
        ((androidx.fragment.app.u_2) this.target).V.P();
    }

    /**
     * GONE is only set while the view still has a parent, but the callback is told of the
     * dismissal with 0 in every case.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((DismissCallback) this.target).onDismissed(0);
    }
}
