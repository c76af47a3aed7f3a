package render;

/**
 * One encoded frame as the RTSP session hands it on (a NAL unit with its start code, or an audio access
 * unit): the bytes, their length, the RTP timestamp and the time it arrived (ms). The video and audio
 * queues of RtspSurfaceView hold these.
 */
public class FrameData {
    public final byte[] data;
    public final int length;
    public final long timestamp;
    public final long receivedAt;

    public FrameData(byte[] data, int length, long timestamp, long receivedAt) {
        this.data = data;
        this.length = length;
        this.timestamp = timestamp;
        this.receivedAt = receivedAt;
    }
}
