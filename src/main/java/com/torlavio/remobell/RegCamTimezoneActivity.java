/*
 * Fetches a list of timezones from the server, shows it, and when one is tapped submits it to
 * obtain a pin for registration, then opens the next step for the model. onResume calls
 * loadTimezones whenever no list is shown yet, and the loading flag prevents overlapping loads.
 * LoadTimezonesTask fills the list through showTimezones or shows an alert. SubmitTimezoneTask
 * calls OpenApi.requestPn and continues through startNextActivity only on status "0000" with a
 * 16-character pin. Both tasks hold the activity through a WeakReference and use it only in
 * onPreExecute and onPostExecute. Results for request code 100 are passed on as in the earlier
 * screens.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import app.timezone.adapter.TimezoneListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RegCamTimezoneActivity extends Activity implements View.OnClickListener {
    /**
     * Read from "key_model" in onCreate; it decides both the title and which screen
     * startNextActivity opens.
     */
    private String model;

    private View progressView;

    /**
     * Stays null until the first successful load. onResume checks it to decide whether to fetch
     * again.
     */
    private TimezoneListAdapter adapter;

    /**
     * True from loadTimezones until LoadTimezonesTask.onPostExecute, so repeated onResume calls
     * start at most one load at a time.
     */
    private boolean loading = false;
    /**
     * Set in onPause and cleared in onResume. showDialog drops alerts while it is true.
     */
    private boolean paused = false;

    /**
     * "remobells" and "remobellw" go to chime-type selection. "doorcam2" on Android 10 (Q) or
     * later goes to the barcode scanner. Every other case, including "doorcam2" below Q and
     * "chime", goes to the Wi-Fi screen. The pin from the server goes along with the model.
     */
    private void startNextActivity(String pin) {
        Intent intent;
        if (model.equals("remobells") || model.equals("remobellw") ) {
            intent = new Intent(this, RegCamChimeTypeActivity.class);
        } else {
            if (model.equals("doorcam2") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = new Intent(this, RegCamBarcodeScannerActivity.class);
            } else {
                intent = new Intent(this, RegCamConnectWifiActivity.class);
            }
        }
        intent.putExtra("key_pin_num", pin);
        intent.putExtra("key_model", model);
        startActivityForResult(intent, 100);
    }

    /**
     * The response is written in doInBackground and read in onPostExecute, which AsyncTask runs on
     * the UI thread after the background work returns.
     */
    private static class SubmitTimezoneTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<RegCamTimezoneActivity> activityRef;

        OpenApiResponse response = null;
        String timezone;

        SubmitTimezoneTask(RegCamTimezoneActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            timezone = strings[0];
            response = com.torlavio.openApi.OpenApi.requestPn(timezone);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().hideProgress();

            String message;
            // A server reply adds "w:" and its status, no reply with last code -111 gives the
            // network message, and any other case adds "h:" and the last response code. For
            // example, status "0000" with a 15-character pin still falls through to "w:0000".
            if (response != null && response.resultStatus != null) {
                if (response.resultStatus.equals("0000")) {
                    if (response.pnForCamReg != null && response.pnForCamReg.length() == 16) {
                        activityRef.get().startNextActivity(response.pnForCamReg);
                        return;
                    }
                }
                message = activityRef.get().getString(R.string.common_try_again) + "\n" + "w:" + response.resultStatus;
            } else if (OpenApi.getLastResponseCode() == -111) {
                message = activityRef.get().getString(R.string.common_check_your_network);
            } else {
                message = activityRef.get().getString(R.string.common_try_again) + "\n" + "h:" + OpenApi.getLastResponseCode();
            }
            // Any submit failure uses finish true, so this screen closes after the alert is
            // dismissed.
            activityRef.get().showAlert(message, true);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    private void submitTimezone(String timezone) {
        SubmitTimezoneTask task = new SubmitTimezoneTask(this);
        // The thread pool executor lets this run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, timezone);
    }

    private static class LoadTimezonesTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<RegCamTimezoneActivity> activityRef;

        OpenApiResponse response;

        LoadTimezonesTask(RegCamTimezoneActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            response = OpenApi.getTimezoneList();
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            // The flag is cleared first, on success and failure alike, so a later onResume can
            // retry.
            activityRef.get().loading = false;
            activityRef.get().hideProgress();

            String message;
            if (response != null && response.resultStatus != null) {
                if (response.resultStatus.equals("0000")) {
                    // On success the region names become the list rows. Any other status is
                    // treated as a failure.
                    activityRef.get().showTimezones(response.timezoneInfo.regionNames);
                    return;
                }
                message = activityRef.get().getString(R.string.common_try_again) + " " + "w: " + response.resultStatus;
            } else if (OpenApi.getLastResponseCode() == -111) {
                message = activityRef.get().getString(R.string.common_check_your_network);
            } else {
                message = activityRef.get().getString(R.string.common_try_again) + " " + "h:" + OpenApi.getLastResponseCode();
            }
            // With finish false the screen stays open; the adapter is still null or empty, so the
            // next onResume tries the load again.
            activityRef.get().showAlert(message, false);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    /**
     * Returns at once if a load is already running.
     */
    private void loadTimezones() {
        if (loading) {
            return;
        }
        loading = true;

        LoadTimezonesTask task = new LoadTimezonesTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Creates a new adapter on each call and binds it. Tapping a row submits that row's text as
     * the timezone.
     */
    private void showTimezones(ArrayList<String> timezones) {
        adapter = new TimezoneListAdapter(this, R.layout.layout_timezone_list_row);
        ListView listView = (ListView)findViewById(R.id.listView1);
        listView.setDivider(null);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                submitTimezone(adapter.getItem(position));
            }
        });

        adapter.addAll(timezones);
        adapter.notifyDataSetChanged();
    }

    /**
     * Skipped entirely while paused. With finish true, the activity closes once the dialog is
     * dismissed.
     */
    private void showDialog(String title, String message, final boolean finish) {
        if (paused) {
            return;
        }

        final MessageDialog messageDialog = new MessageDialog(this);

        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finish) {
                    finish();
                }
            }
        };
        messageDialog.setOnDismissListener(dismissListener);

        messageDialog.setTitleAndMessage(title, message);
        messageDialog.setButtonListener(buttonListener);
        messageDialog.show();
    }

    private void showAlert(String message, final boolean finish) {
        showDialog(getString(R.string.app_name), message, finish);
    }

    private void hideProgress() {
        MyProgressBar.hide(this, progressView);
    }

    /**
     * Shows the progress circle with an empty message.
     */
    private void showProgress() {
        showProgressMessage("");
    }

    private void showProgressMessage(String message) {
        MyProgressBar.showCircleProgress(this, progressView, message);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK and code 9 are set as this screen's result and it finishes. A cancel or any
        // other code leaves the timezone list showing.
        if (requestCode == 100) {
            int finalResultCode;
            if (resultCode == RESULT_OK) {
                finalResultCode = RESULT_OK;
            } else if (resultCode == RESULT_CANCELED) {
                return;
            } else if (resultCode == 9) {
                finalResultCode = 9;
            } else {
                return;
            }
            setResult(finalResultCode);
            finish();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.buttonBack:
            {
                onBackPressed();
            }
            break;
            default:
            break;
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reg_cam_timezone);

        MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.textView2), 2);

        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);

        findViewById(R.id.buttonBack).setOnClickListener(this);

        // getExtras() and "key_model" must be present, because model.equals is called on the value
        // right away.
        model = getIntent().getExtras().getString("key_model");

        // Sets the title to the chosen model's name. An unrecognised model keeps the layout's
        // default title.
        if (model.equals("remobell")) {
            ((TextView)findViewById(R.id.textView2)).setText(R.string.model_remobell);
        } else if (model.equals("doorcam")) {
            ((TextView)findViewById(R.id.textView2)).setText(R.string.model_doorcam);
        } else if (model.equals("remobellw")) {
            ((TextView)findViewById(R.id.textView2)).setText(R.string.model_remobell_w);
        } else if (model.equals("remobells")) {
            ((TextView)findViewById(R.id.textView2)).setText(R.string.model_remobell_s);
        } else if (model.equals("doorcam2")) {
            ((TextView)findViewById(R.id.textView2)).setText(R.string.model_doorcam_2);
        } else if (model.equals("chime")) {
            ((TextView)findViewById(R.id.textView2)).setText(R.string.model_chime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // Reloads only while nothing is listed, so returning from a later screen does not fetch
        // the list again.
        if (adapter == null || adapter.getCount() == 0) {
            loadTimezones();
        }
    }
}
