/*
 * Plays one cloud event video in a fullscreen screen, and offers share, save-to-device and delete
 * actions for it. onResume runs LoadMediaTask, which downloads the clip to its cloud cache path if
 * it is missing; startPlayback then reads the clip's size and hands its URI to the video view.
 * Once the view is prepared, startPlaybackLoop polls until playback reports a duration, then sizes
 * the seek bar and starts the 300 ms progressRunnable. The play, pause, seek and stop helpers
 * share the playing, needsReload and paused flags, and the static resumePosition and
 * resumeSeekPending carry the position from onPause to the next onResume. ControlsHideTask hides
 * the landscape bars after about three idle seconds, and user actions reset hideCountdown to
 * postpone that.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torlavio.cloudfile.EventInfo;
import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyVideoView;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Listens for taps on the play/pause layout and on the back, share, delete and download buttons,
 * all routed through onClick.
 */
public class CloudVideoViewActivity extends Activity implements View.OnClickListener {

    /**
     * Its background is switched between the play and pause drawables so that the icon always
     * shows which action a tap will take.
     */
    private FrameLayout landPauseLayout;// 播放/暂停

    private SeekBar seekBar;
    private TextView curTimeView;// 現在の再生時間の表示
    private TextView totalTimeView;// 全体の再生時間の表示
    /**
     * Set while the video is meant to be running. progressRunnable moves the seek bar only when
     * this is true, and seekPlayback uses it to decide whether to pause again after seeking.
     */
    private boolean playing = false;

    /**
     * Keeps progressRunnable re-posting itself. onPause clears it, so the chain ends on its next
     * run.
     */
    private boolean timerRunning = false;
    /**
     * While true, resumePlayback and seekPlayback prepare the file again through startPlayback
     * instead of calling videoView.start. The polling loop clears it once playback is running.
     */
    private boolean needsReload = false; // only stop will cause this as true
    /**
     * True from onPause until onResume. While set it suppresses dialogs, ends the polling loop,
     * stops ControlsHideTask's countdown and keeps onPrepared from starting the loop.
     */
    private boolean paused = false;

    private MyVideoView videoView;
    private String totalTimeText;
    /**
     * Length in milliseconds, read by the polling loop. startTimer uses it to build the total-time
     * text.
     */
    private long duration;

    /**
     * Set by the video error listener. The polling loop stops retrying once it sees this flag.
     */
    private boolean errorOccurred = false;

    /**
     * When true, the polling loop hides the progress view and finishes the activity.
     */
    private boolean finished = false;

    private View progressView;
    /**
     * Static, so the saved millisecond position outlives this activity instance. onPause writes
     * it, and onResume and startTimer read it.
     */
    public static int resumePosition = 0;
    /**
     * Static flag meaning onResume should reload the clip at resumePosition and leave it paused.
     * startTimer clears it after showing that position.
     */
    public static boolean resumeSeekPending = false;

    /**
     * Comes from the "key_eventinfo" intent extra and supplies the file paths, the ids and the
     * title data. When it is null, LoadMediaTask returns -1 and startPlayback returns 1.
     */
    private EventInfo eventInfo = null;

    // auto hide the controls in certain period
    private boolean controlsTimerActive = false;
    /**
     * One-second ticks counted by ControlsHideTask. Setting it back to 0 from a user action
     * restarts the three-tick wait of a task that is still running.
     */
    private int hideCountdown = 0;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted through it
     * run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Runs every 300 ms while timerRunning is set. If the position is still below the seek bar
     * maximum and the view is playing, it mirrors that position; otherwise it treats the clip as
     * ended. For example, with a maximum of 15000 and cur 15000, it calls stopPlayback and shows
     * 0:00.
     */
    private Runnable progressRunnable = new Runnable() {
        public void run() {
            if (timerRunning) {
                if (playing) {
                    int cur = videoView.getCurrentPosition();
                    MyLog.debug("CloudVideoViewActivity", "cur:" + cur + " total :" + seekBar.getMax() + " isPlaying:" + videoView.isPlaying());
                    if (cur < seekBar.getMax() && videoView.isPlaying()) {
                        seekBar.setProgress(cur);
                        updateTimeText(cur);
                    } else {
                        stopPlayback();

                        updateTimeText(0);
                    }
                }

                // looping
                handler.postDelayed(progressRunnable, 300);
            }
        }
    };

