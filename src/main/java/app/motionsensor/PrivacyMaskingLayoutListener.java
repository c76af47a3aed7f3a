/*
 * Measures the privacy masking view once its layout is done and passes the size back into it. On
 * the first global layout pass it copies the view's width and height into the activity's
 * displayWidth and displayHeight, then sets those same values as the view's display width and
 * height. It logs them and unregisters itself, so later layout passes do not repeat the work.
 * Index 0 and every other index do the same steps and differ only in logging: index 0 always logs
 * through AppLog with a timestamp, while the others log through DebugLog only when
 * DebugFlags.enabled is set. myPrivacyMaskingView must be set before layout, because each read of
 * it throws UninitializedPropertyAccessException when it is null.
 */
package app.motionsensor;

import android.view.ViewTreeObserver;

import com.torlavio.remobell.my.MyPrivacyMaskingView;
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity;

import app.build.AppLog;
import app.build.DebugFlags;
import LogUtil.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyMaskingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the logging variant; any value other than 0 takes the default branch.
     */
    public final int $case_index;
    /**
     * The activity that owns the masking view and the displayWidth and displayHeight fields this
     * listener writes.
     */
    public final SettingDetailPrivacyMaskingActivity $activity;

    public PrivacyMaskingLayoutListener(SettingDetailPrivacyMaskingActivity settingDetailPrivacyMaskingActivity, int i) {
        this.$case_index = i;
        this.$activity = settingDetailPrivacyMaskingActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.$case_index) {
            case 0:
                SettingDetailPrivacyMaskingActivity activity = this.$activity;
                MyPrivacyMaskingView myPrivacyMaskingView = activity.myPrivacyMaskingView;
                if (myPrivacyMaskingView != null) {
                    // Width and height go to the activity first and are then copied from those
                    // fields into the view, so both hold the same pair. For example, a view laid
                    // out at 1080 by 608 gives displayWidth 1080 and displayHeight 608 in both
                    // places.
                    activity.displayWidth = myPrivacyMaskingView.getWidth();
                    MyPrivacyMaskingView myPrivacyMaskingView2 = this.$activity.myPrivacyMaskingView;
                    if (myPrivacyMaskingView2 != null) {
                        // The view is read from the activity again at each step rather than kept
                        // in a local, so each step repeats the null check.
                        int i = myPrivacyMaskingView2.getHeight();
                        SettingDetailPrivacyMaskingActivity settingDetailPrivacyMaskingActivity = this.$activity;
                        settingDetailPrivacyMaskingActivity.displayHeight = i;
                        MyPrivacyMaskingView myPrivacyMaskingView3 = settingDetailPrivacyMaskingActivity.myPrivacyMaskingView;
                        if (myPrivacyMaskingView3 != null) {
                            myPrivacyMaskingView3.setDisplayWidth(settingDetailPrivacyMaskingActivity.displayWidth);
                            SettingDetailPrivacyMaskingActivity settingDetailPrivacyMaskingActivity2 = this.$activity;
                            MyPrivacyMaskingView myPrivacyMaskingView4 = settingDetailPrivacyMaskingActivity2.myPrivacyMaskingView;
                            if (myPrivacyMaskingView4 != null) {
                                myPrivacyMaskingView4.setDisplayHeight(settingDetailPrivacyMaskingActivity2.displayHeight);
                                AppLog.log("SettingDetailPrivacyMaskingActivity", "[initPrivacyMaskingDrawingView()] displayWidth: " + this.$activity.displayWidth + ", displayHeight: " + this.$activity.displayHeight);
                                // The timestamp records when the measurement finished.
                                AppLog.log("SettingDetailPrivacyMaskingActivity", "[initPrivacyMaskingDrawingView()] after: " + System.currentTimeMillis());
                                MyPrivacyMaskingView myPrivacyMaskingView5 = this.$activity.myPrivacyMaskingView;
                                if (myPrivacyMaskingView5 != null) {
                                    // Removing the listener from the same view's observer makes
                                    // the measurement run once; without it, every later layout
                                    // pass would rewrite both sizes and log again.
                                    myPrivacyMaskingView5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    return;
                                } else {
                                    // The accessor check throws
                                    // UninitializedPropertyAccessException, so the throw null
                                    // after it is never reached.
                                    Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                    throw null;
                }
            default:
                SettingDetailPrivacyMaskingActivity activity2 = this.$activity;
                MyPrivacyMaskingView myPrivacyMaskingView6 = activity2.myPrivacyMaskingView;
                if (myPrivacyMaskingView6 != null) {
                    activity2.displayWidth = myPrivacyMaskingView6.getWidth();
                    MyPrivacyMaskingView myPrivacyMaskingView7 = this.$activity.myPrivacyMaskingView;
                    if (myPrivacyMaskingView7 != null) {
                        int i2 = myPrivacyMaskingView7.getHeight();
                        SettingDetailPrivacyMaskingActivity settingDetailPrivacyMaskingActivity3 = this.$activity;
                        settingDetailPrivacyMaskingActivity3.displayHeight = i2;
                        MyPrivacyMaskingView myPrivacyMaskingView8 = settingDetailPrivacyMaskingActivity3.myPrivacyMaskingView;
                        if (myPrivacyMaskingView8 != null) {
                            myPrivacyMaskingView8.setDisplayWidth(settingDetailPrivacyMaskingActivity3.displayWidth);
                            SettingDetailPrivacyMaskingActivity settingDetailPrivacyMaskingActivity4 = this.$activity;
                            MyPrivacyMaskingView myPrivacyMaskingView9 = settingDetailPrivacyMaskingActivity4.myPrivacyMaskingView;
                            if (myPrivacyMaskingView9 != null) {
                                myPrivacyMaskingView9.setDisplayHeight(settingDetailPrivacyMaskingActivity4.displayHeight);
                                // The message is built even when debugging is off; only the
                                // DebugLog call depends on DebugFlags.enabled.
                                final String methodName = "[setMyPrivacyMaskingViewWidthAndHeight()] displayWidth: " + this.$activity.displayWidth + ", displayHeight: " + this.$activity.displayHeight;
                                if (DebugFlags.enabled) {
                                    DebugLog.logTagged("::", "SettingDetailPrivacyMaskingActivity", "::", methodName);
                                }
                                MyPrivacyMaskingView myPrivacyMaskingView10 = this.$activity.myPrivacyMaskingView;
                                if (myPrivacyMaskingView10 != null) {
                                    // Removes the listener after one run, as in index 0.
                                    myPrivacyMaskingView10.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                    throw null;
                }
        }
    }
}
