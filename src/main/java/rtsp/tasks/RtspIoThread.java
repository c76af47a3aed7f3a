/*
 * Opens a socket to the host and port given by the view's getHostAndPort, then runs one RtspClient
 * session over it with video and audio requested as the view's flags say, forwarding each client
 * callback unchanged to the view's TypedDelegate. A failed connect is reported through
 * onRtspFailed2, with one code for a socket timeout and another for any other error, and the
 * thread returns. When execute returns, the thread calls its own stopAsync so the stop flag is set
 * and the socket closed.
 */
package rtsp.tasks;

import com.torlavio.remobell.rtsp.RtspClient;
import com.torlavio.remobell.rtsp.widget.RtspSurfaceView;
import com.torlavio.remobell.rtspUtils.NetUtils;

import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import delegate.TypedDelegate;

/**
 * The live view's RTSP thread: connects to the view's uri (port 554 when it names none), runs one RtspClient
 * session there and hands what it reports to the view's RTSP listener (TypedDelegate kind 12), which queues
 * the frames and starts the decoder. stopAsync ends the session.
 */
public class RtspIoThread extends Thread {
    private final RtspSurfaceView view;
    /**
     * Shared with the RtspClient, which is handed this flag and can see stopAsync set it.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Volatile so a stopAsync on another thread sees the socket once it is connected.
     */
    private volatile Socket socket;

    public RtspIoThread(RtspSurfaceView view) {
        this.view = view;
    }

    public void stopAsync() {
        stopped.set(true);
        interrupt();
        // A local copy keeps the null check and the close on the same socket.
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
                // closing only unblocks the reader
            }
        }
    }

    @Override
    public void run() {
        final TypedDelegate listener = view.typedDelegate;
        String hostAndPort = view.getHostAndPort();
        int colon = hostAndPort.lastIndexOf(':');
        try {
            socket = NetUtils.connectSocket(Integer.parseInt(hostAndPort.substring(colon + 1)), hostAndPort.substring(0, colon));
        } catch (Exception e) {
            listener.onRtspFailed2(e instanceof SocketTimeoutException ? 1537 : 1534);
            return;
        }
        new RtspClient(socket, view.uri.toString(), stopped, new RtspClient.Listener() {
            @Override
            public void onRtspConnected(RtspClient.SdpInfo sdpInfo) {
                listener.onRtspConnected2(sdpInfo);
            }

            @Override
            public void onVideoFrame(long timestamp, byte[] data, int length) {
                listener.onVideoFrame(timestamp, data, length);
            }

            @Override
            public void onAudioFrame(long timestamp, byte[] data, int length) {
                listener.onAudioFrame(timestamp, data, length);
            }

            @Override
            public void onRtspDisconnecting() {
                listener.onRtspDisconnecting2();
            }

            @Override
            public void onRtspDisconnected() {
                listener.onRtspDisconnected2();
            }

            @Override
            public void onRtspFailed(int code) {
                listener.onRtspFailed2(code);
            }
        }).requestVideo(view.videoEnabled).requestAudio(view.audioEnabled).execute();
        // Reached after the session ends, so the socket is closed here too.
        stopAsync();
    }
}