    /**
     * Pauses the video while the thumb is dragged and seeks live as it moves. On release it seeks
     * to the final position and starts a new hide countdown.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            MyLog.debug("CloudVideoViewActivity", "onStopTrackingTouch");

            int pos = seekBar.getProgress();
            MyLog.debug("seek pos", Integer.toString(pos));

            showControlsAndHideLater();
            seekPlayback(pos);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Disable hiding the controls
            controlsTimerActive = false;
            // Pausing here keeps the video from moving the bar under the user's finger while
            // dragging.
            pausePlayback();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress calls from progressRunnable also trigger this callback with fromUser
            // false. Filtering on fromUser stops the code from seeking in response to its own
            // updates.
            if (fromUser) {
                MyLog.debug("seek pos", Integer.toString(progress));

                // Reset the countdown
                hideCountdown = 0;

                updateTimeText(progress);
                // Playback was paused when tracking started, so seekPlayback only moves the frame
                // and leaves the video paused.
                seekPlayback(progress);
            }
        }

    };

    /**
     * Passes download progress from MyFn to the progress view. Both callbacks set the same bar
     * value.
     */
    private MyFn.ProgressListener downloadCallback = new MyFn.ProgressListener() {

        @Override
        public void onDownloadProgress(int level) {
            showDownloadProgress(level);
        }

        @Override
        public void onProgress(int level) {
            showProgressIndicator(level);
        }

    };

    /**
     * Deletes the event on the server through OpenApi.deleteEvent, using the event's time and id,
     * on a pool thread. The weak reference keeps the pending task from holding the activity in
     * memory.
     */
    private static class DeleteFileTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<CloudVideoViewActivity> activityRef;
        OpenApiResponse response;

