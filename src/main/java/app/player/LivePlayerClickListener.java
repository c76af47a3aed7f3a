/*
 * Handles clicks on the live player screen. A single listener class uses its action number to
 * choose the behaviour: changing a LivePlayerActivity's state flags or bar visibility, driving
 * playback or the dewarp setting, rotating the screen, or leaving. LivePlayerStateObserver
 * attaches actions 0 to 7 to the settings, mute, fullscreen, thumbnail, speaker, back, snapshot
 * and record views once the player state turns true. Most branches only call activity methods; the
 * dewarp branch also hands its new state to a CountryEnabledPrefsLoader on a background coroutine.
 */
package app.player;

import android.util.Log;
import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.build.AppContextHolder;
import app.build.DebugFlags;
import LogUtil.DebugLog;
import app.databinding.AbstractStreamingBinding;
import app.handlers.AppUtils;
import app.prefs.CountryEnabledPrefsLoader;
import app.prefs.LoginPreferenceRepository;
import kotlin.jvm.internal.Intrinsics;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;

public final class LivePlayerClickListener implements View.OnClickListener {
    public final LivePlayerActivity activity;
    public final int action;

    public LivePlayerClickListener(LivePlayerActivity livePlayerActivity, int action) {
        this.action = action;
        this.activity = livePlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int orientationMode = 1;
        LivePlayerActivity livePlayerActivity = this.activity;
        switch (action) {
            // Sets recordingSelected, hides the top bar (GONE) and shows the bottom bar (VISIBLE),
            // and clears layoutReady and sets streamStarted. All of this happens before
            // reportLiveStart, the record-permission check and resumePlayback run, in that order.
            case 0: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                livePlayerActivity.recordingSelected.set(true);
                String acceptMessage = "isAccept.get(): " + livePlayerActivity.recordingSelected.get();
                if (DebugFlags.enabled) {
                    Log.e("::LivePlayerActivity::", acceptMessage);
                }
                if (DebugFlags.enabled) {
                    Log.e("::LivePlayerActivity::", "[showTalkDetailLayout()]");
                }
                AbstractStreamingBinding streamingBinding = livePlayerActivity.binding;
                // binding is read like a lateinit property: if the activity has not yet assigned
                // it, the read throws UninitializedPropertyAccessException rather than
                // NullPointerException.
                if (streamingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                streamingBinding.topBarLayout.setVisibility(8);
                livePlayerActivity.layoutReady.set(false);
                streamingBinding = livePlayerActivity.binding;
                if (streamingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                streamingBinding.bottomBarLayout.setVisibility(0);
                livePlayerActivity.streamStarted.set(true);
                livePlayerActivity.reportLiveStart();
                livePlayerActivity.checkRecordPermission();
                livePlayerActivity.resumePlayback();
                return;
            }
            case 1: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                livePlayerActivity.checkRecordPermission();
                return;
            }
            case 2: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                DebugLog.log("LivePlayerActivity", "setSpeakerUI");
                DebugLog.log("LivePlayerActivity", "Speaker isSelected: " + view.isSelected());
                // The view's selected state records what the next click should do. Selected means
                // the previous click halted the track, so this click resumes playback; unselected
                // means it halts the track. The flip afterwards keeps the two actions alternating.
                if (view.isSelected()) {
                    DebugLog.log("LivePlayerActivity", "true: " + view.isSelected());
                    livePlayerActivity.resumePlayback();
                } else {
                    AppUtils.logBool("false: ", "LivePlayerActivity", view.isSelected());
                    LivePlayer livePlayer = livePlayerActivity.livePlayer;
                    if (livePlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("livePlayer");
                        throw null;
                    }
                    livePlayer.haltTrack();
                }
                view.setSelected(!view.isSelected());
                return;
            }
            case 3: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                DebugLog.log("LivePlayerActivity", "setDewarpUI");
                DebugLog.log("LivePlayerActivity", "Dewarp isSelected: " + view.isSelected());
                String camModelExtra = livePlayerActivity.getIntent().getStringExtra("msg_cam_model");
                // String.valueOf turns a missing extra into the text "null", so applyDewarpPreset
                // and the loader always receive a non-null string.
                String camModel = String.valueOf(camModelExtra);
                // Selected means dewarp was last turned on, so this click passes false. After the
                // flip, isSelected equals the value just given to applyDewarpPreset.
                if (view.isSelected()) {
                    AppUtils.logBool("true: ", "LivePlayerActivity", view.isSelected());
                    livePlayerActivity.applyDewarpPreset(camModel, false);
                } else {
                    AppUtils.logBool("false: ", "LivePlayerActivity", view.isSelected());
                    livePlayerActivity.applyDewarpPreset(camModel, true);
                }
                view.setSelected(!view.isSelected());
                boolean isSelected = view.isSelected();
                String camIdExtra = livePlayerActivity.getIntent().getStringExtra("msg_camId");
                String camId = String.valueOf(camIdExtra);
                MyApplication application = MyApplication.instance;
                MyApplication app = AppContextHolder.getApp();
                // The resolved server URL is matched against four known URLs to produce a region
                // label: KOR, USA, KOR DEV or USA DEV. Any other URL leaves the label empty, and a
                // null URL throws at the check below.
                String serverUrl = app.resolveServerType();
                Intrinsics.checkNotNullParameter(serverUrl, "url");
                String serverType = "";
                switch (serverUrl) {
                    case "https://was-kor.server.example:8443/HT/WAS":
                        serverType = "KOR";
                        break;
                    case "https://was-usa.server.example:8443/HT/WAS":
                        serverType = "USA";
                        break;
                    case "https://wasdev-kor.server.example:8443/HT/WAS":
                        serverType = "KOR DEV";
                        break;
                    case "https://wasdev-usa.server.example:8443/HT/WAS":
                        serverType = "USA DEV";
                        break;
                }
                LoginPreferenceRepository loginPreferenceRepository = app.prefs;
                loginPreferenceRepository.getClass();
                // region copies serverType because serverType is reassigned in the switch, and a
                // lambda can only capture effectively final locals.
                String region = serverType;
                // The loader runs in a newly created scope on the IO dispatcher, and onClick
                // returns without waiting for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> new CountryEnabledPrefsLoader(region, loginPreferenceRepository, camId, isSelected).invoke((kotlin.coroutines.Continuation) cont));
                return;
            }
            case 4: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                // Toggles orientation. Portrait (1) requests SCREEN_ORIENTATION_LANDSCAPE (0),
                // landscape (2) keeps the initial 1, which is SCREEN_ORIENTATION_PORTRAIT, and any
                // other value requests -1 (unspecified), letting the system choose.
                int orientation = livePlayerActivity.getResources().getConfiguration().orientation;
                if (orientation != 1) {
                    if (orientation != 2) {
                        orientationMode = -1;
                    }
                } else {
                    orientationMode = 0;
                }
                livePlayerActivity.setRequestedOrientation(orientationMode);
                return;
            }
            case 5: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                // Action 5 and the default branch, which handles action 7 and any unknown number,
                // both stop the player and then call finishOnBack.
                livePlayerActivity.stopPlayer();
                livePlayerActivity.finishOnBack();
                return;
            }
            case 6: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                // The counterpart of action 0: it clears recordingSelected and reports the live
                // start, without touching the bars, permissions or playback.
                livePlayerActivity.recordingSelected.set(false);
                String acceptMessage = "isAccept.get(): " + livePlayerActivity.recordingSelected.get();
                if (DebugFlags.enabled) {
                    Log.e("::LivePlayerActivity::", acceptMessage);
                }
                livePlayerActivity.reportLiveStart();
                return;
            }
            default: {
                int marker = LivePlayerActivity.initMarker;
                Intrinsics.checkNotNullParameter(livePlayerActivity, "this$0");
                livePlayerActivity.stopPlayer();
                livePlayerActivity.finishOnBack();
                return;
            }
        }
    }
}
