package com.google.android.material.internal;

import app.analytics.DispatchTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.a2_2;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import binding.ValueBinder;
import callback.TextChangeCallback;
import jvmutil.Preconditions;
import app.databinding.ChangePasswordBinding;
import databinding.ChangePasswordBindingImpl;
import app.databinding.ForgotPasswordBinding;
import databinding.ForgotPasswordBindingImpl;
import app.databinding.LoginActivityBinding;
import databinding.LoginActivityBindingImpl;
import app.databinding.NewPasswordBinding;
import databinding.NewPasswordBindingImpl;
import drawer.DrawerListener;
import events.EventListener;
import gson.support.ObjectFactory;
import graphics.InsetValues;
import app.infodetail.MultiRoleHandler;
import http.HttpRequest;
import listener.TypefaceListener;
import listener.ViewGroupListener;
import menu.CascadingMenu;
import menu.CascadingMenuInfo;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuItemImpl;
import progress.ProgressListener;
import quirk.QuirkRegistry;
import settings.AppData;
import settings.SettingsData;
import shape.CornerSize;
import shape.CornerSizeListener;
import shape.RelativeCornerSize;
import taskutil.TaskUtils;
import util.WindowInsetsUtils;
import app.viewmodel.AccountViewModel;
import app.viewmodel.LoginViewModel;

import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import viewcompat.ViewCompat;
import viewcompat.WindowInsetsImpl;
import viewcompat.WindowInsetsCompat;
import viewcompat.ViewTags;
import viewcompat.WindowInsetsListener;

/**
 * Multi-purpose callback whose behaviour is selected by the mode in {@link #S}.
 */
public final class b_2 implements TextChangeCallback, WindowInsetsListener, MenuCallback, ViewGroupListener, com.google.android.gms.tasks.a_2, DrawerListener, CornerSizeListener, TypefaceListener, ProgressListener, ObjectFactory, androidx.databinding.InverseBindingListener, a2_2, com.google.android.gms.tasks.g_2 {

    /* Cached reflection state for the hidden android.view.GhostView class. */
    public static Class U;
    public static boolean V;
    public static Method W;
    public static boolean X;
    public static Method Y;
    public static boolean Z;

    /**
     * Which interface method is meaningful depends on S, and each one casts T to the type that S
     * expects. A call that does not match the mode fails with ClassCastException.
     */
    public final int S;
    public final Object T;

    public b_2(int mode, Object obj) {
        this.S = mode;
        this.T = obj;
    }

    /**
     * Mode 5; T holds the quirk looked up from the registry by its class.
     */
    public b_2(QuirkRegistry quirks) {
        this.S = 5;
        this.T = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
    }

    public b_2(EditText text) {
        this.S = 26;
        // Checked before wrapping, so a null argument fails here with this message.
        Preconditions.checkNotNull(text, "editText cannot be null");
        this.T = new com.ezviz.opensdk.data.b_2(text);
    }

