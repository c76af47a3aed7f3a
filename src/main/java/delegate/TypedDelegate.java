/*
 * Lets one object stand in for several roles: RTSP callbacks that push audio and video frames into
 * an RtspSurfaceView and start its decoder, setters and a build step over a ContentInfo.Builder, a
 * profile installer result listener, accessors over an Image.Plane, and a Consumer that forwards
 * values. On connect, onRtspConnected2 clears the view's frame queues, picks the video mime type,
 * queues the SPS and PPS data and starts a VideoDecoderThread that reads videoQueue. onVideoFrame
 * and onAudioFrame then add timed FrameData to those same queues. The disconnect and failure
 * callbacks drop pending worker messages and post a task to the main handler.
 */
package delegate;

import LogUtil.DebugLog;

import android.content.ClipData;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputContentInfo;

import androidx.core.util.Consumer;
import androidx.core.view.ContentInfoCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.torlavio.remobell.rtsp.RtspClient;
import com.torlavio.remobell.rtsp.widget.RtspSurfaceView;
import com.torlavio.remobell.ui.streaming.MyGLRenderer;
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

import app.build.AppLog;
import app.build.DebugFlags;

import jvmutil.TagLogger;

import render.FrameData;
import render.VideoDecoderThread;

import app.infodetail.MultiRoleHandler;

import rtsp.tasks.RtspViewTask;
import rtsp.tasks.RtspCommandTask;

/**
 * Serves many callback and wrapper interfaces from one class. kind picks the role and target holds
 * the object each method casts to. A method whose cast does not match the current target throws
 * ClassCastException, so call only the methods that fit how the instance was built. The
 * constructors use 15 for a ContentInfo.Builder, 26 for an InputContentInfo and 18 for a
 * CollectionInfo; kind 12 is RtspSurfaceView's RTSP listener.
 */
public class TypedDelegate implements Consumer {
    /**
     * Set once by the constructor and never changed, so the role of an instance is fixed when it
     * is built.
     */
    public final int kind;
    /**
     * Public and mutable, and every role method casts it without a check, so replacing it with an
     * object of another type makes those methods throw.
     */
    public Object target;

    public TypedDelegate(int kind) {
        this.kind = kind;
    }

    public TypedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the platform ContentInfo.Builder, so the setters below change this one builder and
     * getPayload builds from everything set so far.
     */
    public TypedDelegate(ClipData clipData, int source) {
        this.kind = 15;
        this.target = new ContentInfo.Builder(clipData, source);
    }

    /**
     * The cast runs at construction, so an argument that is not an InputContentInfo fails here and
     * not later in requestPermission.
     */
    public TypedDelegate(Object inputContentInfo) {
        this.kind = 26;
        this.target = (InputContentInfo) inputContentInfo;
    }

