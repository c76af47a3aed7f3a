/*
 * Lets the user pick which chime sound plays for a camera's bell or motion event, set its volume,
 * switch the alarm on or off, and preview or save the choice. onResume starts LoadSoundListTask,
 * whose success fills the list and chains into LoadSettingTask; that task stores the saved sound
 * and volume and calls refreshSoundUi, which syncs the list highlight, seek bar and button label.
 * Clicks and seek-bar drags start PlaySoundTask, SaveSoundTask or ToggleAlarmTask on the thread
 * pool, and save and toggle reload the settings on success. Each task holds the activity weakly,
 * reads its fields and honours the paused flag, and the error dialog closes the screen when
 * dismissed.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlavio.chime.ChimeMappingInfo;
import com.torlavio.chime.ChimeSoundAdapter;
import com.torlavio.chime.ChimeSoundInfo;
import com.torlavio.chime.ChimeSoundList;
import com.torlavio.chime.ChimeStatusInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements View.OnClickListener so the back button, the alarm switch and the play-or-save button
 * share one onClick.
 */
public class SettingChimeSoundActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onPause and cleared in onResume; background tasks, dialogs and the progress view
     * check it so that no server call starts and no UI is touched while the screen is not in
     * front.
     */
    private boolean paused = false;

    private ListView listView;
    private Button playButton;
    private View progressView;
    private SeekBar seekBar;
    private View settingsLayout;
    private View alarmToggleView;

    private ChimeSoundAdapter soundAdapter;
    private String camId;
    private String chimeId;
    private String eventType;
    private String alarmOnOff;

    private ArrayList<ChimeSoundInfo> soundList = null;
    /**
     * Last sound and volume read from the server; it stays null until LoadSettingTask gets a 0000
     * result, and updateButtonLabel and the seek-bar listener treat null as nothing saved yet.
     */
    private ChimeStatusInfo statusInfo = null;

    private MediaPlayer mediaPlayer = null;
    /**
     * Guards playSound's release of the old player and creation of the new one as a single step.
     */
    private final Object lockObj = new Object();

    /**
     * Either Play or Change; set by updateButtonLabel and read by onClick to decide whether the
     * shared button previews or saves.
     */
    private String buttonMode = "Play";
    /**
     * Key of the sound highlighted in the list; filled from the server only while null, so a pick
     * the user has not saved survives a settings reload.
     */
    private String selectedSoundId = null;
    /**
     * Volume as a decimal string of the seek bar progress; taken from statusInfo.time when null,
     * and set to 50 by refreshSoundUi if still empty.
     */
    private String seekPosition = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyLog.log("SettingChimeSoundActivity", "onCreate");

        setContentView(R.layout.activity_setting_chime_sound);
        findViewById(R.id.layoutOlderScreen).setVisibility(View.VISIBLE); // its part of the layout it shares with the newer screen
        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);

        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);

        MyApplication myApp = (MyApplication) getApplicationContext();

        // All four extras are read from the launching intent; alarmOnOff and eventType are
        // dereferenced below, so both must be present.
        chimeId = getIntent().getExtras().getString("chimeId");
        camId = getIntent().getExtras().getString("camId");
        eventType = getIntent().getExtras().getString("eventType");
        alarmOnOff = getIntent().getExtras().getString("alarmOnOff");

        this.soundAdapter = new ChimeSoundAdapter(this, R.layout.layout_chime_sound_row);

        this.listView = (ListView) this.findViewById(R.id.listViewSound);
        this.listView.setDivider(null);
        this.listView.setAdapter(this.soundAdapter);
        this.listView.setOnItemClickListener(itemClickListener);

        this.findViewById(R.id.buttonBack).setOnClickListener(this);
        this.findViewById(R.id.buttonPlayAndChange).setOnClickListener(this);

        this.settingsLayout = this.findViewById(R.id.layoutSetting);
        alarmToggleView = this.findViewById(R.id.fl_check_alarm_onoff);
        alarmToggleView.setOnClickListener(this);

        // The boolean stored under TAG_ONOFF is the switch's only state; onClick flips it and
        // refreshSoundUi reads it to show or hide the settings block.
        if (alarmOnOff.equalsIgnoreCase("on")) {
            alarmToggleView.setBackgroundResource(R.drawable.switch_on);
            alarmToggleView.setTag(R.id.TAG_ONOFF, true);
            this.settingsLayout.setVisibility(View.VISIBLE);
        } else {
            alarmToggleView.setBackgroundResource(R.drawable.switch_off);
            alarmToggleView.setTag(R.id.TAG_ONOFF, false);
            this.settingsLayout.setVisibility(View.GONE);
        }
        playButton = (Button) findViewById(R.id.buttonPlayAndChange);

        mediaPlayer = new MediaPlayer();

        seekBar = (SeekBar) findViewById(R.id.seekBarLand);
        // SeekBar 리스너
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // Only bell and motion set the title and sound label; any other eventType leaves the
        // layout's default texts, and populateSounds then adds no sounds.
        if (this.eventType.equals("bell")) {
            ((TextView) findViewById(R.id.textViewTitle)).setText(getString(R.string.chime_setting_Bell_Sound_Setting).toUpperCase());
            ((TextView) findViewById(R.id.textViewBellSound)).setText(R.string.chime_setting_sound_Bell_Sound);
        } else if (this.eventType.equals("motion")) {
            ((TextView) findViewById(R.id.textViewTitle)).setText(getString(R.string.chime_setting_Motion_Sound_Setting).toUpperCase());
            ((TextView) findViewById(R.id.textViewBellSound)).setText(R.string.chime_setting_sound_Motion_Sound);
        } else {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyLog.log("SettingChimeSoundActivity", "onResume");

        paused = false;

        // Chooses between loading the sound list, which itself chains into a settings load, and
        // reloading only the settings.
        if (this.soundList == null) {
            this.fetchSoundList();
        } else {
            this.fetchSettings();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        MyLog.log("SettingChimeSoundActivity", "onConfigurationChanged");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MyLog.log("SettingChimeSoundActivity", "onPause");

        // Setting paused before releasing lets pending tasks see it and skip their UI work; the
        // player is stopped, reset, released and nulled so playSound builds a fresh one.
        paused = true;

        if (mediaPlayer != null) {
            {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonBack:
                this.onBackPressed();
                break;
            case R.id.fl_check_alarm_onoff:
                // While a toggle request is pending further taps are ignored, so only one
                // ToggleAlarmTask runs at a time.
                if (toggling)
                    break;
                // The switch image and tag flip at once, before the server answers; a successful
                // reply then reloads settings, whose refreshSoundUi shows or hides the settings
                // block to match.
                boolean onoff = !((Boolean) view.getTag(R.id.TAG_ONOFF)).booleanValue();
                alarmToggleView.setBackgroundResource(onoff ? R.drawable.switch_on : R.drawable.switch_off);
                alarmToggleView.setTag(R.id.TAG_ONOFF, onoff);
                this.toggleAlarm(onoff);
                break;
            case R.id.buttonPlayAndChange:

                // With the highlighted sound equal to the stored one the button plays a test on
                // the chime; otherwise it saves the highlighted sound with the current volume.
                if (buttonMode.equals("Play")) {
                    this.playTestSound(eventType, selectedSoundId, seekPosition);
                } else if (buttonMode.equals("Change")) {
                    this.saveSound(eventType, selectedSoundId, seekPosition);
                }
                break;
        }
    }

    private void playSound(int resId) {
        synchronized (lockObj) {
            if (mediaPlayer != null) {
                {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

            mediaPlayer = new MediaPlayer();


            // The raw resource id from ChimeSoundList.getRawId becomes an android.resource URI for
            // this package, so the preview plays locally from the app's own files rather than on
            // the chime.
            Uri mediaUrl = Uri.parse("android.resource://" + getPackageName() + "/" + resId);
            // 미디어 플레이어가 준비안됬을 경우를 대비해서 catch 한다.
            try {
                mediaPlayer.setDataSource(getApplicationContext(), mediaUrl);
                // prepare loads the file synchronously before start; an IOException is only
                // printed.
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mediaPlayer.start();
        }
    }

    private void refreshSoundUi() {
        // With the switch off only the settings block is hidden; the list and seek bar keep their
        // state.
        if ((Boolean) this.alarmToggleView.getTag(R.id.TAG_ONOFF)) {
            this.settingsLayout.setVisibility(View.VISIBLE);
            if (seekPosition == null)
                this.seekPosition = "50";

            this.seekBar.setProgress(Integer.valueOf(seekPosition));
            int selIdx = 0;
            // Looks up selectedSoundId; when it is null or absent the index stays 0 and the next
            // line rewrites selectedSoundId to the first row's key. Example: a stored id not in a
            // three-row list selects row 0, and the label then reads Save Changes unless row 0 is
            // the stored sound.
            for (int i = 0; i < this.soundAdapter.getCount(); i++) {
                if (this.soundAdapter.getItem(i).key.equals(this.selectedSoundId)) {
                    selIdx = i;
                    break;
                }
            }
            this.selectedSoundId = this.soundAdapter.getItem(selIdx).key;
            this.soundAdapter.setSelectedPosition(selIdx);
            this.soundAdapter.notifyDataSetChanged();
            // Scrolls the list so the highlighted row is visible.
            this.listView.setSelection(selIdx);


            // The label compares the selection with the stored sound; with none loaded yet it
            // reads Save Changes.
            this.updateButtonLabel();
        } else {
            this.settingsLayout.setVisibility(View.GONE);
        }
    }

    private void playTestSound(String eventType, String soundId, String volId) {
        // Asks the chime to ring the highlighted sound at the current volume; nothing is stored
        // and no settings reload follows.
        PlaySoundTask pst = new PlaySoundTask(this);
        pst.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, eventType, soundId, volId);
    }
    /**
     * Background call for the test ring, with a progress circle shown from onPreExecute until
     * onPostExecute.
     */
    private static class PlaySoundTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivity> activityRef;

        String eventType;
        String soundId;
        String volId;
        OpenApiResponse response;

        PlaySoundTask(SettingChimeSoundActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... args) {
            // Skips the request when the screen was paused between execute and this thread
            // running.
            if (activityRef.get().paused) {
                return 0;
            }
            this.eventType = args[0];
            this.soundId = args[1];
            this.volId = args[2];
            // The request is padded to at least 2000 ms: if the call returns after 500 ms the
            // thread sleeps 1500 ms more, keeping the progress circle up for at least two seconds.
            long st = System.currentTimeMillis();
            this.response = OpenApi.playTestSound(activityRef.get().chimeId, this.eventType, this.soundId, this.volId);

            long ed = System.currentTimeMillis();
            long minChimePlayDelay = 2000;
            if (ed - st < minChimePlayDelay) {
                try {
                    Thread.sleep(minChimePlayDelay - (ed - st));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            // Progress is hidden before the paused check; hideProgress itself does nothing while
            // paused.
            activityRef.get().hideProgress();

            if (activityRef.get().paused) {
                return;
            }

            String errStr = "";

            boolean isError = false;
            // A null response means no parsed reply: a last response code of -111 gives the
            // check-network message, any other code is shown after h:. A reply whose resultStatus
            // is not 0000 is shown after w:.
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errStr = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                isError = true;
            } else {
                if (!response.resultStatus.equals("0000")) {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
                    isError = true;
                }
            }

            if (isError) {
                this.activityRef.get().showErrorDialog(errStr);
            }
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    /**
     * Sets toggling before the task starts; ToggleAlarmTask.onPostExecute clears it, and onClick
     * checks it as well.
     */
    private void toggleAlarm(boolean onoff) {
        if (toggling)
            return;
        toggling = true;

        ToggleAlarmTask jt = new ToggleAlarmTask(this);
        jt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, onoff);
    }
    private static class ToggleAlarmTask extends AsyncTask<Object, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivity> activityRef;

        OpenApiResponse response;
        boolean alarmOnOff;

        ToggleAlarmTask(SettingChimeSoundActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Object... p) {
            // The single argument is the new switch state, unboxed from the Object array.
            this.alarmOnOff = (boolean) (Boolean) p[0];

            String alarmOnOffStr = this.alarmOnOff ? "on" : "off";

            // The mapping request carries camId, chimeId, eventType and the on or off string in
            // the soundKey, soundName, soundFile and alternateName fields.
            ChimeMappingInfo mappingInfo = new ChimeMappingInfo();
            mappingInfo.soundKey = activityRef.get().camId;
            mappingInfo.soundName = activityRef.get().chimeId;
            mappingInfo.soundFile = activityRef.get().eventType;
            mappingInfo.alternateName = alarmOnOffStr;

            response = OpenApi.setChimeMapping(mappingInfo);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            // toggling is cleared first so the switch accepts taps again whatever the outcome.
            activityRef.get().toggling = false;

            activityRef.get().hideProgress();

            String errStr = "";

            boolean isError = false;
            // Unlike the other tasks this one also treats a reply without a resultStatus as a
            // failed call.
            if (response == null || response.resultStatus == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errStr = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                isError = true;
            } else {
                if (!response.resultStatus.equals("0000")) {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " w: " + response.resultStatus;
                    isError = true;
                }
            }

            if (isError) {
                this.activityRef.get().showErrorDialog(errStr);
            } else {
                // On success the settings are reloaded, and the resulting refreshSoundUi shows or
                // hides the settings block per the flipped tag.
                this.activityRef.get().fetchSettings();
            }
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    private void saveSound(String eventType, String soundId, String volId) {
        SaveSoundTask sst = new SaveSoundTask(this);
        sst.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, eventType, soundId, volId);
    }
    private static class SaveSoundTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivity> activityRef;

        String eventType;
        String soundId;
        String volId;
        OpenApiResponse response;

        SaveSoundTask(SettingChimeSoundActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... args) {
            if (activityRef.get().paused) {
                return 0;
            }
            this.eventType = args[0];
            this.soundId = args[1];
            this.volId = args[2];
            long st = System.currentTimeMillis();
            // Stores the sound and volume for this chime, camera and event type; from the button
            // the sound is the highlighted one, from the seek bar it is the stored one with the
            // new volume.
            this.response = OpenApi.setChimeSetting(activityRef.get().chimeId, activityRef.get().camId, this.eventType, this.soundId, this.volId);

            long ed = System.currentTimeMillis();
            // Pads the call to at least 3000 ms, one second more than the test play; a call taking
            // 3200 ms skips the sleep.
            long minChimePlayDelay = 3000;
            if (ed - st < minChimePlayDelay) {
                try {
                    Thread.sleep(minChimePlayDelay - (ed - st));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            activityRef.get().hideProgress();

            if (activityRef.get().paused) {
                return;
            }

            String errStr = "";

            boolean isError = false;
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errStr = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                isError = true;
            } else {
                if (!response.resultStatus.equals("0000")) {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
                    isError = true;
                }
            }

            if (isError) {
                this.activityRef.get().showErrorDialog(errStr);
            } else {
                // Reloading refreshes statusInfo while keeping the non-null selectedSoundId.
                // Example: stored y with x highlighted shows Save Changes; after saving x the
                // reload returns x and updateButtonLabel switches the button to Test Sound.
                this.activityRef.get().fetchSettings();
            }
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    private void updateButtonLabel() {
        // Equal ids mean nothing to save, so the button previews; with no stored settings yet, or
        // a different pick, it offers saving.
        if (this.statusInfo != null && this.selectedSoundId.equals(this.statusInfo.status)) {
            this.playButton.setText(R.string.chime_setting_sound_Test_Sound);
            this.buttonMode = "Play";
        } else {
            this.playButton.setText(R.string.chime_setting_sound_Save_Changes);
            this.buttonMode = "Change";
        }
    }

    private void showErrorDialog(String msg) {
        this.showDialog(this.getString(R.string.app_name), msg);
    }

    /**
     * Skipped while paused. The OK listener dismisses the dialog and finishes the activity, so an
     * error shown through showErrorDialog ends this screen.
     */
    private void showDialog(String title, String msg) {
        if (this.paused) {
            return;
        }

        final MessageDialog messageDlg = new MessageDialog(SettingChimeSoundActivity.this);
        final View.OnClickListener yesListener = new View.OnClickListener() {
            public void onClick(View v) {
                messageDlg.dismiss();
                SettingChimeSoundActivity.this.finish();
            }
        };
        messageDlg.setContent(title, msg);
        messageDlg.setOnOkClickListener(yesListener);
        messageDlg.show();
    }

    private void showProgress() {
        this.showProgressMessage("");
    }

    private void showProgressMessage(String msg) {
        // Both showing and hiding are skipped while paused, so a task finishing after onPause
        // leaves the progress view as it was.
        if (this.paused) {
            return;
        }
        MyProgressBar.showCircleProgress(this, this.progressView, msg);
    }

    private void hideProgress() {
        if (this.paused) {
            return;
        }
        MyProgressBar.hide(this, this.progressView);
    }

    private void fetchSettings() {
        LoadSettingTask lst = new LoadSettingTask(this);
        lst.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    private static class LoadSettingTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivity> activityRef;

        OpenApiResponse response;

        LoadSettingTask(SettingChimeSoundActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            if (activityRef.get().paused) {
                return 0;
            }
            // Reads the stored sound and volume for this chime, camera and event type.
            this.response = OpenApi.getChimeSetting(activityRef.get().chimeId, activityRef.get().camId, activityRef.get().eventType);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            activityRef.get().hideProgress();

            if (activityRef.get().paused) {
                return;
            }
            String errStr = "";

            boolean isError = false;
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errStr = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                isError = true;
            } else {
                if (!response.resultStatus.equals("0000")) {
                    // Status 0010 is not treated as an error: statusInfo is left as it was and
                    // refreshSoundUi still runs, with the current selection and a volume of 50 if
                    // none was set.
                    if (response.resultStatus.equals("0010")) {
                    } else {
                        errStr = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
                        isError = true;
                    }
                }
            }

            if (isError) {
                this.activityRef.get().showErrorDialog(errStr);
            } else {
                // Only a 0000 reply replaces statusInfo; selectedSoundId and seekPosition are
                // filled from it only while still null, so an unsaved pick and volume win over the
                // server's values.
                if (this.response.resultStatus.equals("0000")) {
                    this.activityRef.get().statusInfo = this.response.chimeStatus;

                    if (this.activityRef.get().selectedSoundId == null) {
                        this.activityRef.get().selectedSoundId = this.activityRef.get().statusInfo.status;
                    }
                    if (this.activityRef.get().seekPosition == null) {
                        this.activityRef.get().seekPosition = this.activityRef.get().statusInfo.time;
                    }
                }
                this.activityRef.get().refreshSoundUi();
            }
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    private void fetchSoundList() {
        LoadSoundListTask lst = new LoadSoundListTask(this);
        lst.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    private static class LoadSoundListTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivity> activityRef;

        OpenApiResponse response;

        LoadSoundListTask(SettingChimeSoundActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            if (activityRef.get().paused) {
                return 0;
            }
            // Fetches the full ringtone list; populateSounds filters it for this screen.
            this.response = OpenApi.getRingtoneList();
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            if (activityRef.get().paused) {
                return;
            }

            String errStr = "";

            boolean isError = false;
            // hideProgress runs only on the error paths; on success the circle stays up through
            // fetchSettings, and LoadSettingTask hides it when the settings arrive.
            if (response == null) {
                activityRef.get().hideProgress();
                if (OpenApi.getLastResponseCode() == -111) {
                    errStr = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errStr = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                isError = true;
            } else {
                if (!response.resultStatus.equals("0000")) {
                    activityRef.get().hideProgress();
                    errStr = activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus;
                    isError = true;
                }
            }

            if (isError) {
                this.activityRef.get().showErrorDialog(errStr);
            } else {
                // The sounds must be in the adapter before fetchSettings, because refreshSoundUi
                // looks up the selected id there.
                this.activityRef.get().populateSounds(this.response.ringtones);
                this.activityRef.get().fetchSettings();
            }
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    private void populateSounds(ArrayList<ChimeSoundInfo> infos) {
        // Clearing first makes a repeated load replace the rows instead of duplicating them.
        if (soundAdapter != null) {
            soundAdapter.clear();
        }
        // keep only the sounds enabled for this event type
        for (ChimeSoundInfo ci : infos) {
            // A sound needs a known local raw entry in ChimeSoundList and a Y flag: the fileName
            // field for bell, the title field for motion. Since eventType matches at most one
            // branch, each sound is added at most once.
            if (ChimeSoundList.containsSound(ci.key)) {
                if (this.eventType.equals("bell") && ci.fileName.equals("Y")) {
                    soundAdapter.add(ci);
                }
                if (this.eventType.equals("motion") && ci.title.equals("Y")) {
                    soundAdapter.add(ci);
                }
            }
        }
        soundAdapter.notifyDataSetChanged();
    }

    /**
     * True while a ToggleAlarmTask is pending; set by toggleAlarm and cleared in its
     * onPostExecute.
     */
    private boolean toggling = false;

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Snaps the bar to steps of ten; integer division drops the remainder before
            // Math.round sees it, so 47 becomes 40 and 50 stays 50.
            int status = Math.round(progress / 10) * 10;
            seekBar.setProgress(status);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            MyLog.log("SettingChimeSoundActivity", "onStopTrackingTouch");
            int status = seekBar.getProgress();
            MyLog.log("seek pos", Integer.toString(status));
            // The snapped value becomes the pending volume used by the Play and Save actions.
            seekPosition = Integer.toString(status);
            // Dragging the volume saves it with the currently stored sound (statusInfo.status),
            // not the one highlighted in the list. A pending sound choice is left unsaved. With no
            // stored sound yet, the volume is kept for Save Changes.
            if (statusInfo != null)
                saveSound(eventType, statusInfo.status, seekPosition);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Highlights the tapped row, previews the sound locally through playSound and relabels
            // the button; picking a sound other than the stored one turns it into Save Changes.
            soundAdapter.setSelectedPosition(position);
            soundAdapter.notifyDataSetChanged();

            selectedSoundId = soundAdapter.getItem(position).key;
            playSound(ChimeSoundList.getRawId(selectedSoundId));
            updateButtonLabel();
        }
    };
}
