/*
 * Shows the settings screen for one chime, whose id and firmware version arrive as intent extras.
 * The user can rename the chime, open the linked-device or per-event sound screens, and pick a
 * level from 0 to 3 when MyType.newAttrEnabled is set. Each server call runs in a static AsyncTask
 * that holds the activity through a WeakReference. The chain starts in onResume, which loads the
 * device list. A successful load sets chimeInfo and displays it, and that display then loads the
 * chime attributes; saving attributes starts a reload that polls until the server matches the
 * local buffer. The paused flag is shared with every task, which checks it to skip requests,
 * progress and dialogs while the screen is not in front.
 */
package com.torlavio.remobell;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.chime.ChimeAttrs;
import com.torlavio.chime.ChimeInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;

public class SettingChimeActivity extends AppCompatActivity implements View.OnClickListener {
    private String tag = "SettingChimeActivity";
    /**
     * Read from the "chimeId" extra; sent with every OpenApi call here and passed on to each
     * screen started from onClick.
     */
    private String chimeId;
    /**
     * Stays null until LoadDeviceListTask succeeds and OpenApi.getChime returns an entry for
     * chimeId; showChimeInfo must not run before then.
     */
    private ChimeInfo chimeInfo;
    private EditText chimeNameEdit;
    private View progressLayout;

    /**
     * Compared against "1.01.10" both here and in onClick, so the visible rows and the
     * linked-device screen stay consistent with each other.
     */
    private String fwVersion;

    /**
     * Set in fetchDeviceList and cleared only in LoadDeviceListTask.onPostExecute, so at most one
     * device-list load runs at a time.
     */
    private boolean loadingDevices = false;
    /**
     * True between onPause and onResume. The background threads of the tasks read it without
     * synchronization, so it is only a best-effort signal.
     */
    private boolean paused = false;

