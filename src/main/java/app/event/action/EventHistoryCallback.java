/*
 * Receives activity-result callbacks for EventHistoryActivity and reacts by calling into that
 * activity's view model, binding and loading methods. With kind 0 the argument is an
 * ActivityResult: a result of -1 reloads the event list for the date shown, while 1 or 2 set the
 * activity's own result to 100. With any other kind the argument is a Boolean permission result.
 * Granted sets up the search options and loads the list; denied re-checks the storage permission
 * and either loads anyway or shows one of two non-cancelable dialogs.
 */
package app.event.action;

import android.app.AlertDialog;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.event.EventHistoryActivity;

import java.util.Locale;

import databinding.EventHistoryBinding;
import app.build.AppLog;
import app.build.DebugFlags;
import app.build.SnackbarHelper;
import app.event.EventPagingViewModel;

// Kind 0 handles the result of a launched activity, any other kind the storage permission result.
public final class EventHistoryCallback implements androidx.activity.result.ActivityResultCallback {
    /**
     * Picks how onActivityResult reads its argument, so a callback built with kind 0 must be
     * registered for an ActivityResult and any other kind for a Boolean, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final EventHistoryActivity activity;

    public EventHistoryCallback(EventHistoryActivity eventHistoryActivity, int i) {
        this.kind = i;
        this.activity = eventHistoryActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        EventHistoryActivity eventHistoryActivity = this.activity;
        switch (kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                int res = EventHistoryActivity.defaultCode;
                int resultCode = activityResult.S;
                // -1 is Activity.RESULT_OK and takes the reload path; codes other than -1, 1 and 2
                // reach the break without any effect.
                if (resultCode != -1) {
                    if (resultCode == 1) {
                        if (DebugFlags.enabled) {
                            Log.e("::EventHistoryActivity::", "resultLauncherForActivity => RESULT_THUMBNAIL_LAUNCHER");
                        }
                        // Both launcher results set the same code 100 on this activity, and
                        // neither reloads the list.
                        eventHistoryActivity.setResult(100);
                        break;
                    } else if (resultCode == 2) {
                        if (DebugFlags.enabled) {
                            Log.e("::EventHistoryActivity::", "resultLauncherForActivity => RESULT_MOVIE_LAUNCHER");
                        }
                        eventHistoryActivity.setResult(100);
                    }
                } else {
                    if (DebugFlags.enabled) {
                        Log.e("::EventHistoryActivity::", "resultLauncherForActivity => RESULT_OK");
                    }
                    EventHistoryBinding binding = eventHistoryActivity.binding;
                    // Rebuilds the query date from the text currently in dateText, so the reload
                    // uses the date the user is viewing.
                    String dateFromSearchType2 = eventHistoryActivity.getDateFromSearchType2(2, binding.dateText.getText().toString(), 0);
                    EventPagingViewModel eventPagingViewModel = eventHistoryActivity.pagingViewModel;
                    // Progress is started on the view model before getEventList2 issues the
                    // request, so the indicator is up while the list loads.
                    eventPagingViewModel.showProgress3();
                    eventHistoryActivity.getEventList2(dateFromSearchType2);
                    return;
                }
                break;
            default:
                // Unboxing assumes a non-null Boolean; a null argument would throw
                // NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int res2 = EventHistoryActivity.defaultCode;
                if (booleanValue) {
                    if (DebugFlags.enabled) {
                        Log.e("::EventHistoryActivity::", "[storagePermission] Permission: Granted");
                    }
                    // A granted permission runs these three setup calls in this order; the
                    // fallback grant path below skips initSearchOptionClickListener2.
                    eventHistoryActivity.initSearchOptionClickListener2();
                    eventHistoryActivity.loadEventList2();
                    eventHistoryActivity.initView2();
                } else {
                    AppLog.log("EventHistoryActivity", "[storagePermission] Permission: Denied");
                    AppLog.log("EventHistoryActivity", "[requestStoragePermission]");
                    // 0 is PackageManager.PERMISSION_GRANTED, so this checks the current grant
                    // state again even though the request reported a denial.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(eventHistoryActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        AppLog.log("EventHistoryActivity", "[requestStoragePermission] Storage Permission Granted.");
                        ConstraintLayout constraintLayout = eventHistoryActivity.layout;
                        EventHistoryBinding binding2 = eventHistoryActivity.binding;
                        String string = eventHistoryActivity.getResources().getString(R.string.storage_permission_granted);
                        // Shows the granted message and passes ExtractLambda.consumeView, whose
                        // invoke just returns Unit.
                        SnackbarHelper.show(constraintLayout, binding2.V, string, -1, null, ExtractLambda.consumeView);
                        eventHistoryActivity.loadEventList2();
                        eventHistoryActivity.initView2();
                    } else if (i1.d_2.d(eventHistoryActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        AppLog.log("EventHistoryActivity", "[requestStoragePermission]RationaleUtil :: previously denied.");
                        String title = eventHistoryActivity.getResources().getString(R.string.permission_required);
                        String message = eventHistoryActivity.getResources().getString(R.string.storage_access_required);
                        String acceptText = eventHistoryActivity.getResources().getString(R.string.accept_permissions);
                        EventDialogClickListener eventDialogClickListener = new EventDialogClickListener(eventHistoryActivity, 0);
                        String denyText = eventHistoryActivity.getResources().getString(R.string.deny_permissions);
                        EventDialogClickListener eventDialogClickListener2 = new EventDialogClickListener(eventHistoryActivity, 1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(eventHistoryActivity);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        builder.setPositiveButton(acceptText, eventDialogClickListener);
                        builder.setNegativeButton(denyText, eventDialogClickListener2);
                        // Not cancelable, so the dialog can only be closed through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        builder.create().show();
                    } else if (!i1.d_2.d(eventHistoryActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        AppLog.log("EventHistoryActivity", "[requestStoragePermission]RationaleUtil :: ???");
                        String title = eventHistoryActivity.getResources().getString(R.string.permission_required);
                        String message = eventHistoryActivity.getResources().getString(R.string.storage_permission_required_msg);
                        String settingsText = eventHistoryActivity.getResources().getString(R.string.settings_title);
                        EventDialogClickListener eventDialogClickListener3 = new EventDialogClickListener(eventHistoryActivity, 2);
                        String closeText = eventHistoryActivity.getResources().getString(R.string.close);
                        // Locale.ROOT makes the upper-casing independent of the device locale, so
                        // for example a Turkish locale does not turn i into a dotted capital I.
                        String upperCase = closeText.toUpperCase(Locale.ROOT);
                        EventDialogClickListener eventDialogClickListener4 = new EventDialogClickListener(eventHistoryActivity, 3);
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(eventHistoryActivity);
                        builder2.setTitle(title);
                        builder2.setMessage(message);
                        builder2.setPositiveButton(settingsText, eventDialogClickListener3);
                        builder2.setNegativeButton(upperCase, eventDialogClickListener4);
                        builder2.setCancelable(false);
                        builder2.create().show();
                    } else {
                        AppLog.log("EventHistoryActivity", "[requestStoragePermission]First Permission Check???");
                        eventHistoryActivity.requestStoragePermission();
                    }
                }
                break;
        }
    }
}