    public static void e() {
        if (!V) {
            try {
                Class<?> cls = Class.forName("android.view.GhostView");
                U = cls;
            } catch (ClassNotFoundException e) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
            }
            // Set even when the lookup fails, so the class lookup runs at most once. After a
            // failure, U stays null.
            V = true;
        }
    }

    @Override
    public void a(MenuItemImpl item, MenuBuilder menu) {
        CascadingMenu cascading = (CascadingMenu) T;
        // Clears every pending posting first, so at most one follow-up is queued at a time.
        cascading.handler.removeCallbacksAndMessages(null);

        int itemIndex;
        int currentMenuIdx = -1;
        // Finds the first pending menu whose item is this one.
        for (itemIndex = 0; itemIndex < cascading.pendingMenus.size(); ++itemIndex) {
            if (item == ((CascadingMenuInfo) cascading.pendingMenus.get(itemIndex)).menuItem) {
                currentMenuIdx = itemIndex;
                break;
            }
        }
        // If the item is not found, the earlier clear still stands and nothing is reposted.
        if (currentMenuIdx == -1)
            return;

        // Post the follow-up for the next pending menu after a short delay
        var nextInfo = (currentMenuIdx + 1 < cascading.pendingMenus.size()) ? (CascadingMenuInfo) cascading.pendingMenus.get(currentMenuIdx + 1) : null;
        var runnable = new DispatchTask(this, nextInfo, menu, item, 5);
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        // Posting with the item as token lets o() cancel just the postings for this item.
        // Uptime-based timing does not advance while the device is in deep sleep.
        cascading.handler.postAtTime(runnable, item, uptimeMillis);
    }

    @Override
    public void b(ViewGroup parent, View child) {
    }

    @Override
    public boolean c(View view) {
        DrawerLayout drawer = (DrawerLayout) T;
        // Throws NullPointerException here if T is null.
        drawer.getClass();
        // Returns true only when the drawer acted on the view.
        if (DrawerLayout.k(view) && drawer.g(view) != 2) {
            drawer.b(view);
            return true;
        }
        return false;
    }


    @Override
    public boolean d(MenuItemImpl item, MenuItem menuItem) {
        com.google.android.material.navigation.k_2 menu = (com.google.android.material.navigation.k_2) T;
        // Always returns false; these calls only fail fast if T is null.
        menu.getClass();
        menu.getClass();
        return false;
    }

    public void f() {
        androidx.camera.lifecycle.e_2 uiAction =  new androidx.camera.lifecycle.e_2();
        ((ValueBinder) T).bindLifecycle(uiAction);

    }

    @Override
    public WindowInsetsCompat g(View view, WindowInsetsCompat windowInsetsCompat) {
        // Mode 1 handles a ScrimInsetsFrameLayout; every other mode treats T as a
        // CoordinatorLayout.
        switch (S) {
        case 1: {
            ScrimInsetsFrameLayout frameLayout = (ScrimInsetsFrameLayout) T;
            // Created once and reused for later inset passes.
            if (frameLayout.T == null) {
                frameLayout.T = new Rect();
            }
            frameLayout.T.set(windowInsetsCompat.getLeft(), windowInsetsCompat.getTop(), windowInsetsCompat.getRight(), windowInsetsCompat.getBottom());
            frameLayout.a(windowInsetsCompat);
            WindowInsetsImpl impl = windowInsetsCompat.impl;
            // Drawing is skipped when there are no stable insets or nothing is set in S.
            frameLayout.setWillNotDraw(impl.getStableInsets().equals(InsetValues.EMPTY) || frameLayout.S == null);
            // Reading the field makes sure ViewTags is initialised
            WeakHashMap tags = ViewTags.tags;
            ViewCompat.requestApplyInsets(frameLayout);
            return impl.toWindowInsets();
        }
        default: {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) T;
            // Insets equal to the stored ones skip the update and the relayout entirely.
            if (!WindowInsetsUtils.areEqual(coordinatorLayout.i0, windowInsetsCompat)) {
                coordinatorLayout.i0 = windowInsetsCompat;
                // Any positive top inset marks the layout as needing to draw, unless a background
                // already does.
                boolean z = windowInsetsCompat.getTop() > 0;
                coordinatorLayout.j0 = z;
                coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
                WindowInsetsImpl impl   = (WindowInsetsImpl) windowInsetsCompat.impl;
                if (!impl.isConsumed()) {
                    int childCount = coordinatorLayout.getChildCount();
                    for (int i3 = 0; i3 < childCount; i3++) {
                        View childAt = coordinatorLayout.getChildAt(i3);
                        // Reading the field makes sure ViewTags is initialised
                        WeakHashMap tags = ViewTags.tags;
                        if (ViewCompat.isLaidOut(childAt)) {
                            if (((androidx.coordinatorlayout.widget.c_2) childAt.getLayoutParams()).a != null && impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
                coordinatorLayout.requestLayout();
            }
            // Returned as received, without consuming any insets.
            return windowInsetsCompat;
        }
        }
    }

    @Override
    public void h() {
        // Modes 16, 17 and 18 each map one binding; every other mode is treated as the
        // new-password binding. The current text is pushed into a LiveData field. A missing view
        // model or LiveData silently drops the value.
        switch (S) {
        case 16: {
            ChangePasswordBinding binding = (ChangePasswordBindingImpl) T;
            String inputValue;
            inputValue = TextViewBindingAdapter.a(binding.passwordEdit);
            AccountViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                LiveData<String> passwordLiveData = viewModel.textLiveData;
                if (passwordLiveData != null) {
                    passwordLiveData.k(inputValue);
                }
            }
            break;
        }
        case 17: {
            String inputValue;
            ForgotPasswordBinding binding = (ForgotPasswordBindingImpl) T;
            inputValue = TextViewBindingAdapter.a(binding.emailInput);
            LoginViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                LiveData<String> emailLiveData = viewModel.emailLiveData;
                if (emailLiveData != null) {
                    emailLiveData.k(inputValue);
                }
            }
            break;
        }
        case 18: {
            LoginActivityBinding binding = (LoginActivityBindingImpl) T;
            String inputValue;
            inputValue = TextViewBindingAdapter.a(binding.verificationCodeInput);
            LoginViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                LiveData<String> statusLiveData = viewModel.statusLiveData;
                if (statusLiveData != null) {
                    statusLiveData.k(inputValue);
                }
            }
            break;
        }
        default:
            NewPasswordBinding binding = (NewPasswordBindingImpl) T;
            String inputValue;
            inputValue = TextViewBindingAdapter.a(binding.newPwInput);
            LoginViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                LiveData<String> confirmLiveData = viewModel.confirmLiveData;
                if (confirmLiveData != null) {
                    confirmLiveData.k(inputValue);
                }
            }
        }
    }

    @Override
    public void i(MenuItemImpl item) {
    }

    @Override
    public void j(int i) {
        ((EventListener) T).onIntChanged(i);
    }

    public void k(Object obj) {
        ((ValueBinder) T).bindValue(obj);
    }

    @Override
    public void l() {
        ((EventListener) T).onStop();
    }

    @Override
    public void m(Typeface typeface) {
        var fontConsumer = ((c_2) T);
        if (fontConsumer.n(typeface))
            fontConsumer.j(false);
    }

    @Override
    public Object n(Task task) {
        try {
            // Any throwable, checked or not, propagates unchanged.
            return ((Callable) T).call();
        } catch (Throwable th) {
            throw sneakyThrow2(th);
        }
    }

    @Override
    public void o(MenuItemImpl item, MenuBuilder presenter) {
        var runnable = (CascadingMenu) T;
        // Removes only postings made with this item as token; see a().
        runnable.handler.removeCallbacksAndMessages(item);
    }

    @Override
    public Task p(Object obj) throws JSONException {
        try {
            Void t = (Void) obj;
            androidx.constraintlayout.core.motion.utils.f controller = (androidx.constraintlayout.core.motion.utils.f) T;
            JSONObject response = null;
            // An IOException leaves the response null. The method then returns a completed task
            // with a null result, without writing the cache or publishing settings.
            v2_2 spiCall = (v2_2) controller.X;
            AppData appData = (AppData) controller.T;
            String url   = (String) spiCall.T;
            try {
                HashMap queryParams = v2_2.B(appData);
                HttpRequestFactory requestFactory = (HttpRequestFactory) spiCall.U;
                requestFactory.getClass();
                HttpRequest request = new HttpRequest(url, queryParams);
                HashMap headers = (HashMap) request.headers;
                headers.put("User-Agent", "Crashlytics Android SDK/18.3.7");
                headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                v2_2.q(request, appData);
                String requestMessage = "Requesting settings from " + url;
                // 3 is Log.DEBUG and 2 is Log.VERBOSE, so each message is built into a log call
                // only when that level is enabled.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", requestMessage, null);
                }
                String paramsMessage = "Settings query params were: " + queryParams;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", paramsMessage, null);
                }
                response = spiCall.D(request.getResponse());
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", "Settings request failed.", e);
            }

            if (response != null) {
                SettingsData parsedSettingsData = ((MultiRoleHandler) controller.U).parseSettings(response);
                long currentTime = parsedSettingsData.expiresAt;
                MultiRoleHandler cachedSettingDataManager = (MultiRoleHandler) controller.W;
                cachedSettingDataManager.getClass();
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                FileWriter fw = null;
                try {
                    try {
                        // Added before writing, so the cached copy carries the parsed expiry.
                        response.put("expires_at", currentTime);
                        fw = new FileWriter((File) cachedSettingDataManager.target);
                        fw.write(response.toString());
                        fw.flush();
                    } catch (Exception e) {
                        Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                    }
                } finally {
                    // Runs even when opening the writer failed and fw is still null.
                    CommonUtils.a(fw, "Failed to close settings writer.");
                }
                androidx.constraintlayout.core.motion.utils.f.m(response, "Loaded settings: ");
                String currentTimestampInSeconds = appData.instanceId;
                Context context = (Context) controller.S;
                // Mode 0 is Context.MODE_PRIVATE. apply() writes asynchronously, so a failure here
                // is not reported.
                SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.crashlytics", 0);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("existing_instance_identifier", currentTimestampInSeconds);
                edit.apply();
                ((AtomicReference) controller.Z).set(parsedSettingsData);
                ((TaskCompletionSource) ((AtomicReference) controller.a0).get()).d(parsedSettingsData);
            }
            return TaskUtils.forResult(null);
        } catch (Throwable th) {
            throw sneakyThrow2(th);
        }
    }

    @Override
    public Object q() {
        Constructor constructor = (Constructor) T;
        try {
            // A null varargs array means no arguments.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            // Unwrapped so the cause is the constructor's own exception.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            // Treated as a programming error rather than a RuntimeException.
            throw new AssertionError(e3);
        }
    }

    @Override
    public CornerSize r(CornerSize cornerSize) {
        // Just convert to relative corner size, using target (bounds) to calculate the actual value
        if (!(cornerSize instanceof RelativeCornerSize)) {
            RectF bounds = (RectF) T;
            return new RelativeCornerSize(cornerSize.getCornerSize(bounds) / bounds.height());
        }
        return cornerSize;
    }

    @Override
    public void setVisibility(int visibility) {
        var view = (View) T;
        view.setVisibility(visibility);
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow2(Throwable th) throws E {
        // The cast is unchecked because of erasure, so nothing is wrapped. The RuntimeException
        // return type lets callers write "throw sneakyThrow2(th)".
        throw (E) th;
    }

}
