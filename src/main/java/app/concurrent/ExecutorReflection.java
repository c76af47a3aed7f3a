/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once through reflection
 * and exposes it as a static Method.
 */
package app.concurrent;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorReflection {
    public static final Method removeOnCancelPolicyMethod;

    static {
        Method method;
        try {
            Class<?>[] clsArr = new Class[1];
            clsArr[0] = Boolean.TYPE;
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", clsArr);
        } catch (Throwable unused) {
            // If the lookup throws, the field stays null, so callers must check for null before
            // invoking it.
            method = null;
        }
        removeOnCancelPolicyMethod = method;
    }
}
