/*
 * Turns values observed by SettingChimeDetailRadioButtonActivity into UI changes, and $case_index
 * chooses one of three bodies. Index 0 shows or hides the progress bar and sets or clears one
 * window flag. Index 1 takes an API result Pair of a status string and data and hides the view
 * model's progress. On "success" it shows progress again and launches debugChimeAttrsPoller in the
 * view model's scope, using a ReqGetChimeAttr built from the stored pref key and the "chime_id"
 * intent extra. Higher indexes apply the chime attribute result to the activity's initialized flag
 * and debug UI, and each error status there opens a confirm dialog.
 */
package app.motionsensor;

import android.util.Log;
import android.view.View;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingChimeDetailRadioButtonActivity;

import app.build.AppLog;
import app.build.DebugFlags;
import app.chime.ChimeViewModel;
import app.chime.DebugChimeAttrsPollerKt;
import kotlinx.coroutines.BuildersKt;
import app.databinding.ProgressToolbarBinding;
import app.handlers.AppUtils;
import util.LogBuilder;
import api.model.ReqGetChimeAttr;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One Function1 class serves several callbacks of SettingChimeDetailRadioButtonActivity, and
 * $case_index picks the body. Index 0 expects a Boolean and every other index expects a Pair, so
 * pairing an index with the wrong value type throws ClassCastException.
 */
public final class ChimeDetailResultLambda extends Lambda implements Function1 {
    /**
     * Fixed at construction and switched on at every call, so every index of 2 or more runs the
     * same default body.
     */
    public final int $case_index;
    /**
     * The activity whose binding, view model, window, resources and intent the bodies read. Its
     * binding and viewModel must be set before any callback fires, or the accessor checks throw
     * UninitializedPropertyAccessException.
     */
    public final SettingChimeDetailRadioButtonActivity $activity;

