/*
 * Plays a camera's live video stream and runs two-way audio alongside it. onResume shows a
 * progress circle and starts the SceneRenderer through MediaPlayerStartTask; tapping accept or the
 * mic button starts microphone capture. A capture thread encodes the audio into sendQueue, as AAC
 * for wideband models or as 8000 Hz mu-law otherwise, and a send thread drains the queue into RTP
 * packets sent over UDP to the host and port parsed from the stream's two-way URL. The volatile
 * recording flag and micMuted are shared by the UI and both threads: recording ends both loops,
 * and audio is encoded only while micMuted is true. Teardown runs stopAll, then waitAndStopPlayer,
 * then stopSocket, either in onPause (which also finishes the activity) or in StopOnDelayTask when
 * the stream ends or buffering stalls.
 */
package com.torlavio.remobell;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.headset.HeadsetBroadcastReceiver;
import com.torlavio.mediaplayer.MyGLSurfaceView;
import com.torlavio.mediaplayer.SceneRenderer;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.openApi.StreamUrlInfo;
import com.torlavio.openApi.TwayProto;
import app.player.AacEncoder;
import com.torlavio.remobell.ui.streaming.G711;
import com.torlavio.util.SocketTool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LiveCctvActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    // MyApplication class reference
    private MyApplication myApp = null;

    /**
     * Despite its name, a true value is what lets audio through: both capture loops drop every
     * read while this is false. touchMic flips it, and updateButtons shows the mute_on image and
     * enables the volume bar while it is true.
     */
    private boolean micMuted = false;

    private int callMode = 1;

    /**
     * Dismissed in onPause whenever it is non-null.
     */
    private ConfirmDialog pauseDialog = null;

    /**
     * The dialog currently shown by showDialog. It is cleared when the user confirms or presses
     * the back key, and dismissed in onPause.
     */
    private MessageDialog alertDialog = null;

    /**
     * sendControl returns early when this is null or not connected. StopStreamTask closes it after
     * the stop request.
     */
    private SocketTool socketTool = null;
    private AudioManager audioManager;
    /**
     * Set in onCreate for camera models starting with "RMBL". It switches capture to AAC and the
     * RTP stream to payload type 97 with a 16000 Hz clock, instead of mu-law at payload type 0
     * with an 8000 Hz clock.
     */
    private boolean wideband = false;

    private MyGLSurfaceView videoView = null;
    /**
     * Created in onCreate before setupViews, which binds it to the current videoView.
     * waitAndStopPlayer stops and releases it.
     */
    private SceneRenderer streamPlayer;

    /**
     * Set when back is pressed while the progress overlay is visible.
     * MediaPlayerStartTask.onPostExecute checks it and replays the back press once startup has
     * settled.
     */
    private boolean backPending = false;
    /**
     * Set in onPause. While it is set, dialogs, progress changes, toasts and the rest of
     * MediaPlayerStartTask.onPostExecute are skipped.
     */
    private boolean paused = false;
    /**
     * True from MediaPlayerStartTask.onPreExecute until the stream either fails to open or the
     * playback wait ends. waitAndStopPlayer spins on it, and setupViews re-shows progress while it
     * holds.
     */
    private boolean mediaStarting = false;
    /**
     * Volatile because the capture and send threads test it in their loop conditions while the UI
     * thread clears it in stopRecording.
     */
    private volatile boolean recording = false;
    /**
     * Tracks whether stream audio playback was started by startSpeaking. It chooses the speak
     * button image and whether a speak tap starts or stops playback.
     */
    private boolean speaking = false;
    private View progressLayout = null;
    /**
     * Decides which bottom control bar setupViews shows, so an accepted call keeps its talk
     * controls after a configuration change rebuilds the layout.
     */
    private boolean accepted = false;
    private boolean ended;

    /**
     * A new recorder is created for each capture session in StartAudio_Track. The capture thread
     * stops and releases it after its loop exits.
     */
    private AudioRecord audioRecord = null;
    private Thread thread = null;
    /**
     * Makes onPause return early while a RECORD_AUDIO request is outstanding, so a pause during
     * the request does not tear the session down. onRequestPermissionsResult clears it.
     */
    private boolean permissionPending = false;
    /**
     * Guards onResume so its setup runs once per instance. This works because onPause always calls
     * finish.
     */
    private boolean resumed = false;
    private AudioRecord sor = null;
    private Thread sort = null;
    /**
     * Serializes stopSpeakRecord. play_Lock below is shared by stopSpeaking and AudioPlayTask so
     * that starting and stopping stream audio never interleave.
     */
    private final Object stop_Lock = new Object();
    private final Object play_Lock = new Object();
    private int playBufSize = 1024;
    private boolean flag_sor = false;
    /**
     * The audio mode saved in onCreate before switching to communication mode, restored in
     * onPause. Both happen only when aecMode is 1.
     */
    private int savedAudioMode;

    private Thread AudioSendThread = null;
    /**
     * Only a permanent loss reacts, by abandoning focus; gains and transient losses are ignored.
     * Focus is requested in onCreate only when aecMode is 1.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(focusListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }
        }
    };

    /**
     * msgId and msgTime come from the intent extras and are sent by CallRequestTask. camId is
     * matched in onCallCancelled, and camModel selects zoom, dewarp and wideband behaviour.
     */
    private String msgId;
    private String msgTime;
    private String camId;
    private String camModel;
    private String camName;
    /**
     * When true, the accept and decline buttons are relabelled as talk and end.
     */
    private boolean liveView;
    /**
     * Taken from the "StreamUrlInfo" intent extra. It supplies the play url, optional sdp, the
     * two-way talk-back url, and the csid and vsid used by the stop and start requests.
     */
    private StreamUrlInfo streamInfo;

    /**
     * Runs on AudioSendThread until recording turns false. Each frame polled from sendQueue gets a
     * 12-byte RTP header with a running sequence number, a wall-clock-based timestamp and the
     * session id as SSRC, and is sent as one UDP datagram to the parsed server address.
     */
    private void sendAudioLoop() {
        InetAddress server = null;
        DatagramSocket rtpSocket;
        try {
            rtpSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
            rtpSocket = null;
        }

        // host, port and session id are taken from the talk-back url
        String inputText = streamInfo.twoWayUrl;

        // The host is the text between "//" and the last ':'. The port runs from after that colon
        // to one character before the last "v1". The session id is everything after the last '/'.
        // For example, a tail of ":5000/v1/12345" gives port 5000 and session id 12345. The id
        // must parse as a long because it becomes the SSRC.
        int startIndex = inputText.indexOf("//") + 2;
        int endIndex = inputText.lastIndexOf(":");
        String serverIP = inputText.substring(startIndex, endIndex);
        startIndex = inputText.lastIndexOf(":") + 1;
        endIndex = inputText.lastIndexOf("v1") - 1;
        String port = inputText.substring(startIndex, endIndex);
        startIndex = inputText.lastIndexOf("/") + 1;
        endIndex = inputText.length();
        String sessionIDSTR = inputText.substring(startIndex, endIndex);

        // If the lookup fails, server stays null and every send below is skipped, while the loop
        // still drains the queue.
        try {
            server = InetAddress.getByName(serverIP);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        // Payload type 0 is the static RTP number for mu-law at 8000 Hz. The wideband AAC path
        // uses 97 with a 16000 Hz clock instead.
        int payloadType = wideband ? 97 : 0;
        long ssrc = Long.parseLong(sessionIDSTR);
        long start_time = 0;
        long first_time = -1;
        int seqNum = 0;
        int baseClockRate = wideband ? 16000 : 8000;

        while (recording) {
            // A frame is sent only while three or more are queued, which keeps at least two in
            // reserve. Otherwise the thread sleeps 5 ms and checks again.
            if (sendQueue.size() < 3) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            long _startTime = System.currentTimeMillis();
            byte[] data = sendQueue.poll();
            if (data != null) {
                // The first frame fixes first_time. After that, a frame arriving less than 16 ms
                // after the previous send waits until 32 ms have passed: an elapsed 10 ms sleeps
                // 22 ms. At 16 ms or more it goes out at once. Either way start_time becomes the
                // moment of this send.
                if (first_time == -1) {
                    start_time = _startTime;
                    first_time = start_time;
                } else {
                    long elapsed = _startTime - start_time;
                    if (elapsed < 16) {
                        try {
                            Thread.sleep(32 - elapsed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    start_time = System.currentTimeMillis();
                }
                // The timestamp is the wall-clock time since the first send, scaled to the clock
                // rate. For example, 500 ms gives 4000 at 8000 Hz and 8000 at 16000 Hz. The 32 ms
                // pacing matches one mu-law frame of 256 samples at 8000 Hz.
                long timestamp = (start_time - first_time) * baseClockRate / 1000;

                // RTP header: version, marker and payload type, sequence, timestamp, SSRC
                int rtpDataOff = 0;
                byte[] rtpPacket = new byte[12 + data.length];
                // 0x80 marks RTP version 2 with no padding, no extension and no CSRC entries.
                rtpPacket[rtpDataOff++] = (byte) 0x80;
                // The marker bit is set on every packet and OR'd with the 7-bit payload type. Type
                // 0 gives 0x80 and type 97 gives 0xE1.
                rtpPacket[rtpDataOff++] = (byte) (payloadType & 0x7F | 0x80);
                rtpPacket[rtpDataOff++] = (byte) ((seqNum >> 8) & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) (seqNum & 0xFF);
                // Only the low 32 bits of the long timestamp and SSRC are written, most
                // significant byte first.
                rtpPacket[rtpDataOff++] = (byte) ((timestamp >> 24) & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) ((timestamp >> 16) & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) ((timestamp >> 8) & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) (timestamp & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) ((ssrc >> 24) & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) ((ssrc >> 16) & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) ((ssrc >> 8) & 0xFF);
                rtpPacket[rtpDataOff++] = (byte) (ssrc & 0xFF);
                System.arraycopy(data, 0, rtpPacket, rtpDataOff, data.length);
                // Parsed on every packet from the port string taken out of the URL. A non-numeric
                // port throws here and ends the send thread.
                DatagramPacket sendPacket = new DatagramPacket(rtpPacket, rtpPacket.length, server, Integer.parseInt(port));

                try {
                    if (server != null) rtpSocket.send(sendPacket);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                MyLog.debug("audioDataToServer", "send: " + rtpPacket.length + " timestamp:" + timestamp);

                // The sequence number wraps within 16 bits: 65535 is followed by 0.
                if (++seqNum > 0xFFFF)
                    seqNum = 0;
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        rtpSocket.close();
    }

    /**
     * Returns true at once below API 23 or when RECORD_AUDIO is already granted. Otherwise it
     * starts the system request, sets permissionPending and returns false.
     * onRequestPermissionsResult then calls touchMic again if the permission is granted.
     */
    private boolean checkRecordPermission() {
        boolean ret = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                MyLog.debug("LiveCctvActivity", "RECORD_AUDIO permission is not granted");
                ret = false;
                permissionPending = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        permissionRequestCode);
            }
        }
        return ret;
    }

    /**
     * The first successful call sets recording and starts both audio threads through
     * StartAudio_Track, which needs recording already true or its loops exit at once. Every
     * successful call then flips micMuted. So the first tap starts sending audio, and later taps
     * pause or resume encoding without restarting the threads. When the permission is missing,
     * nothing is toggled.
     */
    private void touchMic() {
        if (recording == false) {
            if (checkRecordPermission() == false) {
                return;
            }
            recording = true;
            StartAudio_Track();
        }

        micMuted = !micMuted;
        updateButtons();
    }

    /**
     * Does nothing after onPause, so a paused activity's overlay is not touched.
     */
    private void hideProgress() {
        if (paused) return;
        MyProgressBar.hide(this, progressLayout);
    }

    /**
     * Touches views, so it must run on the UI thread. Callers on other threads use
     * updateButtonsOnUi instead.
     */
    private void updateButtons() {
        View button;
        if (micMuted) {
            button = micButton;
            button.setBackgroundResource(R.drawable.landscape_button_mute_on);
            micVolumeBar.setEnabled(true);
        } else {
            button = micButton;
            button.setBackgroundResource(R.drawable.landscape_button_mute_off);
            micVolumeBar.setEnabled(false);
        }

        if (speaking) {
            button = speakButton;
            button.setBackgroundResource(R.drawable.landscape_button_speak);
        } else {
            button = speakButton;
            button.setBackgroundResource(R.drawable.landscape_button_speak_off);
        }
    }

    private void updateButtonsOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateButtons();
            }
        });
    }

    /**
     * Used for wideband models. Each read of readChunkSize bytes (512 16-bit samples, 32 ms at
     * 16000 Hz) is passed to AacEncoder.encodeAdts, and non-null results are queued for
     * sendAudioLoop. After the loop, the encoder's codec is released as a MediaCodec, and any
     * debug dump file is flushed and closed.
     */
    private void recordAacLoop() {
        BufferedOutputStream outputStream = null;
        if (debugDump) {
            File outputPath = new File(Environment.getExternalStorageDirectory(), "Download/audio_encoded.aac");
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(outputPath));
                MyLog.debug("LiveCctvActivity", "outputStream initialized");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AacEncoder encoder = new AacEncoder();
        byte[] audioData = new byte[readChunkSize];
        while (recording) {
            audioRecord.read(audioData, 0, readChunkSize);
            // Reads continue while micMuted is false so the recorder keeps being drained, but the
            // audio is dropped before encoding.
            if (micMuted == false) continue;
            byte[] aacData = encoder.encodeAdts(audioData);
            if (aacData != null) {
                sendQueue.add(aacData);
            }
            if (debugDump && aacData != null) {
                try {
                    outputStream.write(aacData, 0, aacData.length);
                    MyLog.debug("LiveCctvActivity", aacData.length + " bytes written");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ((android.media.MediaCodec) encoder.codec).release();
        if (debugDump) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used for non-wideband models. Reads accumulate in dataS2m. Each full block of frameSize*4
     * bytes is halved to frameSize mono samples, scaled by micGain, mu-law encoded and queued.
     * Leftover bytes are moved to the front for the next read.
     */
    private void recordPcmLoop() {
        FileOutputStream fo1 = null;
        FileOutputStream fo2 = null;
        if (debugDump) {
            try {
                fo1 = new FileOutputStream("/sdcard/download/record.pcm", true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                fo2 = new FileOutputStream("/sdcard/download/mulaw.pcm", true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        boolean typeFlag = MyType.flag;
        // These buffers never fill: after the inner loop fewer than 1024 bytes remain, and one
        // read adds at most 1024, so the fill stays below 2048 of the 20480 bytes.
        byte[] directSend = new byte[20480];
        byte[] dataS2m = new byte[20480];
        byte[] tempBuf = new byte[readChunkSize];
        int sent = 0;
        while (recording) {
            int read = audioRecord.read(tempBuf, 0, readChunkSize);
            if (debugDump) {
                try {
                    fo1.write(tempBuf, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Audio read while micMuted is false is neither kept nor accumulated, so no stale
            // audio is sent when it turns true again.
            if (!micMuted) continue;
            System.arraycopy(tempBuf, 0, dataS2m, sent, read);
            sent += read;
            // With frameSize 256 the threshold is 1024 bytes, which is 512 samples or 32 ms of
            // 16000 Hz capture. A 1500-byte fill yields one frame and leaves 476 bytes behind.
            while (sent >= frameSize * 4) {
                // average each pair of 16-bit samples into one
                int outLength = frameSize * 2;
                byte[] out = new byte[outLength];
                for (int i = 0; i < outLength / 2; i++) {
                    int index = i * 4;
                    // Samples are little-endian: the high byte is at index+1 and the low byte at
                    // index.
                    short leftS16 = (short) (((dataS2m[index + 1] & 0xff) << 8) + (dataS2m[index] & 0xff));
                    short rightS16 = (short) (((dataS2m[index + 3] & 0xff) << 8) + (dataS2m[index + 2] & 0xff));
                    short monoS16 = (short) ((leftS16 + rightS16) / 2);
                    out[i * 2] = (byte) (monoS16 & 0xff);
                    out[i * 2 + 1] = (byte) ((monoS16 & 0xff00) >> 8);
                }
                // The remainder past the consumed block is copied out to directSend and back to
                // the start of dataS2m. For example, sent 1500 becomes 476.
                System.arraycopy(dataS2m, frameSize * 4, directSend, 0, sent - frameSize * 4);
                System.arraycopy(directSend, 0, dataS2m, 0, sent - frameSize * 4);
                sent -= frameSize * 4;

                short[] encS16 = toShorts(out);
                // At a gain of exactly 1.0 the scaling pass is skipped; slider levels 8 and 9 both
                // produce that gain.
                if (micGain != 1.0f) applyGain(encS16, encS16.length, micGain);
                byte[] dataU8M = new byte[encS16.length];
                for (int i = 0; i < encS16.length; i++) {
                    // Each 16-bit sample becomes one mu-law byte, so 256 samples give a 256-byte
                    // payload. That is 32 ms at the 8000 Hz clock sendAudioLoop uses for payload
                    // type 0.
                    dataU8M[i] = (byte) G711.encodeMuLaw(encS16[i]);
                }

                if (debugDump) {
                    try {
                        fo2.write(dataU8M, 0, dataU8M.length);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                sendQueue.add(dataU8M);
            }
        }
        if (debugDump) {
            try {
                fo1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fo2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scales the first count samples in place and clamps against the limits divided by gain, so
     * the product is never cast out of range. With gain 2.0, 1000 becomes 2000, 20000 becomes
     * 32767, and -20000 becomes -32767.
     */
    private void applyGain(short[] data, int count, float gain) {
        for (int i = 0; i < count; i++) {
            float sample = data[i] * gain;
            if (data[i] > Short.MAX_VALUE / gain) {
                data[i] = Short.MAX_VALUE;
            } else if (data[i] < Short.MIN_VALUE / gain) {
                data[i] = -Short.MAX_VALUE;
            } else {
                data[i] = (short) sample;
            }
        }
    }

    /**
     * Written by setMicVolume on the UI thread and read by the capture thread. Only the mu-law
     * path applies it.
     */
    private float micGain = 1f;

    /**
     * Each mode is a 0/1 switch read from preferences in loadAudioPrefs. aecMode 1 also selects
     * the VOICE_COMMUNICATION source, the communication audio mode set in onCreate, and the
     * player's decode mode.
     */
    private int aecMode = 0;
    private int agcMode = 0;
    private int nsMode = 0;

    /**
     * The echo-cancel default is 1 only when the device reports AcousticEchoCanceler as available.
     * Gain control and noise suppression default to 1. Must run before onCreate's audio-mode
     * setup, which tests aecMode.
     */
    private void loadAudioPrefs() {

        SharedPreferences pref = getSharedPreferences("pref_app", MODE_PRIVATE);
        int en = AcousticEchoCanceler.isAvailable() ? 1 : 0;
        aecMode = pref.getInt("test_change_aec_mode", en);
        agcMode = pref.getInt("test_change_agc_mode", 1);
        nsMode = pref.getInt("test_change_ns_mode", 1);

        MyLog.debug("LiveCctvActivity", "aecMode:" + aecMode + " agcMode:" + agcMode + " nsMode:" + nsMode);
    }

    /**
     * Clears sendQueue so no frame left from an earlier session is sent. It then builds a 16000 Hz
     * mono 16-bit recorder and attaches each enabled effect to its session. Finally it starts
     * recording, then the capture thread and the send thread. Both threads run until recording is
     * false, and the capture thread then releases the recorder and the effects.
     */
    private void StartAudio_Track() {
        sendQueue.clear();
        // An aecMode other than 0 or 1 also falls back to the plain MIC source.
        int audioSource = aecMode == 0 ?
                MediaRecorder.AudioSource.MIC : aecMode == 1 ?
                MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;

        audioRecord = new AudioRecord(audioSource, 16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, recBufferSize);

        int audioSessionId = audioRecord.getAudioSessionId();

        // An effect is created only when its mode is 1 and the device reports it as available.
        // create can return null, which is only logged, and an effect found disabled is switched
        // on.
        if (aecMode == 1 && AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(audioSessionId);

            if (echoCanceler != null) {
                MyLog.debug("LiveCctvActivity",
                        "AEC is " + (echoCanceler.getEnabled() ? "enabled" : "disabled"));
                if (echoCanceler.getEnabled() == false) {
                    echoCanceler.setEnabled(true);
                    MyLog.debug("LiveCctvActivity", "AEC is " + (echoCanceler.getEnabled() ? "enabled" : "disabled after trying to disable"));
                }
            } else {
                MyLog.debug("LiveCctvActivity", "AEC create is null");
            }
        }

        if (agcMode == 1 && AutomaticGainControl.isAvailable()) {
            gainControl = AutomaticGainControl.create(audioSessionId);
            if (gainControl != null) {
                MyLog.debug("LiveCctvActivity",
                        "AGC is " + (gainControl.getEnabled() ? "enabled" : "disabled"));
                if (gainControl.getEnabled() == false) {
                    gainControl.setEnabled(true);
                    MyLog.debug("LiveCctvActivity", "AGC is " + (gainControl.getEnabled() ? "enabled" : "disabled after trying to enable"));
                }
            } else {
                MyLog.debug("LiveCctvActivity", "AGC create is null");
            }
        }

        if (nsMode == 1 && NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioSessionId);
            if (noiseSuppressor != null) {
                MyLog.debug("LiveCctvActivity",
                        "NS is " + (noiseSuppressor.getEnabled() ? "enabled" : "disabled"));
                if (noiseSuppressor.getEnabled() == false) {
                    noiseSuppressor.setEnabled(true);
                    MyLog.debug("LiveCctvActivity", "NS is " + (noiseSuppressor.getEnabled() ? "enabled" : "disabled after trying to disable"));
                }
            } else {
                MyLog.debug("LiveCctvActivity", "NS create is null");
            }
        }

        audioRecord.startRecording();

        // Copied into finals so the capture thread releases exactly the effects made for this
        // session, even if the fields are later overwritten by another StartAudio_Track.
        final AcousticEchoCanceler aec = echoCanceler;
        final AutomaticGainControl agc = gainControl;
        final NoiseSuppressor ns = noiseSuppressor;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (wideband) {
                    recordAacLoop();
                } else {
                    recordPcmLoop();
                }
                audioRecord.stop();
                audioRecord.release();
                if (aec != null) aec.release();
                if (agc != null) agc.release();
                if (ns != null) ns.release();
            }
        }, "AudioRecord Thread");
        thread.start();

        AudioSendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                sendAudioLoop();
            }
        }, "AudioSend Thread");
        AudioSendThread.start();
    }

    /**
     * Converts little-endian byte pairs to shorts; an odd final byte is ignored. For example, 0x34
     * followed by 0x12 gives 0x1234.
     */
    private short[] toShorts(byte[] data) {
        short[] s = new short[data.length / 2];
        int indexS = 0;
        int indexB = 0;
        while (indexS != s.length) {
            s[indexS] = (short) ((data[indexB + 1] & 0xff) << 8);
            s[indexS] += (short) (data[indexB] & 0xff);
            indexS++;
            indexB += 2;
        }
        return s;
    }

    /**
     * Recorded from the player's onVideoResolution callback.
     */
    private int videoWidth;
    private int videoHeight;
    private HeadsetBroadcastReceiver headsetReceiver;
    /**
     * The minimum buffer size computed in onCreate, raised to at least readChunkSize so one full
     * read always fits.
     */
    private int recBufferSize;
    /**
     * frameSize is the number of 8000 Hz mono samples per mu-law frame. readChunkSize is 1024
     * bytes, or 512 16-bit capture samples per read.
     */
    private int frameSize = 256;
    private int readChunkSize = 256 * 4;
    private AutomaticGainControl gainControl;
    private NoiseSuppressor noiseSuppressor;
    private AcousticEchoCanceler echoCanceler;
    /**
     * Loaded from preferences with a default of true, toggled by the dewarp button and read by
     * applyDewarp.
     */
    private boolean dewarpEnabled = false;

    /**
     * Runs from onCreate and again after each configuration change re-inflates the layout. It
     * rebinds every view field and listener and rebuilds the visible state from the fields:
     * accepted, dewarpEnabled, micMuted, speaking and mediaStarting.
     */
    private void setupViews() {
        MyProgressBar.styleProgressCircle(this, progressLayout = findViewById(R.id.layoutProgress));
        MyProgressBar.setTouchBlocker(progressLayout);

        if (accepted) {
            findViewById(R.id.layout_bottom_control1).setVisibility(View.GONE);
            findViewById(R.id.layout_bottom_control2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_bottom_control1).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_bottom_control2).setVisibility(View.GONE);
        }

        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.btnEnd).setOnClickListener(this);
        findViewById(R.id.buttonRotate).setOnClickListener(this);
        findViewById(R.id.buttonDewarp).setOnClickListener(this);

        micButton = findViewById(R.id.btnMic);
        speakButton = findViewById(R.id.btnSpeak);

        acceptButton = (TextView) findViewById(R.id.btnAccept);
        declineButton = (TextView) findViewById(R.id.btnDecline);

        micButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);

        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);
        if (liveView) {
            acceptButton.setText(R.string.live_cctv_btn_talk);
            declineButton.setText(R.string.live_cctv_btn_end);
        } else {
            acceptButton.setText(R.string.live_cctv_btn_accept);
            declineButton.setText(R.string.live_cctv_btn_decline);
        }

        videoView = (MyGLSurfaceView) findViewById(R.id.view1);
        // Defaults are no zoom and no pan. "DCMU" models zoom 1.13 and pan 0.13. "RMWU" models
        // zoom 1.3 only in portrait (width less than height) and show the dewarp button. "RMBL"
        // models show the dewarp button without zoom.
        float videoZoomScale = 1.0f;
        float videoPanX = 0;

        findViewById(R.id.buttonDewarp).setVisibility(View.GONE);

        if (camModel != null) {
            if (camModel.startsWith("DCMU")) {
                videoZoomScale = 1.13f;
                videoPanX = 0.13f;
            } else if (camModel.startsWith("RMWU")) {
                DisplayMetrics dm = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                if (dm.widthPixels < dm.heightPixels) videoZoomScale = 1.3f;

                findViewById(R.id.buttonDewarp).setVisibility(View.VISIBLE);
                boolean flag = dewarpEnabled;
                View button = findViewById(R.id.buttonDewarp);
                if (flag) {
                    button.setBackgroundResource(R.drawable.landscape_button_dewarp_01);
                } else {
                    button.setBackgroundResource(R.drawable.landscape_button_dewarp_02);
                }
            } else if (camModel.startsWith("RMBL")) {
                findViewById(R.id.buttonDewarp).setVisibility(View.VISIBLE);
                boolean flag = dewarpEnabled;
                View button = findViewById(R.id.buttonDewarp);
                if (flag) {
                    button.setBackgroundResource(R.drawable.landscape_button_dewarp_01);
                } else {
                    button.setBackgroundResource(R.drawable.landscape_button_dewarp_02);
                }
            }
        }
        if (camName != null) {
            ((TextView) findViewById(R.id.textViewCamName)).setText(camName);
            findViewById(R.id.textViewCamName).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.textViewCamName).setVisibility(View.GONE);
        }

        // Passing tapListener makes a single tap toggle the top and bottom bars. attachView
        // rebinds the same player to the newly inflated view.
        videoView.initialize(streamPlayer, tapListener, 0.0f, videoPanX, videoZoomScale);
        videoView.setTouchEnable(true);
        streamPlayer.attachView(videoView);

        MyFont.applyRegularFontToAll((ViewGroup) this.findViewById(android.R.id.content));

        volumePercentText = (TextView) findViewById(R.id.tvPercent);
        micVolumeBar = (SeekBar) findViewById(R.id.seekBarMic);
        // Levels 0 to 17 map to gains through setMicVolume, and the saved default 9 means 100%.
        // The saved level is applied directly because the change listener is attached only
        // afterwards.
        micVolumeBar.setMax(17);
        SharedPreferences pref = getSharedPreferences("pref_app", Activity.MODE_PRIVATE);
        int savedLevel = pref.getInt("key_mic_volume_level", 9);
        setMicVolume(savedLevel);
        micVolumeBar.setProgress(savedLevel);
        micVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setMicVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                volumePercentText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                volumePercentText.setVisibility(View.GONE);
                SharedPreferences pref = getSharedPreferences("pref_app", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // The level is persisted only when the user lets go of the slider, not on every
                // change.
                editor.putInt("key_mic_volume_level", seekBar.getProgress());
                editor.apply();
            }
        });
        // The bar starts disabled and hidden; updateButtons enables it only while micMuted is
        // true.
        micVolumeBar.setEnabled(false);
        micVolumeBar.setVisibility(View.GONE);

        updateButtons();

        if (mediaStarting) {
            showProgress();
        }
    }

    private void StartMediaPlayer() {
        // Runs on the thread pool so the open and the wait of up to 10 seconds for first playback
        // stay off the UI thread.
        new MediaPlayerStartTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Clearing recording ends both audio loops; the threads release the recorder and socket
     * themselves and are not joined. onUi posts the button refresh to the UI thread for callers on
     * other threads.
     */
    private void stopRecording(boolean onUi) {
        micMuted = false;
        recording = false;
        if (onUi) {
            updateButtonsOnUi();
        } else {
            updateButtons();
        }
    }

    // code 1: start, 2: stop, 3: audio data
    private void sendControl(int code, byte[] audioData) {
        if (socketTool == null || socketTool.isConnected() == false) {
            MyLog.debug("LiveCctvActivity", "sockTool == null or sockTool.isConnected() == false");
            return;
        }
        // Code 1 builds a start payload from the session id, csid and vsid with fixed "8000", "8",
        // "1" and "G711" fields. Code 2 builds a stop payload for csid. Code 3 sends audioData as
        // the body. The header always carries the code and body length.
        byte[] buf = null;
        int bodyLen = 0;
        TwayProto tp = new TwayProto();
        if (code == 1) {
            String memId = OpenApi.getSessionId();

            buf = tp.buildStartPayload(memId, streamInfo.csid, streamInfo.vsid, "8000", "8", "1", "G711", "start");
            bodyLen = buf.length;

        } else if (code == 2) {
            buf = tp.buildActionPayload(streamInfo.csid, "stop");
            bodyLen = buf.length;
        } else if (code == 3) {
            bodyLen = audioData.length;
        }

        byte[] header = new TwayProto().new Packet().serialize(code, bodyLen);

        if (socketTool != null) {
            if (code == 3) {
                socketTool.sendAudioPacket(code, header, audioData);
            } else {
                socketTool.sendPacket(code, header, buf);
            }
        } else {
            MyLog.debug("LiveCctvActivity", "sockTool == null");
        }
    }

    private void sendStopControl() {
        // Sends code 2 with no body.
        sendControl(2, null);
    }

    /**
     * "RMBL" models use mode 2 with their own center offsets and a 1.15 scale. "RMWU" models use
     * mode 1 with both centers at 0.23. Everything else, and either model with dewarp off, uses
     * mode 0 with a zero center and scale 1. It is called before the stream opens and on each
     * dewarp toggle.
     */
    private void applyDewarp() {
        int mode;
        float centerX;
        float centerY;
        float scale;

        boolean enabled = dewarpEnabled;
        if (camModel != null && camModel.startsWith("RMBL")) {
            mode = 2;
            centerX = -0.290557f;
            centerY = 0.051523f;
            scale = 1.15f;
            if (enabled == false) {
                mode = 0;
                centerX = centerY = 0.00f;
                scale = 1.00f;
            }
        } else if (camModel != null && camModel.startsWith("RMWU")) {
            mode = 1;
            centerX = centerY = 0.23f;
            scale = 1.00f;
            if (enabled == false) {
                mode = 0;
                centerX = centerY = 0.00f;
                scale = 1.00f;
            }
        } else {
            mode = 0;
            centerX = centerY = 0.00f;
            scale = 1.00f;
        }
        streamPlayer.setDewarpParams(mode, centerX, centerY, scale);
    }

    private SeekBar micVolumeBar;
    private TextView volumePercentText;
    private View speakButton;
    private View micButton;
    private TextView acceptButton;
    private TextView declineButton;
    /**
     * Latched once buffering exceeds 10 seconds, so stopOnDelay runs only once for a stall.
     */
    private boolean stalled = false;
    /**
     * Time of the last bad-network toast; the next toast waits at least 6 seconds after it.
     */
    private long lastToastTime = 0;

    /**
     * Levels 0 to 7 give 20% to 90% in 10% steps, and levels 10 to 17 give 125% to 300% in 25%
     * steps. Level 8, level 9 and any other value keep 1.0 and "100%". The label update goes
     * through runOnUiThread, while the gain is stored for the capture thread to read.
     */
    private void setMicVolume(int volumeLevel) {
        float gain = 1.0f;
        String scale = "100%";

        if (volumeLevel == 0) {
            gain = 0.2f;
            scale = "20%";
        } else if (volumeLevel == 1) {
            gain = 0.3f;
            scale = "30%";
        } else if (volumeLevel == 2) {
            gain = 0.4f;
            scale = "40%";
        } else if (volumeLevel == 3) {
            gain = 0.5f;
            scale = "50%";
        } else if (volumeLevel == 4) {
            gain = 0.6f;
            scale = "60%";
        } else if (volumeLevel == 5) {
            gain = 0.7f;
            scale = "70%";
        } else if (volumeLevel == 6) {
            gain = 0.8f;
            scale = "80%";
        } else if (volumeLevel == 7) {
            gain = 0.9f;
            scale = "90%";
        } else if (volumeLevel == 9) {
            // 100%
        } else if (volumeLevel == 10) {
            gain = 1.25f;
            scale = "125%";
        } else if (volumeLevel == 11) {
            gain = 1.5f;
            scale = "150%";
        } else if (volumeLevel == 12) {
            gain = 1.75f;
            scale = "175%";
        } else if (volumeLevel == 13) {
            gain = 2.0f;
            scale = "200%";
        } else if (volumeLevel == 14) {
            gain = 2.25f;
            scale = "225%";
        } else if (volumeLevel == 15) {
            gain = 2.5f;
            scale = "250%";
        } else if (volumeLevel == 16) {
            gain = 2.75f;
            scale = "275%";
        } else if (volumeLevel == 17) {
            gain = 3.0f;
            scale = "300%";
        }
        final String displayText = scale;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                volumePercentText.setText(displayText);
            }
        });
        micGain = gain;
    }

    private MyGLSurfaceView.OnSingleTapListener tapListener = new MyGLSurfaceView.OnSingleTapListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Returning true marks the tap as handled.
            toggleBottomControls();
            return true;
        }
    };


    private void showDialogRes(int titleRes, int messageRes, final boolean finishAfter) {
        // Resolves both string resources before delegating to showDialog.
        showDialog(getString(titleRes), getString(messageRes), finishAfter);
    }

    private boolean dialogShown = false;

    /**
     * Shows at most one dialog at a time and none after onPause. With finishAfter set, either the
     * confirm button or the back key leads into onBackPressed. The key listener returns false, so
     * the dialog still handles the back key itself after the fields are cleared.
     */
    private void showDialog(final String title, final String message, final boolean finishAfter) {
        if (paused) return;
        if (dialogShown) return;
        dialogShown = true;

        alertDialog = new MessageDialog(this);

        final View.OnClickListener dialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShown = false;
                alertDialog.dismiss();
                alertDialog = null;
                if (finishAfter) {
                    onBackPressed();
                }
            }
        };
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alertDialog = null;
                    dialogShown = false;
                    if (finishAfter) {
                        onBackPressed();
                    }
                }
                return false;
            }
        });
        alertDialog.setContent(title, message);
        alertDialog.setOnConfirmClickListener(dialogListener);
        alertDialog.show();
    }

    private void showProgress() {
        // Shows the progress circle with an empty message.
        showProgressMessage("");
    }

    private void showProgressMessage(String message) {
        // Ignored after onPause.
        if (paused) return;
        MyProgressBar.showCircleProgress(this, progressLayout, message);
    }

    /**
     * The flag and button image are updated before playback starts. The argument is passed to
     * AudioPlayTask as its delay switch: true waits 1 second before startAudio.
     */
    private void startSpeaking(boolean onUi) {
        speaking = true;
        updateButtons();
        new AudioPlayTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, onUi);
    }

    /**
     * Stops capture first, then stream audio. stopRecording clears micMuted, so the
     * stopSpeakRecord branch runs only when micMuted is set while recording is already false.
     */
    private void stopAll(boolean onUi) {
        MyLog.debug("LiveCctvActivity", "start stop1");
        MyLog.debug("LiveCctvActivity", "      stop1 1");
        if (recording) {
            stopRecording(onUi);
        }
        MyLog.debug("LiveCctvActivity", "      stop1 2");
        if (speaking) {
            stopSpeaking(onUi);
        }
        MyLog.debug("LiveCctvActivity", "      stop1 3");
        if (micMuted) {
            micMuted = false;
            stopSpeakRecord();
        }
        MyLog.debug("LiveCctvActivity", "end   stop1");
    }

    /**
     * Blocks the caller, polling once a second until MediaPlayerStartTask clears mediaStarting,
     * and only then stops and releases the player. From onPause this runs on the UI thread, so the
     * pause waits for that startup to settle.
     */
    private void waitAndStopPlayer() {
        while (mediaStarting) {
            try {
                Thread.sleep(1000);
                MyLog.debug("LiveCctvActivity", "onStop flag_mediaplayer_starting sleep");
            } catch (InterruptedException e) {
            }
        }
        MyLog.debug("LiveCctvActivity", "onStop call mediaPlayer stop");
        streamPlayer.stopPlayback();
        MyLog.debug("LiveCctvActivity", "onStop call mediaPlayer close");
        streamPlayer.release();
        MyLog.debug("LiveCctvActivity", "onStop end mediaPlayer close");
    }


    /**
     * The stop request is asynchronous; the socket is closed later in
     * StopStreamTask.onPostExecute.
     */
    private void stopSocket() {
        sendStopRequest();
        MyLog.debug("LiveCctvActivity", "onStop end getStop");
    }

    /**
     * Under stop_Lock: when flag_sor is set, it waits for the sort thread in 100 ms steps and then
     * stops and releases sor. The stop control is sent in either case; sendControl returns early
     * without a connected socket.
     */
    private void stopSpeakRecord() {
        synchronized (stop_Lock) {
            if (flag_sor == true) {
                int dd = 0;
                flag_sor = false;
                if (sort != null) {
                    while (sort.isAlive() || dd > 10) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        dd++;
                    }
                }
                sort = null;

                if (sor != null) {
                    sor.stop();
                    sor.release();
                    sor = null;
                }
            }

            sendStopControl();

        }
    }

    /**
     * Stops the audio paths right away. StopOnDelayTask then shows progress, stops the player off
     * the UI thread, and finally requests the stream stop, hides progress and leaves the screen.
     * Player listener callbacks pass true so UI work is posted with runOnUiThread.
     */
    private void stopOnDelay(boolean onUi) {
        MyLog.debug("LiveCctvActivity", "stopOnDelay");

        stopAll(onUi);

        new StopOnDelayTask(this, onUi).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Holding play_Lock makes a stop wait for any running AudioPlayTask, including its optional
     * 1-second delay, so startAudio cannot run after this stop.
     */
    private void stopSpeaking(boolean onUi) {
        synchronized (play_Lock) {
            streamPlayer.stopAudio();
            MyLog.debug("LiveCctvActivity", "mediaPlayer.audioStop();");

            speaking = false;
            if (onUi) {
                updateButtonsOnUi();
            } else {
                updateButtons();
            }
        }
    }
    /**
     * The only handoff between the capture thread and the send thread. It is unbounded and is
     * emptied at the start of each capture session.
     */
    private ConcurrentLinkedQueue<byte[]> sendQueue = new ConcurrentLinkedQueue<byte[]>();
    /**
     * When true, the capture loops also write raw and encoded audio to files in the external
     * storage download folder.
     */
    private boolean debugDump = false;

    // stop Live
    private void sendStopRequest() {
        // Runs on the thread pool because the stop call goes over the network.
        new StopStreamTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // 상단, 하단 버튼 표시/감추기
    private void toggleBottomControls() {
        MyLog.debug("LiveCctvActivity", "touchView start");
        // Does nothing while the accept/decline bar is visible. Otherwise the top and bottom bars
        // switch together between VISIBLE and INVISIBLE, based on the bottom bar's current state.
        if (findViewById(R.id.layout_bottom_control1).getVisibility() == View.VISIBLE) {
        } else {
            int visibility = findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE ?
                    View.INVISIBLE : View.VISIBLE;
            MyLog.debug("LiveCctvActivity", "touchView 1 getVisibility:" + visibility);
            findViewById(R.id.layout_bottom).setVisibility(visibility);
            findViewById(R.id.layout_top).setVisibility(visibility);
        }
    }

    private void sendAcceptRequest(boolean notifyUser) {
        // notifyUser is true for accept and false for decline. A decline shows progress and leaves
        // the screen after the server call.
        new CallRequestTask(this, notifyUser).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Leaves the screen only when callId equals this camera's id. A null on either side is
     * ignored.
     */
    public void onCallCancelled(String callId) {
        if (callId != null && this.camId != null && this.camId.compareTo(callId) == 0) {
            this.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        MyLog.debug("LiveCctvActivity", "onBackPressed");
        // While the progress overlay is up, back is deferred: backPending is set and the progress
        // text cleared. MediaPlayerStartTask replays the back press when startup finishes.
        if (findViewById(R.id.layoutProgress).getVisibility() == View.VISIBLE) {
            backPending = true;
            TextView tv = (TextView) findViewById(R.id.textViewProgress);
            tv.setText("");
            return;
        }
        super.onBackPressed();
    }

    /**
     * Plays the delayed stop started by stopOnDelay. Holding the activity weakly lets
     * onPostExecute skip its work when the activity has already been collected.
     */
    private static class StopOnDelayTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<LiveCctvActivity> activityRef;
        boolean onUi;

        StopOnDelayTask(LiveCctvActivity activity, boolean OnUi) {
            this.activityRef = new WeakReference<LiveCctvActivity>(activity);
            onUi = OnUi;
        }

        @Override
        protected void onPreExecute() {
            // AsyncTask runs onPreExecute on the thread that called executeOnExecutor. When
            // stopOnDelay came from a non-UI thread (onUi true), showing progress is posted to the
            // UI thread.
            if (onUi) {
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityRef.get().showProgress();
                    }
                });
            } else {
                activityRef.get().showProgress();
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyLog.debug("LiveCctvActivity", "stopOnDelay stop2_MediaPlayer");
            // Runs off the UI thread, so the wait for player startup here does not block the
            // screen.
            activityRef.get().waitAndStopPlayer();
            return Integer.valueOf(0);
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;

            MyLog.debug("LiveCctvActivity", "stopOnDelay stop3");
            // Runs on the UI thread after the player is released: it requests the server-side
            // stop, then leaves the screen.
            activityRef.get().stopSocket();
            activityRef.get().hideProgress();
            activityRef.get().onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecline:
                // Decline reports to the server without notifying; CallRequestTask then leaves the
                // screen.
                sendAcceptRequest(false);
                break;
            case R.id.btnAccept:
                MyLog.debug("LiveCctvActivity", "onClick btnAccept");
                // Accept swaps to the talk controls, notifies the server, starts stream audio and
                // starts or toggles the mic, so one tap opens two-way audio.
                accepted = true;
                findViewById(R.id.layout_bottom_control1).setVisibility(View.GONE);
                findViewById(R.id.layout_bottom_control2).setVisibility(View.VISIBLE);
                sendAcceptRequest(true);
                startSpeaking(false);
                touchMic();
                break;
            case R.id.btnEnd:
            case R.id.buttonBack:
                onBackPressed();
                break;
            case R.id.btnSpeak:
                if (speaking) {
                    stopSpeaking(false);
                } else {
                    startSpeaking(false);
                }
                break;
            case R.id.btnMic:
                touchMic();
                break;
            case R.id.buttonDewarp: {
                // The new value is saved so the next session starts with it, then the button image
                // and the player's dewarp settings follow.
                dewarpEnabled = !dewarpEnabled;
                SharedPreferences pref = getSharedPreferences("pref_app", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("key_live_cctv_dewarp", dewarpEnabled);
                editor.apply();
                if (dewarpEnabled) {
                    findViewById(R.id.buttonDewarp).setBackgroundResource(R.drawable.landscape_button_dewarp_01);
                } else {
                    findViewById(R.id.buttonDewarp).setBackgroundResource(R.drawable.landscape_button_dewarp_02);
                }
                applyDewarp();
                break;
            }
            case R.id.buttonRotate: {
                SharedPreferences pref = getSharedPreferences("pref_app", Activity.MODE_PRIVATE);
                int orientation = pref.getInt("key_live_cctv_orientation", 0);
                // The saved value alternates between 0 and 1. It is passed directly to
                // setRequestedOrientation, where 0 and 1 are the landscape and portrait constants,
                // matching the mapping in onCreate.
                orientation = orientation != 0 ? 0 : 1;
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key_live_cctv_orientation", orientation);
                editor.apply();
                this.setRequestedOrientation(orientation);
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-inflating and running setupViews rebinds every view, because the activity handles
        // this change itself instead of being recreated.
        MyLog.debug("LiveCctvActivity", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        setContentView(R.layout.activity_live_cctv);
        setupViews();
    }

    /**
     * Player callbacks may arrive off the UI thread, so each stop uses stopOnDelay(true) and the
     * toast is posted with runOnUiThread.
     */
    private SceneRenderer.PlayerListener listener = new SceneRenderer.PlayerListener() {
        @Override
        public void onStreamEnd() {
            stopOnDelay(true);
        }

        @Override
        public void onBufferDelay(long amountInMs) {
            if (stalled) return;
            // More than 10000 ms of delay stops the session once. A delay strictly between 5000
            // and 10000 ms shows a toast at most every 6 seconds; exactly 10000 does neither. For
            // example, 7000 ms shows the toast if the last one was over 6 seconds ago.
            if (amountInMs > 10000) {
                stalled = true;
                ended = false;
                stopOnDelay(true);
            } else if (amountInMs > 5000 && amountInMs < 10000) {
                if (System.currentTimeMillis() - lastToastTime > 6000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (paused) return;
                            Toast.makeText(LiveCctvActivity.this, getString(R.string.live_cctv_msg_bad_network1), Toast.LENGTH_LONG).show();
                            lastToastTime = System.currentTimeMillis();
                        }
                    });
                }
            }
        }

        @Override
        public void onVideoResolution(int width, int height) {
            MyLog.debug("LiveCctvActivity", "onVideoResolution width:" + width + " height:" + height);
            videoWidth = width;
            videoHeight = height;
        }
    };

    /**
     * Opens and starts the player off the UI thread. It sets play and buffer modes and fills in a
     * built-in SDP when the stream info has none. It passes aecMode as the decode mode, sets the
     * model and dewarp, and opens the url with a 1280x720 cap. It then polls every 300 ms for up
     * to 10 seconds until playback time is positive.
     */
    private static class MediaPlayerStartTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<LiveCctvActivity> activityRef;

        MediaPlayerStartTask(LiveCctvActivity activity) {
            activityRef = new WeakReference<LiveCctvActivity>(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyLog.debug("LiveCctvActivity", "mediaPlayerStartAsync doInBackground");

            activityRef.get().streamPlayer.setMode(0);
            activityRef.get().streamPlayer.setBufferMode(1);
            activityRef.get().streamPlayer.setBufferRange(0, 0);
            MyLog.debug("LiveCctvActivity", "url:" + activityRef.get().streamInfo.url);

            if (activityRef.get().streamInfo.sdp == null || activityRef.get().streamInfo.sdp.isEmpty()) {
                activityRef.get().streamInfo.sdp = "v=0\r\no=-   IN IP4 rtsp://127.0.0.1:5001\r\nt=0 0\r\n" +
                        "a=control:*\r\na=range:npt=now-\r\nm=video 0 RTP/AVP 96\r\n" +
                        "c=IN IP4 0.0.0.0\r\na=rtpmap:96 H264/90000\r\na=control:stream=0\r\n" +
                        "a=fmtp:96 packetization-mode=1;profile-level-id=4D400C;\r\nm=audio 0 RTP/AVP 97\r\n" +
                        "c=IN IP4 0.0.0.0\r\na=rtpmap:97 MP4A-LATM/16000\r\n" +
                        "a=control:stream=1\r\na=fmtp:97 cpresent=0;config=40002810\r\n\r\n";
            }
            activityRef.get().streamPlayer.setDecodeMode(activityRef.get().aecMode);
            activityRef.get().streamPlayer.setCamModel(activityRef.get().camModel);
            activityRef.get().applyDewarp();
            final int maxWidth = 1280, maxHeight = 720;
            int ret = activityRef.get().streamPlayer.openStream(activityRef.get().streamInfo.url, maxWidth, maxHeight);
            // A non-zero open result is returned as is and skips playback. mediaStarting is
            // cleared on this path too so waitAndStopPlayer does not spin forever.
            if (ret != 0) {
                activityRef.get().mediaStarting = false;
                return Integer.valueOf(ret);
            }

            activityRef.get().streamPlayer.startPlayback();
            long hold = System.currentTimeMillis() + 10000;
            boolean done = false;
            for (; ; ) {
                if (activityRef.get().streamPlayer.getPlayedMs() > 0) {
                    done = true;
                    break;
                }
                if (System.currentTimeMillis() > hold) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            activityRef.get().mediaStarting = false;
            if (done == false) {
                // -9999 marks that no playback time appeared within the 10-second wait.
                ret = -9999;
            } else {
                ret = 0;
            }
            return Integer.valueOf(ret);
        }

        @Override
        protected void onPreExecute() {
            MyLog.debug("LiveCctvActivity", "mediaPlayerStartAsync onPreExecute");
            // Set on the thread that launched the task, before the background work starts, so a
            // pause right after launch already waits in waitAndStopPlayer.
            activityRef.get().mediaStarting = true;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            activityRef.get().hideProgress();
            // A deferred back press wins over everything else: the screen is left and the delayed
            // stop is started. After onPause nothing more happens. A failed start shows a network
            // dialog that leaves on confirm, together with a delayed stop.
            if (activityRef.get().backPending) {
                activityRef.get().onBackPressed();
                activityRef.get().stopOnDelay(false);
                return;
            }
            if (activityRef.get().paused) return;
            if (result.intValue() != 0) {
                MyLog.debug("LiveCctvActivity", "mediaPlayerStartAsync onPostExecute ret : " + result);
                activityRef.get().showDialogRes(R.string.app_name, R.string.live_cctv_msg_bad_network2, true);
                activityRef.get().stopOnDelay(false);
                return;
            }
            if (activityRef.get().paused) return;

            if (activityRef.get().paused) return;
            MyLog.debug("LiveCctvActivity", "mediaPlayerStartAsync dismissProgress");
            activityRef.get().hideProgress();
            MyLog.debug("LiveCctvActivity", "mediaPlayerStartAsync dismissProgress end");
            if (activityRef.get().backPending) {
                activityRef.get().hideProgress();
                activityRef.get().onBackPressed();
            }
        }
    }


    /**
     * State 0 moves output to the speakerphone in communication mode (in-call mode below Lollipop)
     * and turns Bluetooth SCO off. State 1 switches to normal mode, turns SCO on and takes the
     * speakerphone off.
     */
    private HeadsetBroadcastReceiver.PlugStateListener headsetListener = new HeadsetBroadcastReceiver.PlugStateListener() {

        @Override
        public void onPlugStateChanged(int state) {
            if (state == 0) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                audioManager.setSpeakerphoneOn(true);
            } else if (state == 1) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setBluetoothScoOn(true);
                audioManager.startBluetoothSco();
                audioManager.setSpeakerphoneOn(false);
            }
        }
    };

    /**
     * The order matters: audio preferences are loaded before the aecMode-dependent audio-mode
     * setup, and streamPlayer and recBufferSize exist before setupViews binds the player. The
     * headset receiver is created here but only registered in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.debug("LiveCctvActivity", "onCreate");
        getWindow().setFlags(0x00000400, 0x00000400);
        SharedPreferences pref = getSharedPreferences("pref_app", Activity.MODE_PRIVATE);
        int orientation = pref.getInt("key_live_cctv_orientation", 0);
        // The saved value 0 means landscape; any other value means portrait.
        if (orientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_live_cctv);

        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));

        MyFn.init();
        myApp = (MyApplication) getApplicationContext();

        streamInfo = new StreamUrlInfo();
        streamInfo = (StreamUrlInfo) getIntent().getSerializableExtra("StreamUrlInfo");
        msgId = getIntent().getExtras().getString("msg_id");
        msgTime = getIntent().getExtras().getString("msg_time");
        camId = getIntent().getExtras().getString("msg_camid");
        camModel = getIntent().getExtras().getString("msg_cam_model");
        camName = getIntent().getExtras().getString("msg_cam_nm");
        liveView = getIntent().getExtras().getBoolean("live_view");

        // Only "RMBL" models use the wideband AAC talk-back path.
        if (camModel != null && camModel.startsWith("RMBL")) {
            wideband = true;
        }

        loadAudioPrefs();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The current mode is saved so onPause can restore it. The phone then switches to
        // communication mode with the speakerphone and voice-call audio focus.
        if (aecMode == 1) {
            savedAudioMode = audioManager.getMode();
            int audioMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_IN_CALL;
            audioManager.setMode(audioMode);
            audioManager.setSpeakerphoneOn(true);
            audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        }

        streamPlayer = new SceneRenderer(null);

        streamPlayer.setPlayerListener(listener);

        recBufferSize = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        MyLog.debug("LiveCctvActivity", "recBufSize: " + recBufferSize + " recUnitSize:" + readChunkSize);
        // For example, a minimum of 640 bytes is raised to 1024 so one full read chunk fits in the
        // recorder buffer.
        if (recBufferSize < readChunkSize) {
            recBufferSize = readChunkSize;
        }
        MyLog.debug("LiveCctvActivity", "recBufSize: " + recBufferSize);

        // Dewarp is on unless the user has turned it off before.
        dewarpEnabled = pref.getBoolean("key_live_cctv_dewarp", true);

        setupViews();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        headsetReceiver = new HeadsetBroadcastReceiver(this);
        headsetReceiver.setPlugStateListener(headsetListener);

    }

    @Override
    protected void onDestroy() {
        // The keep-screen-on flag set in onCreate is cleared here.
        super.onDestroy();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Passed with the RECORD_AUDIO request and matched in onRequestPermissionsResult.
     */
    private int permissionRequestCode = 1;

    @Override
    protected void onPause() {

        super.onPause();
        MyLog.debug("LiveCctvActivity", "onPause start");

        // A pause while the permission request is pending leaves the session running.
        if (permissionPending) {
            MyLog.debug("LiveCctvActivity", "onPause cancel");
            return;
        }
        // Every other pause ends the session for good: audio stops, the player is stopped after
        // its startup settles, and the stream stop is requested. The receiver is unregistered, the
        // audio mode restored, and the activity finished.
        paused = true;

        if (pauseDialog != null) {
            pauseDialog.dismiss();
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        MyLog.debug("LiveCctvActivity", "onPause");
        stopAll(true);

        waitAndStopPlayer();
        stopSocket();

        myApp.setLiveActivity(null);
        // One call removes the receiver from all four filters registered in onResume.
        unregisterReceiver(headsetReceiver);
        hideProgress();
        if (aecMode == 1) {
            audioManager.setMode(savedAudioMode);
            audioManager.setSpeakerphoneOn(false);
            audioManager.abandonAudioFocus(focusListener);
        }

        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // On grant, touchMic runs again, now starts capture and flips micMuted.
            // permissionPending is cleared whatever the result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyLog.debug("LiveCctvActivity", "RECORD_AUDIO permission granted");
                touchMic();
            } else {
                MyLog.debug("LiveCctvActivity", "RECORD_AUDIO permission denied");
            }
            permissionPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyLog.debug("LiveCctvActivity", "onResume start");
        // Later resumes of the same instance do nothing; onPause always finishes the activity.
        if (resumed) {
            MyLog.debug("LiveCctvActivity", "onResume cancel");
            return;
        }
        resumed = true;
        paused = false;
        mediaStarting = false;
        MyLog.debug("LiveCctvActivity", "onResume");
        myApp.setLiveActivity(this);

        // One receiver instance is registered for headset plugging, Bluetooth device connect and
        // disconnect, and adapter state changes.
        registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
        registerReceiver(headsetReceiver, new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED"));
        registerReceiver(headsetReceiver, new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED"));
        registerReceiver(headsetReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));


        // The progress overlay stays up until MediaPlayerStartTask hides it. Back presses are
        // deferred while it shows.
        showProgress();
        StartMediaPlayer();

    }

    /**
     * Reports the accept or decline to the server with the message id, message time, the notify
     * flag and the encoded member id. The response's status is checked but not acted on.
     */
    private static class CallRequestTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<LiveCctvActivity> activityRef;
        boolean notifyUser;
        OpenApiResponse resp;

        CallRequestTask(LiveCctvActivity activity, boolean notifyUser) {
            this.activityRef = new WeakReference<LiveCctvActivity>(activity);
            this.notifyUser = notifyUser;
        }

        @Override
        protected void onPreExecute() {
            // Only a decline shows progress, and only a decline leaves the screen when the call
            // returns.
            if (!notifyUser) {
                activityRef.get().showProgress();
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            resp = OpenApi.updateFeedbackStatus(activityRef.get().msgId, activityRef.get().msgTime, notifyUser, MyFn.encode(OpenApi.getMemberId()));
            return Integer.valueOf(0);
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            if (!notifyUser) {
                activityRef.get().hideProgress();
                activityRef.get().onBackPressed();
            }
            if (resp != null) {
                if (resp.resultStatus.equals("0000")) {
                }
            }
        }
    }

    /**
     * Requests the server-side stream stop off the UI thread when both csid and vsid are present.
     * Then, back on the UI thread, it closes socketTool if one exists.
     */
    private static class StopStreamTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<LiveCctvActivity> activityRef;

        StopStreamTask(LiveCctvActivity activity) {
            activityRef = new WeakReference<LiveCctvActivity>(activity);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            if (activityRef.get().streamInfo.csid != null && activityRef.get().streamInfo.vsid != null) {
                OpenApi.stopStream(activityRef.get().streamInfo.csid, activityRef.get().streamInfo.vsid);
            }
            return Integer.valueOf(0);
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            if (activityRef.get().socketTool != null) {
                activityRef.get().socketTool.close();
            }
        }
    }


    /**
     * Starts the player's stream audio off the UI thread. The first parameter selects a 1-second
     * delay before starting.
     */
    private static class AudioPlayTask extends AsyncTask<Boolean, Void, Integer> {
        private final WeakReference<LiveCctvActivity> activityRef;
        boolean delayFirst;

        AudioPlayTask(LiveCctvActivity activity) {
            this.activityRef = new WeakReference<LiveCctvActivity>(activity);
        }

        @Override
        protected Integer doInBackground(Boolean... params) {
            delayFirst = params[0].booleanValue();
            // play_Lock is held across the delay and startAudio, so a concurrent stopSpeaking
            // waits and cannot run before this start.
            synchronized (activityRef.get().play_Lock) {
                if (delayFirst) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                activityRef.get().streamPlayer.startAudio();
                MyLog.debug("LiveCctvActivity", "mediaPlayer.audioPlay();");
            }
            return Integer.valueOf(0);
        }
    }

}
