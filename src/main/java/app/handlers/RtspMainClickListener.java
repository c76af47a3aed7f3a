/*
 * Handles button taps on the RTSP screen; the mode fixed at construction selects the action. Mode
 * 0 toggles the microphone, 1 the speaker and 2 dewarp, which also saves the choice. Mode 3 flips
 * the orientation. Modes 4 and 6 finish the screen, and mode 5 clears isAccepted, finishes and
 * sends a reply. Any other mode sets isAccepted, swaps the bottom layouts, starts audio playback
 * when a codec is configured, toggles the microphone and sends a reply. State lives in the shared
 * RtspMainActivity: its surface view, binding, atomic flags and intent extras.
 */
package app.handlers;

import android.util.Log;
import android.view.View;

import app.build.AppContextHolder;
import app.build.AppLog;
import app.build.DebugFlags;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.rtsp.widget.RtspSurfaceView;

import app.databinding.LivePlayerBaseBinding;

import app.prefs.CountryEnabledPrefsLoader;
import app.prefs.LoginPreferenceRepository;

import app.render.AudioPlaybackThread;

import kotlinx.coroutines.Dispatchers;
import app.async.CoroutineLauncher;

public final class RtspMainClickListener implements View.OnClickListener {
    public final int mode;
    public final RtspMainActivity activity;
    public RtspMainClickListener(RtspMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Target orientation for mode 3; 1 requests portrait unless the branch below changes it.
        int newo=1;
        RtspMainActivity activity = this.activity;

        switch (mode) {
            case 0:{
                int defaultValue = RtspMainActivity.defaultValue;
                this.activity.toggleMicButton();
                break;
            }
            case 1:{
                int defaultValue = RtspMainActivity.defaultValue;
                AppLog.log("RtspMainActivity", "setSpeakerUI");
                AppLog.log("RtspMainActivity", "Speaker isSelected: " + view.isSelected());
                // The running flag follows the selection before the flip below: a selected view
                // sets running to true and then becomes unselected, and an unselected view sets it
                // to false and becomes selected.
                if (view.isSelected()) {
                    AppUtils.logBool("true: ", "RtspMainActivity", view.isSelected());
                    activity.rtspSurface.running = true;
                } else {
                    AppUtils.logBool("false: ", "RtspMainActivity", view.isSelected());
                    RtspSurfaceView rtspSurfaceView = activity.rtspSurface;
                    rtspSurfaceView.running = false;
                }
                view.setSelected(view.isSelected() ^ true);
                break;
            }
            case 2:{
                int defaultValue = RtspMainActivity.defaultValue;
                AppLog.log("RtspMainActivity", "setDewarpUI");
                AppLog.log("RtspMainActivity", "Dewarp isSelected: " + view.isSelected());
                String msgCamModel = String.valueOf(activity.getIntent().getStringExtra("msg_cam_model"));
                // Calibration gets the state after the flip below: a selected view passes false
                // and becomes unselected.
                if (view.isSelected()) {
                    AppUtils.logBool("true: ", "RtspMainActivity", view.isSelected());
                    activity.applyModelCalibration(msgCamModel, false);
                } else {
                    AppUtils.logBool("false: ", "RtspMainActivity", view.isSelected());
                    activity.applyModelCalibration(msgCamModel, true);
                }
                view.setSelected(view.isSelected() ^ true);

                // Read after the flip, so the saved flag matches the new dewarp state.
                boolean dewarpSelected = view.isSelected();
                String camId = String.valueOf(activity.getIntent().getStringExtra("msg_camId"));
                MyApplication application = MyApplication.instance;
                MyApplication appContext = AppContextHolder.getInstance();
                String serverUrl = appContext.resolveServerType();
                // Stays empty when the server URL matches none of the cases below.
                String servertype = "";
                // Maps the configured server URL to its region label
                switch (serverUrl) {
                    case "https://was-kor.doorbell.example:8443/HT/WAS":
                        servertype = "KOR";
                        break;
                    case "https://was-usa.doorbell.example:8443/HT/WAS":
                        servertype = "USA";
                        break;
                    case "https://wasdev-kor.doorbell.example:8443/HT/WAS":
                        servertype = "KOR DEV";
                        break;
                    case "https://wasdev-usa.doorbell.example:8443/HT/WAS":
                        servertype = "USA DEV";
                        break;
                }
                LoginPreferenceRepository prefs = appContext.prefs;
                // servertype is reassigned inside the switch, so it is copied into an effectively
                // final local that the lambda can capture, as Java requires.
                String serverType = servertype;
                boolean enabled = dewarpSelected;
                // Runs CountryEnabledPrefsLoader with the region label, preferences, camera id and
                // new dewarp flag on the IO dispatcher through CoroutineLauncher.
                CoroutineLauncher.runBlockingOn(Dispatchers.getIO(), (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> new CountryEnabledPrefsLoader(serverType, prefs, camId, enabled).invoke((kotlin.coroutines.Continuation) cont));
                break;
            }
            case 3: {
                int defaultValue = RtspMainActivity.defaultValue;
                // Configuration orientation 1 (portrait) requests 0 (landscape), 2 (landscape)
                // keeps the default 1 (portrait), and any other value gives -1 (unspecified).
                int i = activity.getResources().getConfiguration().orientation;
                if (i == 1) {
                    newo = 0;
                } else if (i != 2) {
                    newo =-1;
                }
                activity.setRequestedOrientation(newo);
                break;
            }
            case 4 :{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.finish();
                break;
            }
            case 5:{
                int defaultValue = RtspMainActivity.defaultValue;
                // isAccepted is cleared before finish and sendReply, so the reply goes out with
                // isAccepted false; finish does not stop the rest of this method.
                activity.isAccepted.set(false);
                activity.finish();
                activity.sendReply();
                break;
            }
            case 6 :{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.finish();
                break;
            }
            default:{
                int defaultValue = RtspMainActivity.defaultValue;
                // Set first, so RtspResultHandler mode 0 sees the accepted state and returns early
                // instead of finishing the screen.
                activity.isAccepted.set(true);
                LivePlayerBaseBinding livePlayerBaseBinding = activity.binding;
                // 8 is View.GONE and 0 is View.VISIBLE: the default bottom bar is hidden and the
                // detail bar shown, and the two flags are kept in step with them.
                livePlayerBaseBinding.layoutBottomDefault.setVisibility(8);
                activity.defaultLayoutShown.set(false);
                LivePlayerBaseBinding livePlayerBaseBinding2 = activity.binding;
                livePlayerBaseBinding2.layoutBottomDetail.setVisibility(0);
                activity.detailLayoutShown.set(true);
                RtspSurfaceView rtspSurfaceView2 = activity.rtspSurface;
                // Playback starts only when codecConfig is non-empty; otherwise the layouts still
                // switch and the reply is still sent.
                if (rtspSurfaceView2.codecConfig.length() > 0) {
                    String message = "Starting audio decoder with mime type \"" + rtspSurfaceView2.codecConfig + "\"";
                    if (DebugFlags.enabled) {
                        Log.e("::RtspSurfaceView::", message);
                    }
                    rtspSurfaceView2.running = true;
                    // The playback thread becomes the surface's event listener and is named after
                    // the stream's host and port before it starts.
                    AudioPlaybackThread audioPlaybackThread = new AudioPlaybackThread(rtspSurfaceView2.surfaceWidth, rtspSurfaceView2.surfaceHeight, rtspSurfaceView2.audioQueue);
                    rtspSurfaceView2.eventListener = audioPlaybackThread;
                    audioPlaybackThread.setName("RTSP audio thread [" + rtspSurfaceView2.getHostAndPort() + "]");
                    audioPlaybackThread.start();
                }
                activity.toggleMicButton();
                activity.sendReply();
                break;
            }
        }
    }
}