        DeleteFileTask(CloudVideoViewActivity activity) {
            this.activityRef = new WeakReference<CloudVideoViewActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showLoading();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The returned Integer is ignored. onPostExecute judges the outcome from the stored
            // response only.
            response = OpenApi.deleteEvent(activityRef.get().eventInfo.time, activityRef.get().eventInfo.id);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The activity may have been collected by the time the task ends, so nothing is
            // updated in that case.
            if (activityRef.get() == null)
                return;
            activityRef.get().hideProgress();

            if (response != null && response.resultStatus != null) {
                String resultStatus = response.resultStatus;

                // A status of "0000" counts as success. The local file at getCloudImagePrefix is
                // removed if present, result code 3 goes back to the caller, and the confirmation
                // dialog finishes the screen when OK is tapped.
                if (resultStatus.equals("0000")) {
                    String path = activityRef.get().eventInfo.getCloudImagePrefix();
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    activityRef.get().setResult(3);
                    activityRef.get().showMessage(R.string.cloud_image_deleted, true);
                } else {
                    // Any other status is appended after " w: " and the screen stays open.
                    activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again) + " w: " + response.resultStatus, false);
                }
            } else {
                // With no usable response, a last response code of -111 shows the network-check
                // message. Any other code is appended after " h:".
                if (OpenApi.getLastResponseCode() == -111) {
                    activityRef.get().showMessage(R.string.common_check_your_network, false);
                } else {
                    activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode(), false);
                }
            }
        }
    }


    /**
     * Uses the shared thread pool rather than the default serial executor, so it can run while a
     * ControlsHideTask is still sleeping.
     */
    private void deleteCloudFile() {
        new CloudVideoViewActivity.DeleteFileTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Guard that allows only one message dialog at a time. The OK button or the back key clears
     * it.
     */
    private boolean dialogShowing = false;

    /**
     * Stops both timers first, then decides whether the current position is worth restoring when
     * the screen returns.
     */
    @Override
    protected void onPause() {
        MyLog.debug("CloudVideoViewActivity", "onPause");
        paused = true;

        timerRunning = false;
        controlsTimerActive = false;

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        hideProgress();

        if (videoView == null) {
            MyLog.debug("CloudVideoViewActivity", "onPause, mVideoView is null");
            super.onPause();
            return;
        }
        // A positive duration means the clip was prepared. A position short of the seek bar
        // maximum, or a flag already pending, saves the position and pauses; a clip at its end is
        // stopped instead. For example, max 20000 and position 8000 give resumePosition 8000.
        int duration = videoView.getDuration();
        if (duration > 0 ) {
            if (videoView.getCurrentPosition() < seekBar.getMax())
                resumeSeekPending = true;

            if (resumeSeekPending) {
                resumePosition = videoView.getCurrentPosition();
                MyLog.debug("CloudVideoViewActivity", "onPause, pos_on_setting : " + String.valueOf(resumePosition));

                pausePlayback();
            } else {
                videoView.stopPlayback();
            }
        } else {
            MyLog.debug("CloudVideoViewActivity", "onPause, duration : " + String.valueOf(duration));
        }

        super.onPause();
    }

    /**
     * On first entry the static flag is normally false, so the clip is loaded and played from the
     * start.
     */
    @Override
    protected void onResume() {
        MyLog.debug("CloudVideoViewActivity", "onResume");
        super.onResume();

        paused = false;

        // Prepares the clip again at the saved position and pauses. The polling loop then seeks
        // and pauses once more after prepare, so the clip waits at resumePosition for the play
        // button.
        if (resumeSeekPending) {
            startPlayback(true, resumePosition);
            videoView.seekTo(resumePosition);
            pausePlayback();
        } else {
            loadMedia(false, true);
        }
    }

    /**
     * The two flags travel as AsyncTask parameters, share first and play second, matching
     * params[0] and params[1].
     */
    private void loadMedia(boolean share, boolean play) {
        new LoadMediaTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, share, play);
    }

    /**
     * On a pool thread, makes sure the clip exists in the local cloud cache. On the UI thread it
     * then plays it, shares it or reports, depending on the flags it was given.
     */
    private static class LoadMediaTask extends AsyncTask<Boolean, Void, Integer> {

        private final WeakReference<CloudVideoViewActivity> activityRef;
        boolean shareAfter;
        boolean playAfter;

        LoadMediaTask(CloudVideoViewActivity activity) {
            this.activityRef = new WeakReference<CloudVideoViewActivity>(activity);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(Boolean... params) {
            shareAfter = params[0];
            playAfter = params[1];

            if (activityRef.get().eventInfo == null) {
                return -1;
            }

            String path = activityRef.get().eventInfo.getCloudVideoPath();

            File file = new File(path);

            // The download happens only when the cached file is missing, so later plays and shares
            // reuse it. A download result that is not successful ends the task with -1.
            if (!file.exists()) {
                activityRef.get().showDownloadingText(activityRef.get().getString(R.string.cloud_image_downloading));

                if (!MyFn.downloadFile(0, activityRef.get().eventInfo, "Movie", path, activityRef.get().downloadCallback).success) {
                    return -1;
                }
                MyLog.debug("CloudVideoViewActivity", "index: " + 0 + " done download");
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            activityRef.get().hideProgress();

            // playAfter is checked before shareAfter, so a call with both flags set plays and does
            // not share.
            if (result == 0) {
                if (playAfter) {
                    int code = activityRef.get().startPlayback(false, 0);
                    // A nonzero code from startPlayback is shown and finishes the screen on OK. On
                    // success, the spinner stays up until the polling loop sees the clip start.
                    if (code != 0) {
                       activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again) + " code : " + code, true);
                    } else {
                        activityRef.get().showLoading();
                        activityRef.get().landPauseLayout.setBackgroundResource(R.drawable.landscape_button_pause);
                    }
                } else if (shareAfter) {
                    // Shares the cached file through the app's FileProvider authority as a content
                    // URI. Events with level 2 are typed video/mp4, and all others image/jpg.
                    String path = activityRef.get().eventInfo.getCloudVideoPath();
                    Uri imageUri = FileProvider.getUriForFile(activityRef.get(), "com.torlavio.remobell.provider", new File(path));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.setType(activityRef.get().eventInfo.level == 2 ? "video/mp4" : "image/jpg");
                    activityRef.get().startActivity(Intent.createChooser(intent, ""));
                } else {
                    // With neither flag set, it shows the same save message that copyFile shows.
                    activityRef.get().showErrorDialog(activityRef.get().getString(R.string.cloud_image_msg_save), false);
                }
            } else {
                // A failed download or a missing event shows a retry message and leaves the screen
                // on OK.
                activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again), true);
            }
        }
    }


    /**
     * Returns 0 once the view has the clip. A nonzero code names the failed step: for example 1
     * with no event, 5 or 6 when the retriever cannot open the file, and 7 when the size metadata
     * is not numeric. It does not itself start the timers; onPrepared does that.
     */
    private int startPlayback(boolean seek, final int pos) {
        if (eventInfo == null) {
            return 1;
        }

        String url = eventInfo.getCloudVideoPath();

        MyLog.debug("CloudVideoViewActivity", "url:" + url + ", seek : " + String.valueOf(seek) + ", pos : " + String.valueOf(pos));

        if (url == null) {
            return 2;
        }

        Uri uriVideo;
        try {
            uriVideo = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }
        if (uriVideo.equals("")) {
            return 4;
        }

        // The retriever is used only to read the width and height before the URI goes to the view,
        // and it is released on every path.
        MediaMetadataRetriever mdRet = new MediaMetadataRetriever();
        try {
            mdRet.setDataSource(this, uriVideo);
        } catch (java.lang.IllegalArgumentException e) {
            e.printStackTrace();
            releaseRetriever(mdRet);
            return 5;
        } catch (java.lang.RuntimeException e) {
            e.printStackTrace();
            releaseRetriever(mdRet);
            return 6;
        }

        int width;
        int height;

        String widthStr = mdRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightStr = mdRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        releaseRetriever(mdRet);

        // A missing metadata key returns null, which parseInt also rejects with
        // NumberFormatException, so both cases end with code 7.
        try {
            width = Integer.parseInt(widthStr);
            height = Integer.parseInt(heightStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 7;
        }

        videoView.setVideoSize(width, height);
        videoView.setVideoURI(uriVideo);
        videoView.requestFocus();

        // Starts the video as soon as it is prepared. The polling loop, which carries the seek
        // request and position, begins only if the screen is not paused.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                MyLog.debug("CloudVideoViewActivity", "VideoView onPrepared");
                videoView.start();
                if (!paused) {
                    startPlaybackLoop(seek, pos);
                }
            }
        });
        // Returning true marks the error as handled, so this dialog replaces the video view's own
        // error report. The dialog then finishes the screen on OK.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MyLog.debug("CloudVideoViewActivity", "VideoView onError what:" + what + " extra:" + extra);

                errorOccurred = true;

                showErrorDialog(getString(R.string.common_try_again) + " what:" + what + " extra:" + extra, true);

                return true;
            }
        });

        return 0;
    }

    /**
     * Orientation is only logged here. Both bars are shown in either orientation, and the hide
     * task later hides them only in landscape.
     */
    private void updateLandscapeLayout() {
        int cur = this.getResources().getConfiguration().orientation;

        if (cur == Configuration.ORIENTATION_PORTRAIT) {
            MyLog.debug("CloudVideoViewActivity", "ORIENTATION_PORTRAIT");
        } else {
            MyLog.debug("CloudVideoViewActivity", "ORIENTATION_LANDSCAPE");
        }
        findViewById(R.id.layoutLandTitle).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutLandControl).setVisibility(View.VISIBLE);

        // And hide it later
        showControlsAndHideLater();
    }

    /**
     * Leaves progressRunnable looping, but with playing cleared it stops moving the bar.
     */
    private void pausePlayback() {
        MyLog.debug("CloudVideoViewActivity", "mediaPlayerPause");

        videoView.pause();
        playing = false;

        landPauseLayout.setBackgroundResource(R.drawable.landscape_button_play);
    }

    /**
     * After stopPlayback the view no longer holds the clip, so it is prepared again and the
     * spinner shows until the polling loop runs. When seek is true, that loop jumps to pos and
     * pauses. playing is set at once, before the clip is ready.
     */
    private void resumePlayback(boolean seek, int pos) {
        MyLog.debug("CloudVideoViewActivity", "mediaPlayerResume");

        if (needsReload) {
            startPlayback(seek, pos);
            showLoading();
        } else {
            videoView.start();
        }
        playing = true;

        landPauseLayout.setBackgroundResource(R.drawable.landscape_button_pause);
    }

    /**
     * After a stop, the seek goes through a full reload. Otherwise it moves within the loaded clip
     * and keeps the play state: a paused video is paused again after seekTo.
     */
    private void seekPlayback(int pos) {
        MyLog.debug("CloudVideoViewActivity", "mediaPlayerSeek");

        if (needsReload) {
            resumePlayback(true, pos);
        } else {
            boolean wasPlaying = playing;

            playing = false;

            videoView.seekTo(pos);

            if (wasPlaying) {
                playing = true;
            } else {
                videoView.pause();
            }
        }
    }

    /**
     * Called by progressRunnable at the end of the clip. It releases the clip, marks it for
     * reload, rewinds the bar to 0 and shows the play icon. toggleControls flips the landscape
     * bars, so hidden bars reappear at the end.
     */
    private void stopPlayback() {
        MyLog.debug("CloudVideoViewActivity", "mediaPlayerStop");

        videoView.stopPlayback();
        playing = false;

        needsReload = true;

        seekBar.setProgress(0);

        /* update in UI thread */
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                toggleControls();

                landPauseLayout.setBackgroundResource(R.drawable.landscape_button_play);
            }
        });

    }

    private void setSeekProgress(int pos) {
        seekBar.setProgress(pos);
        updateTimeText(pos);
    }

    /**
     * Builds "camera category - time". The category comes from eventInfo.type (PIR, BELL, LIVE,
     * PIR2 or VMOT) together with the title letter M, A, D or E; PIR2 adds " 2", and other
     * combinations leave the category empty. For example, camera "Front", BELL and A give "Front "
     * plus the answered-ring text, then " - " and the time.
     */
    private void updateTitle() {

        TextView textView = (TextView) findViewById(R.id.tv_title);

        String catePart = "";
        String timePart = "";
        String camPart = "";

        String txtResult = "";

        if(eventInfo!=null) {
            String camName = OpenApi.getCameraName(eventInfo.camId);
            String type = eventInfo.title;
            String newest = eventInfo.type;

            if (newest.equalsIgnoreCase("PIR")) {
                if (type.equalsIgnoreCase("M")) {
                    catePart = getString(R.string.cloud_list_cloud_type_missed_motion);
                } else if (type.equalsIgnoreCase("A")) {
                    catePart = getString(R.string.cloud_list_cloud_type_answered_motion);
                } else if (type.equalsIgnoreCase("D")) {
                    catePart = getString(R.string.cloud_list_cloud_type_declined_motion);
                } else if (type.equalsIgnoreCase("E")) {
                    catePart = getString(R.string.cloud_list_cloud_type_motion);
                }
            } else if (newest.equalsIgnoreCase("BELL")) {
                if (type.equalsIgnoreCase("M")) {
                    catePart = getString(R.string.cloud_list_cloud_type_missed_ring);
                } else if (type.equalsIgnoreCase("A")) {
                    catePart = getString(R.string.cloud_list_cloud_type_answered_ring);
                } else if (type.equalsIgnoreCase("D")) {
                    catePart = getString(R.string.cloud_list_cloud_type_declined_ring);
                } else if (type.equalsIgnoreCase("E")) {
                    catePart = getString(R.string.cloud_list_cloud_type_missed_ring);
                }
            } else if (newest.equalsIgnoreCase("LIVE")) {
                catePart = getString(R.string.cloud_list_cloud_type_live_view);
            } else if (newest.equalsIgnoreCase("PIR2")) {
                if (type.equalsIgnoreCase("M")) {
                    catePart = getString(R.string.cloud_list_cloud_type_missed_motion) + " 2";
                } else if (type.equalsIgnoreCase("A")) {
                    catePart = getString(R.string.cloud_list_cloud_type_answered_motion) + " 2";
                } else if (type.equalsIgnoreCase("D")) {
                    catePart = getString(R.string.cloud_list_cloud_type_declined_motion) + " 2";
                } else if (type.equalsIgnoreCase("E")) {
                    catePart = getString(R.string.cloud_list_cloud_type_motion) + " 2";
                }
            } else if (newest.equalsIgnoreCase("VMOT")) {
                if (type.equalsIgnoreCase("M")) {
                    catePart = getString(R.string.cloud_list_cloud_type_missed_video_motion);
                } else if (type.equalsIgnoreCase("A")) {
                    catePart = getString(R.string.cloud_list_cloud_type_answered_video_motion);
                } else if (type.equalsIgnoreCase("D")) {
                    catePart = getString(R.string.cloud_list_cloud_type_declined_video_motion);
                } else if (type.equalsIgnoreCase("E")) {
                    catePart = getString(R.string.cloud_list_cloud_type_video_motion);
                }
            }

            // The pattern produces, for example, "at 3:07PM", and the replacements turn it into
            // "at 3:07pm".
            timePart = eventInfo.formatTime("MMM d 'at' h:mma").replace("AM", "am").replace("PM", "pm");

            camPart = camName;

            // Each part is added only when non-empty, so a missing time drops the " - " separator
            // as well.
            if (camPart != null && !camPart.isEmpty()) {
                txtResult += camPart;
            }

            if (catePart != null && !catePart.isEmpty()) {
                txtResult += " ";
                txtResult += catePart;
            }

            if (timePart != null && !timePart.isEmpty()) {
                txtResult += " - ";
                txtResult += timePart;
            }
        }

        textView.setText(txtResult);
    }

    /**
     * Both this and showDownloadProgress set the same bar value. This one is reached through the
     * callback's onProgress.
     */
    private void showProgressIndicator(int progress) {
        MyProgressBar.setProgressValue(this, progressView, progress);
    }

    private void hideProgress() {
        MyProgressBar.hide(this, progressView);
    }

    private void showDownloadProgress(int progress) {
        MyProgressBar.setProgressValue(this, progressView, progress);
    }

    /**
     * On yes, the dialog is dismissed before DeleteFileTask starts. Cancel only dismisses it.
     */
    private void confirmDelete() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        View.OnClickListener yesListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteCloudFile();
            }

        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        final String msg_delete_remote_file = getString(R.string.cloud_image_confirm_delete);

        dialog.setMessage(getString(R.string.app_name), msg_delete_remote_file);
        dialog.setButtons(R.string.yes, R.string.cancel);
        dialog.setListeners(yesListener, cancelListener);
        dialog.show();
    }

    /**
     * On yes, copies the cached cloud download to the event's local video path through copyFile,
     * on the UI thread.
     */
    private void confirmSave() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        View.OnClickListener yesListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String srcPath = eventInfo.getCloudVideoPath();
                String dstPath = eventInfo.getLocalVideoPath();
                copyFile(srcPath, dstPath);
            }

        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        final String msg_save_local_file = getString(R.string.cloud_image_confirm_save);

        dialog.setMessage(getString(R.string.app_name), msg_save_local_file);

        dialog.setButtons(R.string.yes, R.string.cancel);

        dialog.setListeners(yesListener, cancelListener);

        dialog.show();
    }

    private void showMessage(int id, final boolean finishOnOk) {
        showErrorDialog(getString(id), finishOnOk);
    }

    /**
     * Returns early while paused or while another dialog is up, so the message is dropped, not
     * queued. With finishOnOk, both OK and the back key leave the screen through onBackPressed.
     */
    private void showErrorDialog(String msg, final boolean finishOnOk) {
        if (paused)
            return;
        if (dialogShowing)
            return;
        dialogShowing = true;

        final MessageDialog messageDiag = new MessageDialog(this);

        View.OnClickListener okListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogShowing = false;

                messageDiag.dismiss();
                if (finishOnOk)
                    onBackPressed();
            }
        };

        messageDiag.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogShowing = false;
                    if (finishOnOk)
                        onBackPressed();
                }
                // Returning false lets the back key still reach the dialog's default handling.
                return false;
            }
        });

        messageDiag.setMessage(getString(R.string.app_name), msg);

        messageDiag.setOkListener(okListener);

        messageDiag.show();
    }

    private void showControlsAndHideLater() {
        new ControlsHideTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Counts up to three one-second ticks on a pool thread, stopping early if controlsTimerActive
     * is cleared or the screen pauses. Each reset of hideCountdown adds time; for example, a reset
     * after tick 2 gives three more seconds. Several tasks can share these fields at once.
     */
    private static class ControlsHideTask extends AsyncTask<Void, Void, Integer> {

        private final WeakReference<CloudVideoViewActivity> activityRef;

        ControlsHideTask(CloudVideoViewActivity activity) {
            this.activityRef = new WeakReference<CloudVideoViewActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
            // Set before the background loop starts, so a toggle or seek that clears it afterwards
            // stops the loop and cancels the hide.
            activityRef.get().controlsTimerActive = true;

            // reset the counter
            activityRef.get().hideCountdown = 0;

        }

        @Override
        protected Integer doInBackground(Void... params) {
            while (activityRef.get().controlsTimerActive && activityRef.get().hideCountdown < 3 && !activityRef.get().paused) {
                activityRef.get().hideCountdown++;
                try {
                    Thread.sleep(1000);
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
            if (activityRef.get().paused) {
                return;
            }
            // A cleared flag means a toggle or a seek took over, so the bars stay as they are.
            if (!activityRef.get().controlsTimerActive) {
                return;
            }

            // Only landscape hides the bars. In portrait the countdown runs but changes nothing.
            if (activityRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activityRef.get().findViewById(R.id.layoutLandTitle).setVisibility(View.INVISIBLE);
                activityRef.get().findViewById(R.id.layoutLandControl).setVisibility(View.INVISIBLE);
            }
            activityRef.get().controlsTimerActive = false;
        }
    }


    private void showLoading() {
        showLoadingText("");
    }

    /**
     * Spinner style, used while preparing or deleting. showDownloadingText switches to bar style
     * for the download.
     */
    private void showLoadingText(String msg) {
        MyProgressBar.showCircleProgress(this, progressView, msg);
    }

    private void showDownloadingText(String msg) {
        MyProgressBar.ProgressStyle bar = MyProgressBar.ProgressStyle.enum_bar;
        MyProgressBar.showProgress(this, progressView, bar, msg);
    }

    /**
     * Runs on the UI thread. Each branch of the while loop returns, so each run makes one check
     * and then re-posts itself every 300 ms until both the duration and the position are positive.
     * It then sizes the bar, sets playing, clears needsReload and starts the timer. It ends early
     * on finished, paused, a negative duration or an error.
     */
    private void startPlaybackLoop(boolean seek, int pos) {

        MyLog.debug("CloudVideoViewActivity", "start");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                while (true) {

                    if (finished) {
                        hideProgress();
                        finish();

                        return;
                    } else if (paused) {
                        hideProgress();

                        return;
                    }

                    duration = videoView.getDuration();

                    int cur = videoView.getCurrentPosition();

                    MyLog.debug("CloudVideoViewActivity", "duration:" + duration + " cur:" + cur);

                    if (duration > 0 && cur > 0) {
                        MyLog.debug("CloudVideoViewActivity", "start~~~~~");

                        // The bar maximum is the duration in milliseconds; for example, 12345 ms
                        // gives a maximum of 12345.
                        int endPos = (int) (duration - 0);
                        int viewPos = 0;

                        seekBar.setMax(endPos);
                        seekBar.setProgress(viewPos);

                        updateTimeText(viewPos);

                        playing = true;
                        needsReload = false;

                        hideProgress();

                        startTimer();

                        // Used after a reload for a seek or resume. The clip jumps to pos and
                        // pauses, then the bar and text are set to pos.
                        if (seek) {
                            // Reset the countdown
                            hideCountdown = 0;

                            MyLog.debug("CloudVideoViewActivity", "isSeek:" + seek + " pos:" + pos);
                            seekPlayback(pos);
                            pausePlayback();

                            setSeekProgress(pos);
                        }


                        return;

                    } else {
                        if (duration < 0 || errorOccurred) {
                            hideProgress();

                            return;
                        }

                        // Poll again later without blocking the UI thread.
                        handler.postDelayed(this, 300);
                        return;
                    }
                }
            }
        });

    }

    /**
     * Formats the total length as m:ss in GMT so that a millisecond count reads as elapsed time;
     * for example, 75000 ms gives "1:15". It then shows either the restored position or 0:00 and
     * starts progressRunnable.
     */
    private void startTimer() {

        MyLog.debug("CloudVideoViewActivity", "startTimer");

        timerRunning = true;

        SimpleDateFormat formatter = new SimpleDateFormat("m:ss");

        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        long end = duration;
        long start = 0;
        totalTimeText = formatter.format(new Date((end - start)));

        if (resumeSeekPending) {
            resumeSeekPending = false;

            setSeekProgress(resumePosition);

        } else {
            updateTimeText(0);
        }

        handler.postDelayed(progressRunnable, 300);
    }

    /**
     * Has an effect only in landscape. Hiding the bars clears the hide timer, and showing them
     * starts a new three-second countdown.
     */
    private void toggleControls() {

        int orien = this.getResources().getConfiguration().orientation;

        if (orien == Configuration.ORIENTATION_LANDSCAPE) {
            if (findViewById(R.id.layoutLandControl).getVisibility() == View.VISIBLE) {
                findViewById(R.id.layoutLandTitle).setVisibility(View.INVISIBLE);
                findViewById(R.id.layoutLandControl).setVisibility(View.INVISIBLE);

                controlsTimerActive = false;

            } else {
                findViewById(R.id.layoutLandTitle).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutLandControl).setVisibility(View.VISIBLE);

                // Hide it in 3 seconds
                showControlsAndHideLater();

            }
        }

    }

    /**
     * Uses the same m:ss format as the total and truncates to whole seconds; for example, 4500 ms
     * gives "0:04". It also rewrites the total each time.
     */
    private void updateTimeText(int position) {

        SimpleDateFormat formatter = new SimpleDateFormat("m:ss");

        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        long start = 0;
        String curtext = formatter.format(new Date((position - start)));

        curTimeView.setText(curtext);
        totalTimeView.setText(totalTimeText);

    }

    /**
     * Swallows release failures, so cleanup never replaces the step-specific code that
     * startPlayback returns.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void closeQuietly(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the destination already exists, it only repeats the saved message. Otherwise it copies
     * the whole file in one FileChannel transfer, deletes a partial copy on an I/O error, and has
     * the media scanner index the new file.
     */
    public void copyFile(String src, String dst) {
        File filesrc = new File(src);
        File filedst = new File(dst);

        if (filedst.exists()) {
            showMessage(R.string.cloud_image_msg_save, false);
            return;
        }

        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(filesrc);
            outStream = new FileOutputStream(filedst);
        } catch (FileNotFoundException e) {

            e.printStackTrace();

            // Nothing to copy from or to
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return;
        }

        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();

        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);

            inStream.close();
            outStream.close();
        } catch (IOException e) {

            e.printStackTrace();

            closeQuietly(inStream);
            closeQuietly(outStream);
            filedst.delete();
            showErrorDialog(getString(R.string.common_try_again), false);
            return;
        }

        // Asks the media scanner to index the copy so that other apps can see the saved video.
        MediaScannerConnection.scanFile(this, new String[]{dst}, null, null);

        // Shown only after the transfer completed.
        showMessage(R.string.cloud_image_msg_save, false);
    }

    /**
     * Sets fullscreen before the layout is inflated and wires up the views and listeners. Playback
     * itself starts in onResume, which follows onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MyLog.debug("CloudVideoViewActivity", "onCreate");

        /* make fullscreen current activity */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_cloud_video_view);

        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));

        progressView = findViewById(R.id.layoutProgress);

        MyProgressBar.styleProgressCircle(this, progressView);

        // The event comes from the intent; a null value leads to the failure codes in
        // LoadMediaTask and startPlayback.
        eventInfo = (EventInfo) getIntent().getSerializableExtra("key_eventinfo");

        landPauseLayout = (FrameLayout) findViewById(R.id.layoutLandPause);


        landPauseLayout.setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_download).setOnClickListener(this);

        seekBar = (SeekBar) findViewById(R.id.seekBarLand);
        seekBar.setOnSeekBarChangeListener(seekListener);

        curTimeView = (TextView) findViewById(R.id.tv_cur_time);
        totalTimeView = (TextView) findViewById(R.id.tv_total_time);

        videoView = (MyVideoView) findViewById(R.id.videoView1);

        // Each touch toggles the landscape bars. Returning false leaves the touch for the view's
        // own handling.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                toggleControls();
                return false;
            }
        });

        updateTitle();
        updateLandscapeLayout();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.layoutLandPause: {
                MyLog.debug("CloudVideoViewActivity", "onClick pause");

                // Reset the countdown
                hideCountdown = 0;

                // The play/pause tap resumes through resumePlayback, so after a stop it reloads
                // the clip from position 0.
                if (playing) {
                    pausePlayback();
                } else {
                    resumePlayback(false, 0);
                }
            }
            break;

            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_download:
                confirmSave();
                break;

            case R.id.btn_delete:
                // Delete and share pause first so the video does not keep running behind the
                // dialog or the chooser. Share also downloads the clip if it is not yet cached.
                pausePlayback();

                confirmDelete();
                break;

            case R.id.btn_share:
                pausePlayback();

                loadMedia(true, false);
                break;
        }
    }

    /**
     * Re-shows the bars and restarts the hide countdown whenever this callback is delivered for a
     * configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        MyLog.debug("CloudVideoViewActivity", "onConfigurationChanged");

        updateLandscapeLayout();
    }
}
