/*
 * Runs one deferred job chosen by an integer code, with the meaning of the target, source and flag
 * fields depending on that code. Code 0 records in shared preferences that the proxy notification
 * delegate was initialized, then sets or clears that delegate and completes a task. Code 1
 * replaces a camera session's registered callback. Any other code forwards the source callback and
 * flag to a delegate handler.
 */
package messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;

import notification.NotificationDelegates;
import text.CameraCallback;
import text.CameraController;
import text.CameraSession;
import text.DelegateHandler;
import callback.ResultCallback;

/**
 * Runs one of several deferred tasks, selected by {@code type}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * 0 selects the notification-delegate job, 1 the camera-callback job, and any other value the
     * delegate-handler job.
     */
    public final int type;
    public final Object target;
    public final Object source;
    public final boolean enabled;

    public TaskRunnable(int i, Object obj, Object obj2, boolean z) {
        this.type = i;
        this.target = obj;
        this.enabled = z;
        this.source = obj2;
    }

    /**
     * Fixes the type to 2, which falls through to the default branch in run.
     */
    public TaskRunnable(DelegateHandler cameraSession, ResultCallback resultCallback, boolean z) {
        this.type = 2;
        this.target = cameraSession;
        this.source = resultCallback;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Context context = (Context) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.source;
                done:
                {
                    final NotificationManager notificationManager;
                    try {
                        // Only the app itself may configure its notification delegate.
                        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                            StringBuilder sb = new StringBuilder("error configuring notification delegate for package ");
                            sb.append(context.getPackageName());
                            Log.e("FirebaseMessaging", sb.toString());
                            // The task is completed even when the caller check fails, so waiters
                            // are never left blocked.
                            taskCompletionSource.d(null);
                            break done;
                        }

                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when no application context is
                        // available.
                        if (applicationContext == null) {
                            applicationContext = context;
                        }
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();

                        // Each failure before this point completes the task and then rethrows, so
                        // the task is completed exactly once on every path.
                        notificationManager = context.getSystemService(NotificationManager.class);
                    } catch (Throwable e) {
                        taskCompletionSource.d(null);
                        throw e;
                    }
                    try {
                        boolean enable = this.enabled;
                        if (enable) {
                            NotificationDelegates.setProxyDelegate(notificationManager);
                        } else {
                            // The delegate is only cleared when it currently names that package,
                            // which leaves any other delegate in place.
                            if (("com.google.android.gms").equals(notificationManager.getNotificationDelegate())) {
                                NotificationDelegates.clearProxyDelegate(notificationManager);
                            }
                        }
                    } catch (Throwable e) {
                        taskCompletionSource.d(null);
                        throw e;
                    }
                    // Reached only when neither try block threw.
                    taskCompletionSource.d(null);
                }
                break;
            case 1:
                CameraSession cameraSession = (CameraSession) this.target;
                boolean closing = this.enabled;
                ResultCallback resultCallback = (ResultCallback) this.source;
                // The old callback is removed before the active check, so an inactive session ends
                // up with no registered callback.
                CameraController cameraController = cameraSession.controller;
                CameraCallback previousCallback = cameraSession.callback;
                ((HashSet) cameraController.callbackHolder.callbacks).remove(previousCallback);

                cameraSession.closing = closing;
                // When inactive, the caller gets an exception and no new callback is created; a
                // null result callback is simply skipped.
                if (!cameraSession.active) {
                    if (resultCallback != null) {
                        resultCallback.setException(new MessagingException("Camera is not active.", 0));
                    }
                } else {
                    // The new callback is stamped with the controller's current time before it is
                    // registered with the controller.
                    long timestamp = cameraSession.controller.currentTimestamp();
                    cameraSession.callback = new CameraCallback(cameraSession, timestamp, resultCallback);
                    CameraCallback callback = cameraSession.callback;
                    CameraController cameraController2 = cameraSession.controller;
                    cameraController2.addCallback(callback);
                }
                break;
            default: {
                // This branch covers type 2 from the second constructor and every other code apart
                // from 0 and 1.
                DelegateHandler cameraSession2 = (DelegateHandler) this.target;
                ResultCallback resultCallback2 = (ResultCallback) this.source;
                boolean closing2 = this.enabled;

                cameraSession2.handle(resultCallback2, closing2);
                break;
            }
        }
    }
}
