/*
 * Holds the callbacks of the schedule add/edit screen, chosen by id. Id 0 checks the start and end
 * times and the selected days before asking for save confirmation, and id 1 asks for delete
 * confirmation. Ids 2 and 3 open the name editor with the current name. Any other id receives a
 * result Pair of event type and data; it resets the view model's result flag, logs the event, then
 * finishes the screen on success or shows a message for network and HTTP errors. The save and
 * delete work itself runs only from the ScheduleSaveAction handed to the confirmation dialog.
 */
package app.motionsensor;

import android.view.View;
import android.widget.TextView;

import app.chime.ScheduleViewModel;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity;
import app.databinding.ScheduleAddEditBinding;
import kotlin.jvm.functions.Function1;
import app.handlers.AppUtils;
import kotlin.Pair;
import kotlin.Unit;
import app.build.AppLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.LogBuilder;

public final class ScheduleAddEditLambda extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final SettingDetailScheduleAddEditActivity activity;

    public ScheduleAddEditLambda(SettingDetailScheduleAddEditActivity settingDetailScheduleAddEditActivity, int i) {
        super(1);
        this.id = i;
        this.activity = settingDetailScheduleAddEditActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Every branch returns the same Unit value; only the side effects differ.
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        SettingDetailScheduleAddEditActivity settingDetailScheduleAddEditActivity = this.activity;
        switch (i) {
            case 0:
                View it = (View) obj;
                // Throws when the clicked view is null, before any field of the activity is read.
                Intrinsics.checkNotNullParameter(it, "it");
                TextView textView = settingDetailScheduleAddEditActivity.startTimeButton;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startTimeButton");
                    throw null;
                }
                String string = textView.getText().toString();
                // Both time buttons must be initialised; a missing one throws before any dialog
                // appears.
                TextView textView3 = settingDetailScheduleAddEditActivity.endTimeButton;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endTimeButton");
                    throw null;
                }
                // Times are compared as button label text, so equal labels, for example both
                // "08:00", block saving with the times error. This check runs first, so it wins
                // even when no days are selected.
                if (Intrinsics.areEqual(string, textView3.getText().toString())) {
                    String h = settingDetailScheduleAddEditActivity.getString(R.string.schedule_times_error_message);
                    Intrinsics.checkNotNullExpressionValue(h, "this.getString(R.string.…dule_times_error_message)");
                    settingDetailScheduleAddEditActivity.showMessageDialog(h, ConstantUnitLambda.instance13);
                } else if (settingDetailScheduleAddEditActivity.selectedDays.size() == 0) {
                    String h2 = settingDetailScheduleAddEditActivity.getString(R.string.schedule_days_error_message);
                    Intrinsics.checkNotNullExpressionValue(h2, "this.getString(R.string.…edule_days_error_message)");
                    settingDetailScheduleAddEditActivity.showMessageDialog(h2, ConstantUnitLambda.instance14);
                } else {
                    String saveMessage = settingDetailScheduleAddEditActivity.getResources().getString(R.string.schedule_save_message);
                    Intrinsics.checkNotNullExpressionValue(saveMessage, "resources.getString(R.st…ng.schedule_save_message)");
                    // Saving happens only if the dialog runs the ScheduleSaveAction built with 1;
                    // the delete prompt builds the same class with 0.
                    settingDetailScheduleAddEditActivity.showLeftRightDialog(saveMessage, new ScheduleSaveAction(settingDetailScheduleAddEditActivity, 1));
                }
                return unit;
            case 1:
                View it2 = (View) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                String deleteMessage = settingDetailScheduleAddEditActivity.getResources().getString(R.string.schedule_delete_message);
                Intrinsics.checkNotNullExpressionValue(deleteMessage, "resources.getString(R.st….schedule_delete_message)");
                // Deletion has no checks in front of it, so this prompt always appears.
                settingDetailScheduleAddEditActivity.showLeftRightDialog(deleteMessage, new ScheduleSaveAction(settingDetailScheduleAddEditActivity, 0));
                return unit;
            case 2:
                View it3 = (View) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                ScheduleAddEditBinding scheduleAddEditBinding = settingDetailScheduleAddEditActivity.binding;
                if (scheduleAddEditBinding != null) {
                    // The current name text is passed to the editor; ids 2 and 3 are identical, so
                    // two views can share this path.
                    SettingDetailScheduleAddEditActivity.Companion.showEditNameDialog(settingDetailScheduleAddEditActivity, scheduleAddEditBinding.textviewScheduleNameEach.getText().toString());
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // Reached only when binding was never assigned; the helper call always throws.
                throw null;
            case 3:
                View it4 = (View) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                ScheduleAddEditBinding scheduleAddEditBinding2 = settingDetailScheduleAddEditActivity.binding;
                if (scheduleAddEditBinding2 != null) {
                    SettingDetailScheduleAddEditActivity.Companion.showEditNameDialog(settingDetailScheduleAddEditActivity, scheduleAddEditBinding2.textviewScheduleNameEach.getText().toString());
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Pair event = (Pair) obj;
                ScheduleViewModel scheduleViewModel = settingDetailScheduleAddEditActivity.scheduleViewModel;
                if (scheduleViewModel != null) {
                    // The result flag is reset to false before the event is read, so it is cleared
                    // for every event type, including unknown ones.
                    scheduleViewModel.resultLiveData.setValue(Boolean.FALSE);
                    StringBuilder builder = LogBuilder.surround(event.getFirst(), "[ResultApi]Type:", ", Data:");
                    Object data = event.getSecond();
                    // Logged through AppLog on every event, with the data appended after the type
                    // prefix.
                    AppLog.log("SettingDetailScheduleAddEditActivity", builder.append(data).toString());
                    String key = (String) event.getFirst();
                    // Hash cases confirm with equals. Success finishes the screen unless it is
                    // already finishing, fail only writes a log line, and any key without a case,
                    // such as was_error, shows no dialog.
                    switch (key.hashCode()) {
                        case -1867169789:
                            if (!key.equals("success") || settingDetailScheduleAddEditActivity.isFinishing()) {
                                break;
                            } else {
                                settingDetailScheduleAddEditActivity.finish();
                                break;
                            }
                        case -617237321:
                            if (!key.equals("network_error")) {
                                break;
                            } else {
                                String h3 = settingDetailScheduleAddEditActivity.getString(R.string.common_check_your_network);
                                Intrinsics.checkNotNullExpressionValue(h3, "getString(R.string.common_check_your_network)");
                                settingDetailScheduleAddEditActivity.showMessageDialog(h3, ConstantUnitLambda.instance15);
                                break;
                            }
                        case 3135262:
                            if (!key.equals("fail")) {
                                break;
                            } else {
                                AppLog.log("SettingDetailScheduleAddEditActivity", "Schedule Load Fail.");
                                break;
                            }
                        case 1266399121:
                            if (!key.equals("http_error")) {
                                break;
                            } else {
                                // The message is built by AppUtils.concatObjects from the data,
                                // the try-again text and the " h: " marker.
                                String h4 = AppUtils.concatObjects(data, settingDetailScheduleAddEditActivity.getResources().getString(R.string.common_try_again), " h: ");
                                settingDetailScheduleAddEditActivity.showMessageDialog(h4, ConstantUnitLambda.instance16);
                                break;
                            }
                    }
                    return unit;
                }
                // The view-model check comes before logging here, so a missing view model throws
                // without any log line.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
