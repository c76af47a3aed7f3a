/*
 * Holds no-argument callbacks for SettingDetailPrivacyMaskingActivity. Index 0 empties the
 * activity's masking view: it sets the first component of the remove and resize button states to
 * false, clears the drawn rectangle list and the created-id list, and redraws the view. Every
 * other index finishes the activity unless it is already finishing. Index 0 throws
 * UninitializedPropertyAccessException if myPrivacyMaskingView is unset.
 */
package app.motionsensor;

import com.torlavio.remobell.my.MyPrivacyMaskingView;
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity;

import java.util.ArrayList;

import app.build.AppLog;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivacyMaskingLambda extends Lambda implements Function0 {
    public final int $case_index;
    public final SettingDetailPrivacyMaskingActivity $activity;

    public PrivacyMaskingLambda(SettingDetailPrivacyMaskingActivity settingDetailPrivacyMaskingActivity, int i) {
        super(0);
        this.$case_index = i;
        this.$activity = settingDetailPrivacyMaskingActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$case_index) {
            case 0:
                MyPrivacyMaskingView myPrivacyMaskingView = this.$activity.myPrivacyMaskingView;
                if (myPrivacyMaskingView != null) {
                    AppLog.log("MyPrivacyMaskingView", "resetDrawnRectList()");
                    // Pair is immutable, so each state is replaced by a copy that keeps the second
                    // component and sets the first to false; for example, a state of (true, x)
                    // becomes (false, x).
                    Pair firstPointState = myPrivacyMaskingView.getRemoveButtonState();
                    Boolean reset = Boolean.FALSE;
                    myPrivacyMaskingView.setRemoveButtonState(firstPointState.copy(reset, firstPointState.getSecond()));
                    myPrivacyMaskingView.setResizeButtonState(myPrivacyMaskingView.getResizeButtonState().copy(reset, myPrivacyMaskingView.getResizeButtonState().getSecond()));
                    ArrayList drawnRectList = myPrivacyMaskingView.getDrawnRectList();
                    drawnRectList.clear();
                    // Both collections are emptied in the same step, so neither keeps entries from
                    // the previous drawing.
                    myPrivacyMaskingView.getCreatedRectIds().clear();
                    // The size is read from the list that was just cleared, so the logged size is
                    // always 0.
                    AppLog.log("MyPrivacyMaskingView", "[resetDrawnRectList() drawnRectList.size:" + drawnRectList.size() + "]");
                    // invalidate requests a redraw, so the cleared rectangles leave the screen
                    // without waiting for another change.
                    myPrivacyMaskingView.invalidate();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                throw null;
            case 1: {
                int marker = SettingDetailPrivacyMaskingActivity.INIT_MARKER;
                // The isFinishing check stops a second call from calling finish again on an
                // activity that is already closing.
                if (!this.$activity.isFinishing()) {
                    this.$activity.finish();
                }
                return unit;
            }
            case 2: {
                int marker = SettingDetailPrivacyMaskingActivity.INIT_MARKER;
                if (!this.$activity.isFinishing()) {
                    this.$activity.finish();
                }
                return unit;
            }
            default: {
                int marker = SettingDetailPrivacyMaskingActivity.INIT_MARKER;
                if (!this.$activity.isFinishing()) {
                    this.$activity.finish();
                }
                return unit;
            }
        }
    }
}
