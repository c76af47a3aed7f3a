/*
 * Plays a bundled raw video full screen, chosen by the "key_model" string extra of the launching
 * intent. onCreate maps the model to a raw resource id and sets up the VideoView with playback
 * controls. onResume then rewinds and starts playback, so each return to the screen plays from the
 * beginning.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.torlavio.remobell.rtspUtils.MyLog;

public class CustomVideoViewActivity extends Activity {
    private VideoView videoView;
    private String model;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.debug("CustomVideoViewActivity","onCreate");
        // Stays 0 when the model matches none of the three strings, and the URI below is still
        // built from it.
        int resId = 0;

        Bundle bundle = getIntent().getExtras();
        model = bundle.getString("key_model");
        if (model.equals("doorcam")) {
            resId = R.raw.android_doorcam_connect_wifi;
        } else if (model.equals("remobellw")) {
            resId = R.raw.remobell_w_gettingstarted;
        } else if (model.equals("remobells")) {
            resId = R.raw.remobell_s_gettingstarted;
        }

        // Full-screen flags are set on the window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_custom_video_view);
        videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        // Play the bundled raw video resource for the selected model
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + resId);
        videoView.setVideoURI(video);
    }

    @Override
    protected void onResume() {
        MyLog.debug("CustomVideoViewActivity","onResume");
        super.onResume();
        // Rewinds before starting, so playback restarts from the beginning on every resume,
        // including the first one after onCreate.
        videoView.seekTo(0);
        videoView.start();

    }
}
