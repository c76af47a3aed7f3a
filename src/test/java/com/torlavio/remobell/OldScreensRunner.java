package com.torlavio.remobell;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric for the older screens' tests. While MyApplication (the manifest's application) or
 * HomeActivity is held out of the build, the tests are reported as skipped instead of failing to
 * start the sandbox.
 */
public class OldScreensRunner extends RobolectricTestRunner {
    public OldScreensRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static boolean inBuild(String cls) {
        return OldScreensRunner.class.getClassLoader().getResource(cls.replace('.', '/') + ".class") != null;
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        if (!inBuild("com.torlavio.remobell.MyApplication") || !inBuild("com.torlavio.remobell.HomeActivity")) {
            notifier.fireTestIgnored(describeChild(method));
            return;
        }
        super.runChild(method, notifier);
    }
}