    /**
     * Local copy of the chime attributes. selectAttr changes it before the server confirms the
     * change, LoadAttrsTask compares server data against it, and a successful load overwrites it
     * through parse.
     */
    private ChimeAttrs m_AttrsBuf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.debug(tag, "onCreate");
        setContentView(R.layout.activity_setting_chime);
        findViewById(R.id.layoutOlderScreen).setVisibility(View.VISIBLE); // its part of the layout it shares with the newer screen
        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));

        MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);

        progressLayout = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressLayout);

        MyApplication my_app = (MyApplication) getApplicationContext();

        // getExtras() returns null when the starting intent carries no extras, so callers must
        // always supply "chimeId" and "chimeFwVer".
        Bundle bundle = getIntent().getExtras();
        chimeId = bundle.getString("chimeId");
        fwVersion = bundle.getString("chimeFwVer");

        m_AttrsBuf = new ChimeAttrs();

        chimeNameEdit = (EditText)findViewById(R.id.editTextChimeName);
        // The listener ignores the view it receives and marks the enclosing layoutChimeName as
        // selected, so that layout's selected state follows the edit box's focus.
        chimeNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v = findViewById(R.id.layoutChimeName);
                v.setSelected(hasFocus);
            }
        });

        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.buttonChangeChimeName).setOnClickListener(this);
        findViewById(R.id.layoutLink).setOnClickListener(this);
        findViewById(R.id.layoutSoundBell).setOnClickListener(this);
        findViewById(R.id.layoutSoundMotion).setOnClickListener(this);
        findViewById(R.id.btnDebug0).setOnClickListener(this);
        findViewById(R.id.btnDebug1).setOnClickListener(this);
        findViewById(R.id.btnDebug2).setOnClickListener(this);
        findViewById(R.id.btnDebug3).setOnClickListener(this);

        // When this check holds, the sound rows and their dividers are hidden; otherwise they are
        // shown and lead to SettingChimeSoundActivityOld. The same check in onClick chooses
        // between LinkedDeviceActivity and LinkedDeviceActivityOld.
        boolean UpdatedFw = MyFn.isVersionAtLeast("1.01.10", fwVersion);
        if (UpdatedFw) {
            findViewById(R.id.layoutSoundBell).setVisibility(View.GONE);
            findViewById(R.id.dividerSoundBell).setVisibility(View.GONE);
            findViewById(R.id.layoutSoundMotion).setVisibility(View.GONE);
            findViewById(R.id.dividerSoundMotion).setVisibility(View.GONE);
        }
        else {
            findViewById(R.id.layoutSoundBell).setVisibility(View.VISIBLE);
            findViewById(R.id.dividerSoundBell).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutSoundMotion).setVisibility(View.VISIBLE);
            findViewById(R.id.dividerSoundMotion).setVisibility(View.VISIBLE);
        }
        // This flag gates both the level-button block and the attribute load in showChimeInfo.
        if (MyType.newAttrEnabled) {
            findViewById(R.id.layoutNewAttr).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.layoutNewAttr).setVisibility(View.GONE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MyLog.debug(tag, "onPause");
        // Once set, the tasks skip their progress and dialog updates, and the polling loop in
        // LoadAttrsTask stops after its current pass.
        paused = true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyLog.debug(tag, "onResume");
        paused = false;

        // Runs on every resume, so changes made in a child screen appear when the user returns.
        // The loadingDevices guard prevents a second load while an earlier one is still running.
        fetchDeviceList();
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        switch (id) {
            // Each level button sends its index straight to the server through selectAttr.
            case R.id.btnDebug0:    selectAttr(0);  break;
            case R.id.btnDebug1:    selectAttr(1);  break;
            case R.id.btnDebug2:    selectAttr(2);  break;
            case R.id.btnDebug3:    selectAttr(3);  break;
            case R.id.buttonBack:
                onBackPressed();
                break;
            case R.id.buttonChangeChimeName:
                // Closes the soft keyboard using the tapped button's window token before the name
                // is checked and sent.
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                submitChimeName();
                break;
            case R.id.layoutLink:
                if (MyFn.isVersionAtLeast("1.01.10", fwVersion)) {
                    intent = new Intent(SettingChimeActivity.this, LinkedDeviceActivity.class);
                }
                else {
                    intent = new Intent(SettingChimeActivity.this, LinkedDeviceActivityOld.class);
                }
                intent.putExtra("chimeId", chimeId);
                startActivity(intent);
                break;
            case R.id.layoutSoundBell:
                intent = new Intent(SettingChimeActivity.this, SettingChimeSoundActivityOld.class);
                intent.putExtra("chimeId", chimeId);
                intent.putExtra("eventType", "bell");
                startActivity(intent);
                break;
            case R.id.layoutSoundMotion:
                intent = new Intent(SettingChimeActivity.this, SettingChimeSoundActivityOld.class);
                intent.putExtra("chimeId", chimeId);
                intent.putExtra("eventType", "motion");
                startActivity(intent);
                break;
        }
    }
    /**
     * Rejects names that are empty or made only of ' ' characters. For example, "  " leaves
     * allSpace true and shows an error, while " a" stops the loop at index 1. Other whitespace
     * such as a tab counts as content. Because every dialog here calls finish() on confirm, a
     * rejected name also closes the screen.
     */
    private void submitChimeName() {
        EditText editName = (EditText)findViewById(R.id.editTextChimeName);
        String newName = editName.getText().toString();

        boolean newNameEmpty = newName.isEmpty();
        if (newNameEmpty == false) {
            boolean allSpace = true;
            int length = newName.length();
            for (int i=0; i<length; i++) {
                String text = newName.substring(i, i+1);
                if (text.equals(" ") == false) {
                    allSpace = false;
                    break;
                }
            }
            newNameEmpty = allSpace;
        }
        if (newNameEmpty) {
            showErrorResource(R.string.device_setting_msg_cam_name_empty);
            return;
        }
        renameChime(newName);
    }
    /**
     * The name is sent exactly as typed, including any leading or trailing spaces.
     */
    private void renameChime(final String newName) {
        ChimeNameUpdateTask cnut = new ChimeNameUpdateTask(this);
        cnut.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newName);
    }
    /**
     * The buffer changes before the save is sent. A following LoadAttrsTask with afterSave set
     * therefore waits until the server reports this new level.
     */
    private void selectAttr(int level) {
        m_AttrsBuf.level = level;
        saveAttrs(m_AttrsBuf.toDebugString());
    }
    /**
     * Skipped while paused, matching showProgressMessage, which also draws nothing while paused.
     */
    private void hideProgress() {
        if (paused) return;
        MyProgressBar.hide(SettingChimeActivity.this, progressLayout);
    }
    /**
     * Passing true makes LoadAttrsTask poll until the server copy matches m_AttrsBuf; passing
     * false makes it issue a single request.
     */
    private void fetchChimeAttrs(final boolean afterSave) {
        LoadAttrsTask lat = new LoadAttrsTask(this);
        lat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, afterSave);
    }
    private void fetchDeviceList() {
        if (loadingDevices) {
            return;
        }
        loadingDevices = true;
        LoadDeviceListTask ldlt = new LoadDeviceListTask(this);
        ldlt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Clears all four buttons, then selects only the one for the current level. A level outside 0
     * to 3 leaves none selected. When called from onPostExecute, which is already on the UI
     * thread, runOnUiThread runs the block at once.
     */
    private void updateSelectedButton() {
        final int level = m_AttrsBuf.level;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                findViewById(R.id.btnDebug0).setSelected(false);
                findViewById(R.id.btnDebug1).setSelected(false);
                findViewById(R.id.btnDebug2).setSelected(false);
                findViewById(R.id.btnDebug3).setSelected(false);

                View v = null;
                if (level == 0)         v = findViewById(R.id.btnDebug0);
                else if (level == 1)    v = findViewById(R.id.btnDebug1);
                else if (level == 2)    v = findViewById(R.id.btnDebug2);
                else if (level == 3)    v = findViewById(R.id.btnDebug3);
                if (v == null) {
                    return;
                }
                v.setSelected(true);
            }
        });
    }
    /**
     * Puts the upper-cased name in the title and the plain name in the edit box, then clears focus
     * so layoutChimeName is no longer selected. The attribute load here means every successful
     * device-list load or rename also refreshes the level buttons.
     */
    private void showChimeInfo() {
        String name = chimeInfo.name;
        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText(name.toUpperCase());

        chimeNameEdit.setText(name);
        chimeNameEdit.clearFocus();

        if (MyType.newAttrEnabled) {
            fetchChimeAttrs(false);
        }
    }
    private void saveAttrs(String debug) {
        SaveAttrsTask sat = new SaveAttrsTask(this);
        sat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, debug);
    }
    private void showErrorResource(int resId) {
        showDialog(getString(R.string.app_name), getString(resId));
    }
    private void showErrorMessage(String message) {
        showDialog(getString(R.string.app_name), message);
    }
    /**
     * Every dialog shown here ends the activity when it is confirmed, so any error message closes
     * this screen. While paused, the message is dropped without being shown.
     */
    private void showDialog(String title, String message) {
        if (paused) {
            return;
        }

        final MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        };
        dialog.setTitleAndMessage(title, message);
        dialog.setOnConfirmListener(listener);
        dialog.show();
    }
    private void showProgress() {
        showProgressMessage("");
    }
    private void showProgressMessage(String msg) {
        if (paused) {
            return;
        }
        MyProgressBar.showCircleProgress(this, progressLayout, msg);
    }
    /**
     * Sends the rename in the background and keeps the response for onPostExecute. A null response
     * shows a network or "try again h:" message; "0000" updates the name shown on screen; "0018"
     * is ignored; any other status shows "try again w:" followed by that status.
     */
    private static class ChimeNameUpdateTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<SettingChimeActivity> activityRef;
        OpenApiResponse response;
        String newName;

        ChimeNameUpdateTask(SettingChimeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... params) {
            newName = params[0];
            response = OpenApi.renameChime(activityRef.get().chimeId, newName);
            if (response != null) {
                // On "0000" the thread waits 3 s before returning, so the progress circle stays
                // visible for that time before onPostExecute runs.
                boolean updated = response.resultStatus.equals("0000");
                if (updated) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return 0;
        }
        @Override
        protected void onPostExecute(Integer e) {
            if (activityRef.get() == null) return;
            activityRef.get().hideProgress();

            if (e == -2) {
                return;
            }
            if (response == null) {
                String error;
                // A last response code of -111 selects the network message. Any other code is
                // appended to the message; for example, a code of 500 yields the try-again text
                // followed by " h:500".
                if (OpenApi.getLastResponseCode() == -111) {
                    error = activityRef.get().getString(R.string.common_check_your_network);
                }
                else {
                    error = activityRef.get().getString(R.string.common_try_again);
                    error += " h:";
                    error += OpenApi.getLastResponseCode();
                }
                activityRef.get().showErrorMessage(error);
                return;
            }
            if (response.resultStatus.equals("0000")) {
                // chimeInfo is set by LoadDeviceListTask. Until it is, the screen is not updated
                // here.
                if (activityRef.get().chimeInfo != null) {
                    activityRef.get().chimeInfo.name = newName;
                    activityRef.get().showChimeInfo();
                }
                return;
            }
            if (response.resultStatus.equals("0018")) {
                // do nothing
                return;
            }
            String error = activityRef.get().getString(R.string.common_try_again);
            error += " w:";
            error += response.resultStatus;
            activityRef.get().showErrorMessage(error);
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }
    /**
     * Refreshes the server's device list and then takes this chime from it. It returns -2 without
     * sending a request when the screen is already paused.
     */
    private static class LoadDeviceListTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SettingChimeActivity> activityRef;
        OpenApiResponse response;

        LoadDeviceListTask(SettingChimeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            MyLog.debug(activityRef.get().tag, "getDeviceList doInBackground");
            // If the screen is already paused, no request is sent and response stays null.
            // onPostExecute returns on paused, or starts a new load if the screen has resumed.
            if (activityRef.get().paused) {
                return -2;
            }
            response = OpenApi.getDeviceLists();
            return 0;
        }
        @Override
        protected void onPostExecute(Integer e) {
            if (activityRef.get() == null) return;
            activityRef.get().hideProgress();
            // Cleared before the paused check, so the next onResume can start a new load even if
            // this one ends while paused.
            activityRef.get().loadingDevices = false;
            if (activityRef.get().paused) return;
            // Reaching this point with -2 means the screen paused before the request and has since
            // resumed, so the load is started again.
            if (e == -2) {
                activityRef.get().fetchDeviceList();
                return;
            }

            if (response == null) {
                String error;
                if (OpenApi.getLastResponseCode() == -111) {
                    error = activityRef.get().getString(R.string.common_check_your_network);
                }
                else {
                    error = activityRef.get().getString(R.string.common_try_again);
                    error += " h:";
                    error += OpenApi.getLastResponseCode();
                }
                activityRef.get().showErrorMessage(error);
                return;
            }
            if (response.resultStatus.equals("0000")) {
                // If the refreshed list has no entry for chimeId, chimeInfo stays null and the
                // screen is not updated.
                activityRef.get().chimeInfo = OpenApi.getChime(activityRef.get().chimeId);
                if (activityRef.get().chimeInfo != null) {
                    activityRef.get().showChimeInfo();
                }
                return;
            }
            if (response.resultStatus.equals("0018")) {
                // do nothing
                return;
            }
            String error = activityRef.get().getString(R.string.common_try_again);
            error += " w:";
            error += response.resultStatus;
            activityRef.get().showErrorMessage(error);
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }
    /**
     * Sends the attribute string in the background. When the screen is paused the request is
     * skipped, response stays null, and onPostExecute returns early because the screen is still
     * paused.
     */
    private static class SaveAttrsTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<SettingChimeActivity> activityRef;
        OpenApiResponse response;
        String attrsText;

        SaveAttrsTask(SettingChimeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... params) {
            attrsText = params[0];

            if (activityRef.get().paused) {
                return 0;
            }

            response = OpenApi.setChimeAttributes(activityRef.get().chimeId, attrsText);
            return 0;
        }
        @Override
        protected void onPostExecute(Integer e) {
            if (activityRef.get() == null) return;
            if (activityRef.get().paused) {
                return;
            }
            activityRef.get().hideProgress();
            if (response == null) {
                String error;
                if (OpenApi.getLastResponseCode() == -111) {
                    error = activityRef.get().getString(R.string.common_check_your_network);
                }
                else {
                    error = activityRef.get().getString(R.string.common_try_again);
                    error += " h:";
                    error += OpenApi.getLastResponseCode();
                }
                activityRef.get().showErrorMessage(error);
                return;
            }
            // A successful save is followed by a polling load, so the buttons only change after
            // the server reports the saved values.
            if (response.resultStatus.equals("0000")) {
                activityRef.get().fetchChimeAttrs(true);
                return;
            }
            String error = activityRef.get().getString(R.string.common_try_again);
            error += " w:";
            error += response.resultStatus;
            activityRef.get().showErrorMessage(error);
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }
    /**
     * Loads the chime attributes. With afterSave false the loop makes one request. With afterSave
     * true it repeats once a second until the server's attributes equal m_AttrsBuf, a request
     * fails or returns a non-"0000" status, the screen pauses, or more than 15 s pass. For
     * example, if the server reports the old level twice after a save, three requests are made
     * over about 2 s.
     */
    private static class LoadAttrsTask extends AsyncTask<Boolean, Void, Integer> {
        private final WeakReference<SettingChimeActivity> activityRef;
        OpenApiResponse response;
        boolean afterSave;

        LoadAttrsTask(SettingChimeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Boolean... params) {
            MyLog.debug(activityRef.get().tag, "getChimeAttrs doInBackground");
            afterSave = params[0];

            // After a save, poll until the server reports the saved attributes or time out.
            long started = System.currentTimeMillis();
            // If the screen is already paused when this loop is first reached, no request is made
            // and response stays null.
            while (activityRef.get().paused == false) {
                long epoch = System.currentTimeMillis();
                long elapsed = epoch - started;
                if (elapsed > 15000) {
                    // A timeout returns -1, which shows a try-again dialog; confirming it closes
                    // the screen.
                    return -1;
                }

                response = OpenApi.getChimeAttributes(activityRef.get().chimeId);

                if (response == null)  break;
                if (response.resultStatus.equals("0000") == false) break;
                if (afterSave == false) break;

                ChimeAttrs serverAttrs = new ChimeAttrs();
                // Parses into a fresh object so that m_AttrsBuf keeps the saved values until the
                // server matches them.
                serverAttrs.parse(response.chimeAttrs);
                boolean isSame = serverAttrs.isSameAs(activityRef.get().m_AttrsBuf);
                if (isSame) {
                    break;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
        @Override
        protected void onPostExecute(Integer e) {
            if (activityRef.get() == null) return;
            activityRef.get().hideProgress();
            if (activityRef.get().paused) return;
            if (e == -1) {
                activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again));
                return;
            }
            if (response == null) {
                String error;
                if (OpenApi.getLastResponseCode() == -111) {
                    error = activityRef.get().getString(R.string.common_check_your_network);
                }
                else {
                    error = activityRef.get().getString(R.string.common_try_again);
                    error += " h:";
                    error += OpenApi.getLastResponseCode();
                }
                activityRef.get().showErrorMessage(error);
                return;
            }
            if (response.resultStatus.equals("0000")) {
                // m_AttrsBuf is replaced with the server's values before the buttons are redrawn
                // from its level.
                activityRef.get().m_AttrsBuf.parse(response.chimeAttrs);
                activityRef.get().updateSelectedButton();
                return;
            }
            String error = activityRef.get().getString(R.string.common_try_again);
            error += " w:";
            error += response.resultStatus;
            activityRef.get().showErrorMessage(error);
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }
}
