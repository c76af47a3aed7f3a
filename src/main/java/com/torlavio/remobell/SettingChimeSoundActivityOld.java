/*
 * Lets the user pick the chime sound and volume for one event type, bell or motion, previewing
 * sounds locally and saving them through OpenApi. onResume either loads the ringtone list, filters
 * it into the adapter and then loads the chime status, or reloads only the status. That status
 * seeds the selection and volume and sets the button to Play or Change mode. A save is followed by
 * polling its request number until it stops updating, and on success by another status load. Each
 * background task checks the shared paused flag and reaches the activity only through a
 * WeakReference.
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

public class SettingChimeSoundActivityOld extends Activity implements View.OnClickListener {

    /**
     * Read from the intent extras in onCreate and sent with the status, save and preview requests;
     * the ringtone list request does not use it.
     */
    private String chimeId;
    /**
     * Expected to be "bell" or "motion": it picks the titles in onCreate, picks which "Y" flag
     * filterSounds checks, and is the first argument of save and status requests. Any other value
     * leaves the layout titles as they are and makes filterSounds add no rows.
     */
    private String eventType;

    private ListView listView;
    private SeekBar seekBar;
    private Button playButton;
    private View progressView;

    /**
     * Set false in onResume and true in onPause. Background threads read it to skip network calls
     * and end polling loops, and the loading and dialog helpers read it to do nothing while the
     * screen is not in front.
     */
    private boolean paused = false;

    private ArrayList<ChimeSoundInfo> sounds = null;
    private ChimeSoundAdapter adapter;
    /**
     * The last status from LoadStatusTask: its status field is the saved sound key that
     * updateButtonLabel compares against and that the volume slider saves with, and its time field
     * seeds seekPosition.
     */
    private ChimeStatusInfo status = null;

    /**
     * Replaced on every preview tap by playSound and released and set to null in onPause;
     * playerLock guards the replace in playSound.
     */
    private MediaPlayer mediaPlayer = null;
    private final Object playerLock = new Object();

    /**
     * "Play" when the highlighted sound equals the saved one, "Change" otherwise; set only by
     * updateButtonLabel and read by onClick.
     */
    private String buttonMode = "Play";
    /**
     * Key of the highlighted row. LoadStatusTask sets it only while it is null, so a tap made
     * before a later status reload survives that reload.
     */
    private String selectedSoundId = null;
    /**
     * Volume as a decimal string, seeded from status.time only while null, replaced when the
     * slider is released, and sent as the third save argument.
     */
    private String seekPosition = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.log("SettingChimeSoundActivityOld", "onCreate");
        setContentView(R.layout.activity_setting_chime_sound);
        findViewById(R.id.layoutOlderScreen).setVisibility(View.VISIBLE); // its part of the layout it shares with the newer screen
        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));

        MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);

        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);

        @SuppressWarnings("unused")
        MyApplication application = (MyApplication) getApplicationContext();
        // Both extras must be present: eventType is dereferenced right below and in every filter
        // and save path.
        chimeId = getIntent().getExtras().getString("chimeId");
        eventType = getIntent().getExtras().getString("eventType");

        // The adapter stays empty until LoadSoundListTask passes the server list through
        // filterSounds.
        adapter = new ChimeSoundAdapter(this, R.layout.layout_chime_sound_row);
        listView = (ListView) findViewById(R.id.listViewSound);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemListener);

        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.buttonPlayAndChange).setOnClickListener(this);

        findViewById(R.id.fl_check_alarm_onoff).setVisibility(View.GONE);
        findViewById(R.id.layoutSetting).setVisibility(View.VISIBLE);

        playButton = (Button)findViewById(R.id.buttonPlayAndChange);
        // Starting player; playSound discards and recreates it on each row tap, and onPause
        // releases it.
        mediaPlayer = new MediaPlayer();
        
        // The listener snaps the slider to steps of 10 while it moves and saves the volume when
        // the touch ends.
        seekBar = (SeekBar)findViewById(R.id.seekBarLand);
        seekBar.setOnSeekBarChangeListener(seekListener);
        
        // Only the two known event types change the title and label text.
        if (eventType.equals("bell")) {
        	((TextView) findViewById(R.id.textViewTitle)).setText(getString(R.string.chime_setting_Bell_Sound_Setting).toUpperCase());
        	((TextView)findViewById(R.id.textViewBellSound)).setText(R.string.chime_setting_sound_Bell_Sound);
        	
		} else if (eventType.equals("motion")) {
			((TextView) findViewById(R.id.textViewTitle)).setText(getString(R.string.chime_setting_Motion_Sound_Setting).toUpperCase());
			((TextView)findViewById(R.id.textViewBellSound)).setText(R.string.chime_setting_sound_Motion_Sound);
			 
		}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MyLog.log("SettingChimeSoundActivityOld", "onResume");
        paused = false;
        // The first branch runs LoadSoundListTask, which then chains into loadStatus; the second
        // only refreshes status, and because LoadStatusTask seeds selectedSoundId and seekPosition
        // only when they are null, the user's current choice stays highlighted.
        if (sounds == null) {
            loadSoundList();
        } else {
            loadStatus();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MyLog.log("SettingChimeSoundActivityOld", "onPause");
        // Set before the player teardown so tasks finishing on other threads see the screen as
        // paused and leave the UI alone.
        paused = true;
        // After this the field is null; playSound checks for null and builds a new player on the
        // next tap.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyLog.log("SettingChimeSoundActivityOld", "onConfigurationChanged");
    }

    // Shows only the supported sounds that are enabled for the current event type.
    private void filterSounds(ArrayList<ChimeSoundInfo> sounds) {
        // Cleared first so repeated loads replace the rows instead of appending duplicates.
        if (adapter != null) {
        	adapter.clear();
        }
        for (ChimeSoundInfo sound : sounds) {
            // Keys that ChimeSoundList does not know are dropped; row taps later need
            // ChimeSoundList.getRawId for local playback.
            if (ChimeSoundList.containsSound(sound.key)) {
            	// For bell the flag is fileName and for motion it is title, each compared with
            	// "Y". Since eventType holds one value, each sound is added at most once; for
            	// example with bell, a sound with fileName "Y" and title "N" is shown.
            	if (eventType.equals("bell") && sound.fileName.equals("Y")) {
					adapter.add(sound);
				}
				if (eventType.equals("motion") && sound.title.equals("Y")) {
					adapter.add(sound);
				}
            	
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void updateButtonLabel() {
    	final String status;
    	// Compares the highlighted key with the saved key, so status must already be loaded. For
    	// example, with saved key s1, tapping s3 shows Save Changes and sets Change, while tapping
    	// s1 again returns to Test Sound and Play.
    	if (selectedSoundId.equals(SettingChimeSoundActivityOld.this.status.status)) {
    		playButton.setText(R.string.chime_setting_sound_Test_Sound);
			status = "Play";
		} else {
			playButton.setText(R.string.chime_setting_sound_Save_Changes);
			status = "Change";
		}
    	buttonMode = status;
	}
    
    private void saveSound(String button, String sound, String time) {
    	// The three strings arrive in SaveSoundTask as eventType, soundId and volume, in that
    	// order; the thread pool executor lets this run alongside other tasks instead of queuing
    	// behind them.
    	new SaveSoundTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, button, sound, time);
    }
    
    private static class SaveSoundTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivityOld> activityRef;
        String eventType;
		String soundId;
		String volume;

        SaveSoundTask(SettingChimeSoundActivityOld activity) {
            activityRef = new WeakReference<SettingChimeSoundActivityOld>(activity);
        }

        OpenApiResponse response;
        @Override
        protected Integer doInBackground(String... params) {
            // Skips the request when the screen has already paused; the result is ignored in that
            // case.
            if (activityRef.get().paused) {
                return 0;
            }
			eventType = params[0];
			soundId = params[1];
			volume = params[2];
			
			// The response is kept in a field so onPostExecute, on the UI thread, can read it.
			response = OpenApi.requestChangeChimeSetting(activityRef.get().chimeId, eventType, soundId, volume);
            return 0;
        }
        @Override
        protected void onPreExecute() {
            // The loading indicator stays up through the following awaitSoundUpdate on the polling
            // paths and is hidden on every other path.
            activityRef.get().showLoading();
        }
        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().paused) {
                return;
            }
            if (response != null) {
                // Status 0000 and 0011 both hand requestNo to awaitSoundUpdate for polling; 0004
                // only hides the indicator with no message; any other code shows a retry message
                // ending in "w:" and the code.
                if (response.resultStatus.equals("0000")) {
                    activityRef.get().awaitSoundUpdate(response.requestNo);
                } else if (response.resultStatus.equals("0004")) {
                    activityRef.get().hideLoading();
                } else if (response.resultStatus.equals("0011")) {
                    activityRef.get().awaitSoundUpdate(response.requestNo);
                } else {
                    activityRef.get().hideLoading();
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
                }
            } else {
                // With no response, a last response code of -111 shows the network message, and
                // anything else shows the retry message ending in "h:" and that code.
                activityRef.get().hideLoading();
                if (OpenApi.getLastResponseCode() == -111) {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                } else {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
                }
            }
        }

    }

    private void playSound(int resId) {
        // The lock is held across teardown and creation so another caller holding it never sees a
        // released player in the field.
        synchronized (playerLock) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            final Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + resId);
            try {
                mediaPlayer.setDataSource(getApplicationContext(), uri);
                // prepare() blocks on the calling thread; an IOException from it is only printed.
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.start();
        }
    }

    private void restoreSelection() {
    	// seekPosition is parsed as a whole number, for example "40" puts the slider at 40.
    	seekBar.setProgress(Integer.valueOf(seekPosition));
        // Defaults to the first row: if the remembered key is not among the filtered rows, row 0
        // is highlighted and selectedSoundId is overwritten with its key. For example, with rows
        // [a, b, c] and key b the index is 1; with key z it becomes 0 and the key becomes a. This
        // needs at least one row.
        int selectedIndex = 0;
        for (int i = 0; i < adapter.getCount(); ++i) {
            if (((ChimeSoundInfo) adapter.getItem(i)).key.equals(selectedSoundId)) {
                selectedIndex = i;
                break;
            }
        }
        selectedSoundId = ((ChimeSoundInfo) adapter.getItem(selectedIndex)).key;
        adapter.setSelectedPosition(selectedIndex);
        adapter.notifyDataSetChanged();
        // Scrolls the list so the highlighted row is visible.
        listView.setSelection(selectedIndex);

        // Runs last so the label reflects the key that was just settled on.
        updateButtonLabel();
    }

    /**
     * Asks the chime to play over the network, unlike playSound, which plays a bundled file on the
     * phone.
     */
    private void previewSound(String soundId) {
        new PreviewSoundTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, soundId);
    }

    private static class PreviewSoundTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivityOld> activityRef;

        PreviewSoundTask(SettingChimeSoundActivityOld activity) {
            activityRef = new WeakReference<SettingChimeSoundActivityOld>(activity);
        }

        String soundId;
        OpenApiResponse response;
        @Override
        protected Integer doInBackground(String... params) {
            if (activityRef.get().paused) {
                return 0;
            }
            soundId = params[0];
            // The start time is taken before the request so the two-second minimum includes the
            // request's own duration.
            final long startTime = System.currentTimeMillis();
            response = OpenApi.playRingtone(activityRef.get().chimeId, soundId);
            // Keep the loading indicator visible for at least two seconds.
            final long delay = 2000;
            // For example, a request taking 500 ms leaves 1500 ms to sleep; one taking 2500 ms
            // gives a negative value and no sleep.
            final long sleepTime = startTime + delay - System.currentTimeMillis();
            if (sleepTime > 0) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showLoading();
        }
        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().paused) {
                return;
            }
            if (response != null) {
                // Only 0000 counts as success; any other code shows a retry message with the code.
                if (response.resultStatus.equals("0000")) {
                    activityRef.get().hideLoading();
                } else {
                    activityRef.get().hideLoading();
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
                }
            } else {
                activityRef.get().hideLoading();
                if (OpenApi.getLastResponseCode() == -111) {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                } else {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.buttonBack:
            onBackPressed();
            break;
        case R.id.buttonPlayAndChange:
            // In Play mode the button asks the chime to play through previewSound, passing
            // eventType as its argument; in Change mode it saves the highlighted key with the
            // current volume string.
            if (buttonMode.equals("Play")) {
            	previewSound(eventType);
            } else if (buttonMode.equals("Change")){
            	saveSound(eventType, selectedSoundId, seekPosition);
            }
            break;
        }
    }
    
    private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap highlights the row, remembers its key, plays it on the phone and updates the
            // button, but saves nothing.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();

            ChimeSoundInfo sound = (ChimeSoundInfo) adapter.getItem(position);
            selectedSoundId = sound.key;

            // The key is mapped to a raw resource id by ChimeSoundList, which filterSounds made
            // sure knows every listed key.
            playSound(ChimeSoundList.getRawId(selectedSoundId));

            updateButtonLabel();
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            MyLog.log("SettingChimeSoundActivityOld", "onStopTrackingTouch");
            
            // Releasing the slider saves at once, using the saved key status.status rather than
            // selectedSoundId, so a highlighted but unsaved sound is not saved by a volume change.
            int soundRaw = seekBar.getProgress();
            MyLog.log("seek pos",  Integer.toString(soundRaw));
            seekPosition = Integer.toString(soundRaw);

	    	saveSound(eventType, status.status, seekPosition);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Snap the progress to steps of 10.
            progress = (int)Math.round(progress/10)*10;
            SettingChimeSoundActivityOld.this.seekBar.setProgress(progress );
        }
    };

    private void showErrorMessage(String message) {
        // Uses the app name as the dialog title.
        showErrorDialog(getString(R.string.app_name), message);
    }

    private void showErrorDialog(String title, String message) {
        // Errors raised while paused are dropped, not queued.
        if (paused) {
            return;
        }
        final MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming the dialog also finishes the activity, so every error shown here
                // closes this screen.
                finish();
            }
        };
        dialog.setContent(title, message);
        dialog.setOnConfirmListener(listener);
        dialog.show();
    }

    private void showLoading() {
        showLoadingMessage("");
    }

    private void showLoadingMessage(String message) {
        // Both helpers do nothing while paused.
        if (paused) {
            return;
        }
        MyProgressBar.showCircleProgress(this, progressView, message);
    }

    private void hideLoading() {
        if (paused) {
            return;
        }
        MyProgressBar.hide(this, progressView);
    }

    private void loadSoundList() {
        new LoadSoundListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class LoadSoundListTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivityOld> activityRef;

        LoadSoundListTask(SettingChimeSoundActivityOld activity) {
            activityRef = new WeakReference<SettingChimeSoundActivityOld>(activity);
        }

        OpenApiResponse response;
        @Override
        protected Integer doInBackground(Void... params) {
            if (activityRef.get().paused) {
                return 0;
            }
            // The ringtone list does not depend on chimeId; each chime and event type is then
            // narrowed by filterSounds.
            response = OpenApi.getRingtoneList();
            return 0;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showLoading();
        }
        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().paused) {
                return;
            }
            if (response != null) {
                // On success the indicator is not hidden here; loadStatus shows it again and
                // LoadStatusTask hides it when done.
                if (response.resultStatus.equals("0000")) {
                    activityRef.get().filterSounds(response.ringtones);
                    activityRef.get().loadStatus();
                } else {
                    activityRef.get().hideLoading();
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
                }
            } else {
                activityRef.get().hideLoading();
                if (OpenApi.getLastResponseCode() == -111) {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                } else {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
                }
            }
        }
    }

    private void loadStatus() {
        new LoadStatusTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class LoadStatusTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivityOld> activityRef;

        LoadStatusTask(SettingChimeSoundActivityOld activity) {
            activityRef = new WeakReference<SettingChimeSoundActivityOld>(activity);
        }

        OpenApiResponse response;
        @Override
        protected Integer doInBackground(Void... params) {
            // Polls once a second while chimeStatus.message is anything but "no", for at most 15
            // seconds, and returns -1 on timeout. Another status code or a null response ends the
            // loop at once with 0, and onPostExecute reports it.
            final long timeout = 15 * 1000;
            final long startTime = System.currentTimeMillis();
            while (!activityRef.get().paused) {
                if (System.currentTimeMillis() - startTime > timeout) {
                    return -1; // timeout
                }
                response = OpenApi.getRingtoneStatus(activityRef.get().chimeId, activityRef.get().eventType);
                if (response != null) {
                    if (response.resultStatus.equals("0000")) {
                        // For example, if the message is still not "no" after about 15 one-second
                        // polls, the next pass finds more than 15000 ms elapsed and returns -1.
                        if (!response.chimeStatus.message.equals("no")) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
            return 0;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showLoading();
        }
        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            // Hides the indicator before the paused check; hideLoading itself does nothing while
            // paused.
            activityRef.get().hideLoading();
            if (activityRef.get().paused) {
                return;
            }
            if (response != null) {
                // A timeout shows the network message even though the last response is present.
                if (result != -1) {
                    if (response.resultStatus.equals("0000")) {
                        // Stores the status, seeds the selection and volume only if they are still
                        // null, then lets restoreSelection sync the list, slider and button.
                        activityRef.get().status = response.chimeStatus;
                        if (activityRef.get().selectedSoundId == null) {
                            activityRef.get().selectedSoundId = activityRef.get().status.status;
                        }
                        if (activityRef.get().seekPosition == null) {
                        	activityRef.get().seekPosition = activityRef.get().status.time;
                        }
                        activityRef.get().restoreSelection();
                    } else {
                        activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
                    }
                } else {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                }
            } else {
                if (OpenApi.getLastResponseCode() == -111) {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                } else {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
                }
            }
        }
    }

    private void awaitSoundUpdate(String soundId) {
        new AwaitUpdateTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, soundId);
    }

    private static class AwaitUpdateTask extends AsyncTask<String, Void, Integer> {
        private final WeakReference<SettingChimeSoundActivityOld> activityRef;

        AwaitUpdateTask(SettingChimeSoundActivityOld activity) {
            activityRef = new WeakReference<SettingChimeSoundActivityOld>(activity);
        }

        String updateKey;
        OpenApiResponse response;
        @Override
        protected Integer doInBackground(String... params) {
            // The argument is the requestNo passed on by SaveSoundTask, not a sound key.
            updateKey = params[0];
            final long timeout = 15 * 1000;
            final long startTime = System.currentTimeMillis();
            while (!activityRef.get().paused) {
                if (System.currentTimeMillis() - startTime > timeout) {
                    return -1; // timeout
                }
                response = OpenApi.requestChangeStatus(updateKey);
                if (response != null) {
                    if (response.resultStatus.equals("0000")) {
                        // Keeps polling once a second while the update reports "updating", within
                        // the same 15-second limit as LoadStatusTask; any other update value,
                        // another status code or a null response stops the loop.
                        if (response.updateStatus.equals("updating")) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
            return 0;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showLoading();
        }
        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().hideLoading();
            if (activityRef.get().paused) {
                return;
            }
            if (response != null) {
                if (result != -1) {
                    if (response.resultStatus.equals("0000")) {
                        // res_success reloads the status, which makes the saved key match the
                        // highlighted one and turns the button back to Test Sound; res_fail and
                        // unknown values show the network message, and timeout shows the server
                        // timeout message.
                        if (response.updateStatus.equals("res_success")) {
                            activityRef.get().loadStatus();
                        } else if (response.updateStatus.equals("res_fail")) {
                            activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                        } else if (response.updateStatus.equals("timeout")) {
                            activityRef.get().showErrorMessage(activityRef.get().getString(R.string.reg_cam_input_ap_info_server_timeout));
                        } else {
                            activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                        }
                    } else {
                        activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
                    }
                } else {
                    // A result of -1 means the 15-second polling limit ran out while the update
                    // still reported "updating".
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                }
            } else {
                if (OpenApi.getLastResponseCode() == -111) {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_check_your_network));
                } else {
                    activityRef.get().showErrorMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
                }
            }
        }
    }
}