    public ChimeDetailResultLambda(SettingChimeDetailRadioButtonActivity settingChimeDetailRadioButtonActivity, int i) {
        // Arity 1 matches Function1, whose invoke takes the single observed value.
        super(1);
        this.$case_index = i;
        this.$activity = settingChimeDetailRadioButtonActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String concatObjects;
        switch (this.$case_index) {
            case 0:
                // A null value throws NullPointerException naming "it" here, before the Boolean
                // cast and unboxing.
                Intrinsics.checkNotNullExpressionValue(obj, "it");
                Boolean isShowProgressBar = (Boolean) obj;
                if (isShowProgressBar.booleanValue()) {
                    ProgressToolbarBinding progressToolbarBinding = this.$activity.binding;
                    if (progressToolbarBinding == null) {
                        // binding is checked like a late-initialized property, so reading it
                        // before it is set throws here and the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressToolbarBinding.progressBar.setVisibility(View.VISIBLE);
                    // 16 is both the value and the mask, so only that one bit turns on and the
                    // other window flags keep their values. The else branch clears the same bit,
                    // so true followed by false leaves the window as it was.
                    this.$activity.getWindow().setFlags(16, 16); // FLAG_NOT_TOUCHABLE
                } else {
                    ProgressToolbarBinding progressToolbarBinding2 = this.$activity.binding;
                    if (progressToolbarBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progressToolbarBinding2.progressBar.setVisibility(View.GONE);
                    this.$activity.getWindow().clearFlags(16); // FLAG_NOT_TOUCHABLE
                }
                return Unit.INSTANCE;
            case 1:
                final Pair apiResultType = (Pair) obj;
                final String TAG = "::SettingChimeDetailRadioButtonActivity::";
                // The log text is built from the status and the data even when DebugFlags.enabled
                // is false; only the Log.e call depends on the flag.
                StringBuilder builder = LogBuilder.newBuilder(apiResultType.getFirst(), "[ResultApi] Type: ", ", Data: ");
                Object data = apiResultType.getSecond();
                String message = AppUtils.appendAndGet("message", data, builder);
                if (DebugFlags.enabled) {
                    Log.e(TAG, message);
                }
                ChimeViewModel chimeViewModel = this.$activity.viewModel;
                if (chimeViewModel != null) {
                    // hideProgress2 runs before the status is examined, so it runs for every
                    // status, including ones no case below matches.
                    chimeViewModel.hideProgress2();
                    String status = (String) apiResultType.getFirst();
                    // Each case compares the status's String.hashCode with a fixed value and then
                    // confirms with equals, because different strings can share a hash. Only
                    // "success", "was_error", "http_error" and "network_error" do more than hide
                    // progress here.
                    switch (status.hashCode()) {
                        case -1867169789:
                            if (status.equals("success")) {
                                // toString is called on the data before launching, so a success
                                // must carry non-null data; a null second element throws
                                // NullPointerException here.
                                final String selectedDebug = data.toString();
                                final String methodName = "getChimeAttrs()";
                                if (DebugFlags.enabled) {
                                    Log.e(TAG, methodName);
                                }
                                MyApplication application = MyApplication.instance;
                                // String.valueOf turns a missing "chime_id" extra into the text
                                // "null" rather than a null reference, so the request always gets
                                // a non-null string.
                                final ReqGetChimeAttr apiArgs = new ReqGetChimeAttr(
                                        application.prefs.getPrefKey(),
                                        String.valueOf(this.$activity.getIntent().getStringExtra("chime_id"))
                                );
                                ChimeViewModel chimeViewModel2 = this.$activity.viewModel;
                                if (chimeViewModel2 != null) {
                                    // Progress is shown again right after the hide at the top of
                                    // this case, just before the poller starts.
                                    chimeViewModel2.showProgress2();
                                    ChimeViewModel chimeViewModel3 = this.$activity.viewModel;
                                    if (chimeViewModel3 != null) {
                                        if (DebugFlags.enabled) {
                                            Log.e("::ChimeViewModel::", "reqGetDebugChimeAttrs()");
                                        }
                                        // The coroutine starts in the view model's scope with an
                                        // empty context and the default start mode, so it
                                        // continues after this callback returns and is cancelled
                                        // when the view model is cleared. selectedDebug and
                                        // apiArgs are captured as final locals for the lambda.
                                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chimeViewModel3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                                (scope, continuation) -> DebugChimeAttrsPollerKt.debugChimeAttrsPoller(chimeViewModel3, selectedDebug, apiArgs, continuation));
                                        break;
                                    } else {
                                        // viewModel is read again at each step; if it is unset
                                        // here the accessor check throws and the throw null is
                                        // unreachable.
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            }
                            break;
                        case -1284543182:
                            if (status.equals("was_error")) {
                                // The dialog text joins the data with the try-again string using
                                // the " w: " marker, while "http_error" uses " h: ", so the two
                                // error kinds read differently in the message.
                                concatObjects = AppUtils.concatObjects(data, this.$activity.getResources().getString(R.string.common_try_again), " w: ");
                                SettingChimeDetailRadioButtonActivity.showConfirmDialog(this.$activity, concatObjects, ChimeDetailUnitLambda.instance9);
                                break;
                            }
                            break;
                        case 1266399121:
                            if (status.equals("http_error")) {
                                concatObjects = AppUtils.concatObjects(data, this.$activity.getResources().getString(R.string.common_try_again), " h: ");
                                SettingChimeDetailRadioButtonActivity.showConfirmDialog(this.$activity, concatObjects, ChimeDetailUnitLambda.instance8);
                                break;
                            }
                            break;
                        case -617237321:
                            if (status.equals("network_error")) {
                                // A network error ignores the data and shows only the fixed
                                // check-your-network text.
                                String string = this.$activity.getString(R.string.common_check_your_network);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_check_your_network)");
                                SettingChimeDetailRadioButtonActivity.showConfirmDialog(this.$activity, string, ChimeDetailUnitLambda.instance7);
                                break;
                            }
                            break;
                        case 3135262:
                            status.equals("fail");
                            break;
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                // Takes the same Pair shape as index 1, but logs through AppLog without a flag
                // check and applies the result to the activity instead of polling.
                final Pair apiResultType2 = (Pair) obj;
                final String TAG2 = "SettingChimeDetailRadioButtonActivity";
                StringBuilder builder2 = LogBuilder.newBuilder(apiResultType2.getFirst(), "[ResultApi] Type: ", ", Data: ");
                Object data2 = apiResultType2.getSecond();
                AppLog.log(TAG2, builder2.append(data2).toString());
                ChimeViewModel chimeViewModel4 = this.$activity.viewModel;
                if (chimeViewModel4 != null) {
                    chimeViewModel4.hideProgress2();
                    String status2 = (String) apiResultType2.getFirst();
                    switch (status2.hashCode()) {
                        case -1867169789:
                            if (status2.equals("success")) {
                                // initialized is set true only here, and every error status below
                                // sets it false, so it matches the last result handled.
                                this.$activity.initialized.set(true);
                                final String result = data2.toString();
                                AppLog.log(TAG2, "resultGetChimeAttr: " + result);
                                // The full data text goes to setDebugUi; each error branch passes
                                // an empty string instead.
                                this.$activity.setDebugUi(result);
                                break;
                            }
                            break;
                        case -1284543182:
                            if (status2.equals("was_error")) {
                                this.$activity.initialized.set(false);
                                this.$activity.setDebugUi("");
                                concatObjects = AppUtils.concatObjects(data2, this.$activity.getResources().getString(R.string.common_try_again), " w: ");
                                SettingChimeDetailRadioButtonActivity.showConfirmDialog(this.$activity, concatObjects, ChimeDetailUnitLambda.instance12);
                                break;
                            }
                            break;
                        case 1266399121:
                            if (status2.equals("http_error")) {
                                this.$activity.initialized.set(false);
                                this.$activity.setDebugUi("");
                                concatObjects = AppUtils.concatObjects(data2, this.$activity.getResources().getString(R.string.common_try_again), " h: ");
                                SettingChimeDetailRadioButtonActivity.showConfirmDialog(this.$activity, concatObjects, ChimeDetailUnitLambda.instance11);
                                break;
                            }
                            break;
                        case -617237321:
                            if (status2.equals("network_error")) {
                                this.$activity.initialized.set(false);
                                this.$activity.setDebugUi("");
                                String string2 = this.$activity.getString(R.string.common_check_your_network);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.common_check_your_network)");
                                SettingChimeDetailRadioButtonActivity.showConfirmDialog(this.$activity, string2, ChimeDetailUnitLambda.instance10);
                                break;
                            }
                            break;
                        case 3135262:
                            // Unlike index 1, "fail" is acted on here. It resets the state like
                            // the other errors and shows only the try-again text, without the
                            // data.
                            if (status2.equals("fail")) {
                                this.$activity.initialized.set(false);
                                this.$activity.setDebugUi("");
                                String string3 = this.$activity.getResources().getString(R.string.common_try_again);
                                Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.common_try_again)");
                                SettingChimeDetailRadioButtonActivity.showConfirmDialog(this.$activity, string3, ChimeDetailUnitLambda.instance13);
                                break;
                            }
                            break;
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