    /**
     * The collection is always created as non-hierarchical, because the third argument is fixed at
     * false.
     */
    public static TypedDelegate obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new TypedDelegate(18, (AccessibilityNodeInfo.CollectionInfo) AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    private final void handleError(Throwable error) {
    }

    /**
     * Frames with zero or negative length are dropped. Frames are also dropped while the view is
     * not running, and the receive time is stamped next to the stream timestamp.
     */
    public void onAudioFrame(long timestamp, byte[] data, int length) {
        if (length > 0) {
            RtspSurfaceView view = (RtspSurfaceView) this.target;
            if (view.running) {
                MultiRoleHandler multiRoleHandler = view.audioQueue;
                FrameData frameData = new FrameData(data, length, timestamp, System.currentTimeMillis());
                multiRoleHandler.offerFrame(frameData, "ar");
            }
        }
    }

    /**
     * Runs in order: reset and set up video from the SDP, then set up audio, then start the
     * decoder if a video mime type is known, and always end by posting mode 6 to the main thread.
     */
    public void onRtspConnected2(RtspClient.SdpInfo rtspClient$SdpInfo) {
        AppLog.log("RtspSurfaceView", "onRtspConnected()");
        RtspClient.VideoTrack video = rtspClient$SdpInfo.videoTrack;
        byte[] bBufSps;
        byte[] bBufPps;
        if (video != null) {
            ((ArrayBlockingQueue) ((RtspSurfaceView) this.target).videoQueue.target).clear();
            Integer status;
            RtspClient.VideoTrack video_ = rtspClient$SdpInfo.videoTrack;
            if (video_ != null) {
                status = video_.frameCount;
            } else {
                status = null;
            }
            // frameCount 0 selects AVC and 1 selects HEVC; any other value leaves mimeType as it
            // was, which decides whether a decoder starts below.
            if (status != null && status == 0) {
                ((RtspSurfaceView) this.target).mimeType = "video/avc";
            } else {
                if (status != null && status == 1) {
                    ((RtspSurfaceView) this.target).mimeType = "video/hevc";
                }
            }
            ((RtspSurfaceView) this.target).codecConfig = "audio/mp4a-latm";

            RtspClient.VideoTrack video_2 = rtspClient$SdpInfo.videoTrack;
            int remaining;
            if (video_2 != null) {
                bBufSps = video_2.spsData;
            } else {
                bBufSps = null;
            }

            if (video_2 != null) {
                bBufPps = video_2.ppsData;
            } else {
                bBufPps = null;
            }

            // If either parameter set is missing, nothing is queued for the decoder, but the
            // decoder may still start.
            if (bBufSps == null || bBufPps == null) {
                AppLog.log("RtspSurfaceView", "RTSP SPS and PPS NAL units missed in SDP");
            } else {
                // The two arrays are joined into one buffer, SPS first. For example, a 10-byte SPS
                // and a 4-byte PPS give a 14-byte array with the PPS at offset 10, queued with
                // timestamp 0.
                remaining = bBufSps.length + bBufPps.length;
                byte[] bytes = new byte[remaining];
                System.arraycopy(bBufSps, 0, bytes, 0, bBufSps.length);
                System.arraycopy(bBufPps, 0, bytes, bBufSps.length, bBufPps.length);
                MultiRoleHandler multiRoleHandler = ((RtspSurfaceView) this.target).videoQueue;
                FrameData frameData = new FrameData(bytes, remaining, 0L, System.currentTimeMillis());
                multiRoleHandler.offerFrame(frameData, "v");
            }
        }
        // Audio setup is independent of video: an SDP with only an audio track still clears the
        // audio queue and stores its values.
        if (rtspClient$SdpInfo.audioTrack != null) {
            ((ArrayBlockingQueue) ((RtspSurfaceView) this.target).audioQueue.target).clear();
            ((RtspSurfaceView) this.target).codecConfig = "audio/mp4a-latm";
            RtspClient.AudioTrack audio = rtspClient$SdpInfo.audioTrack;
            Integer channelCount;
            if (audio != null) {
                channelCount = audio.channelCount;
            } else {
                channelCount = null;
            }
            // Throws if the track has no channel count, so this callback fails before the decoder
            // start and the final post.
            Intrinsics.checkNotNull(channelCount);

            ((RtspSurfaceView) this.target).surfaceWidth = channelCount;
            RtspClient.AudioTrack audio2 = rtspClient$SdpInfo.audioTrack;
            Integer sampleRate;
            if (audio2 != null) {
                sampleRate = audio2.sampleRate;
            } else {
                sampleRate = null;
            }
            Intrinsics.checkNotNull(sampleRate);
            ((RtspSurfaceView) this.target).surfaceHeight = sampleRate;
        }

        AppLog.log("RtspSurfaceView", "onRtspClientConnected()");
        // An empty mimeType, as after an unknown frameCount or an SDP without video, skips the
        // decoder, but the post below still runs.
        int strlen = ((RtspSurfaceView) this.target).mimeType.length();
        if (strlen > 0) {
            ((RtspSurfaceView) this.target).paused = false;
            AppLog.log("RtspSurfaceView", "Starting video decoder with mime type \"" + ((RtspSurfaceView) this.target).mimeType + "\"");
            MyGLSurfaceView myGLSurfaceView = ((RtspSurfaceView) this.target).glSurfaceView;
            // The renderer and surface must be set on the view before connecting, or this throws
            // and the decoder never starts.
            if (myGLSurfaceView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("glSurfaceView");
                throw null;
            }
            MyGLRenderer myGLRenderer = ((RtspSurfaceView) this.target).glRenderer;
            if (myGLRenderer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("glRenderer");
                throw null;
            }
            VideoDecoderThread videoDecoderThread = new VideoDecoderThread(myGLSurfaceView, myGLRenderer, ((RtspSurfaceView) this.target).mimeType, ((RtspSurfaceView) this.target).width, ((RtspSurfaceView) this.target).height, ((RtspSurfaceView) this.target).videoQueue, ((RtspSurfaceView) this.target).audioCallback);
            ((RtspSurfaceView) this.target).frameListener = videoDecoderThread;
            // Naming the thread after the host and port tells the threads of several streams
            // apart.
            videoDecoderThread.setName("RTSP video thread [" + ((RtspSurfaceView) this.target).getHostAndPort() + "]");
            videoDecoderThread.start();
        }
        ((RtspSurfaceView) this.target).mainHandler.post(new RtspViewTask(((RtspSurfaceView) this.target), 6));
    }

    /**
     * Pending worker messages are dropped first so that queued work does not run after the
     * main-thread task is posted.
     */
    public void onRtspDisconnected2() {
        if (DebugFlags.enabled) {
            Log.e("::RtspSurfaceView::", "onRtspDisconnected()");
        }
        ((RtspSurfaceView) this.target).workerHandler.removeCallbacksAndMessages("");
        // Reported as failure 3504 unless the view was paused (RtspViewTask mode 5).
        ((RtspSurfaceView) this.target).mainHandler.post(new RtspViewTask(((RtspSurfaceView) this.target), 5));
    }

    /**
     * Only posts mode 3 to the main thread; unlike disconnect and failure, it leaves pending
     * worker messages in place.
     */
    public void onRtspDisconnecting2() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "RtspSurfaceView", "::", "onRtspDisconnecting()");
        }
        ((RtspSurfaceView) this.target).mainHandler.post(new RtspViewTask(((RtspSurfaceView) this.target), 3));
    }

    /**
     * The status code goes unchanged to RtspCommandTask on the main thread after pending worker
     * messages are cleared.
     */
    public void onRtspFailed2(int rtspStatusCode) {
        Intrinsics.checkNotNullParameter("onRtspFailed(errorCode='" + rtspStatusCode + "')", "message");
        if (DebugFlags.enabled) {
            Log.e("::RtspSurfaceView::", "onRtspFailed(errorCode='" + rtspStatusCode + "')");
        }
        ((RtspSurfaceView) this.target).workerHandler.removeCallbacksAndMessages("");
        ((RtspSurfaceView) this.target).mainHandler.post(new RtspCommandTask(((RtspSurfaceView) this.target), rtspStatusCode, 0));
    }

    /**
     * Unlike onAudioFrame, this does not check whether the view is running, so video frames are
     * queued whenever length is positive.
     */
    public void onVideoFrame(long timestamp, byte[] data, int length) {
        if (length > 0) {
            MultiRoleHandler multiRoleHandler = ((RtspSurfaceView)this.target).videoQueue;

            FrameData frameData = new FrameData(data, length, timestamp, System.currentTimeMillis());
            multiRoleHandler.offerFrame(frameData, "vr");
        }
    }

    /**
     * Works only on an instance built from an InputContentInfo (kind 26).
     */
    public void requestPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }
    /**
     * Each call builds a new ContentInfo from the builder's current state, so setters called later
     * show up only in later payloads.
     */
    public ContentInfoCompat getPayload() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.target).build());
    }

    /**
     * Maps the installer result code to its constant name for the log, then passes the code to the
     * receiver's result.
     */
    public void onResult(int code, Serializable serializable) {
        String result;
        switch (code) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Codes not listed, such as 9, log an empty message at debug level but still set the
            // result code.
            default:
                result = "";
                break;
        }
        // Only these three codes are logged as errors and cast serializable to Throwable, so for
        // them it must be a Throwable or null.
        if ((code == 6) || (code == 7) || (code == 8)) {
            Log.e("ProfileInstaller", result, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", result);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * Like setUri and setFlags, this changes the shared builder and takes effect at the next
     * getPayload.
     */
    public void applyExtras(Bundle bundle) {
        ((ContentInfo.Builder)this.target).setExtras(bundle);
    }

    /**
     * Only logs the diagnostic; no state or result code changes.
     */
    public void onCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Sets the link URI on the builder that getPayload builds from.
     */
    public void setUri(Uri uri) {
        ((ContentInfo.Builder)this.target).setLinkUri(uri);
    }

    /**
     * Logs the error and swallows it, so nothing is rethrown to the caller.
     */
    public void onError(Throwable error) {
        TagLogger.error("ObserverToConsumerAdapter", "Unexpected error in Observable", error);
    }

    /**
     * Forwards each value to the wrapped Consumer; target must be a Consumer.
     */
    @Override
    public void accept(Object input) {
        ((Consumer) this.target).accept(input);
    }

    /**
     * Replaces the builder's flags rather than adding to them.
     */
    public void setFlags(int flags) {
        ((ContentInfo.Builder)this.target).setFlags(flags);
    }

    /**
     * These three accessors need target to be an Image.Plane and return its values as they are at
     * the time of the call.
     */
    public ByteBuffer getBuffer() {
        return ((Image.Plane) this.target).getBuffer();
    }

    public int getPixelStride() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) this.target).getRowStride();
    }
}
