package com.ht.mediaplayer;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands for the native player library "basicplayer" behind JNIWrapper (libbasicplayer.so, an ffmpeg-based
 * RTSP player and renderer feed): a plain stand-in. Robolectric runs JNIWrapper instrumented
 * (robolectric.properties: instrumentedPackages), so System.loadLibrary does nothing and the native methods
 * land here. open(url) checks that the stream's host answers; then it hands out a 320x240 grey test picture
 * 15 times a second and 20 ms of silence at 16 kHz mono at a time.
 */
@Implements(JNIWrapper.class)
public class BasicPlayerStandIn {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;
    private long openedAt = -1;
    private long nextVideo;
    private long nextAudio;
    private int frames;

    @Implementation
    protected int init() { return 0; }

    @Implementation
    protected int open(String url) {
        try {
            URI uri = URI.create(url);
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() == -1 ? 554 : uri.getPort()), 2000);
            }
        } catch (Exception e) {
            return -1;
        }
        openedAt = System.currentTimeMillis();
        nextVideo = openedAt;
        nextAudio = openedAt;
        return 0;
    }

    @Implementation
    protected void close() { openedAt = -1; }

    @Implementation
    protected void stop() { openedAt = -1; }

    @Implementation
    protected int ffmpegStop() { return 0; }

    @Implementation
    protected int getErrorCode() { return 0; }

    @Implementation
    protected int getAudioSampleRate() { return 16000; }

    @Implementation
    protected int getAudioChannels() { return 1; }

    @Implementation
    protected int getVideoWidth() { return WIDTH; }

    @Implementation
    protected int getVideoHeight() { return HEIGHT; }

    @Implementation
    protected int getVideoFrameCount() {
        return openedAt >= 0 && System.currentTimeMillis() >= nextVideo ? 1 : 0;
    }

    @Implementation
    protected long getVideoFrameData(byte[] yData, byte[] uData, byte[] vData, MyClass out) {
        if (getVideoFrameCount() == 0) return -1;
        int shade = 16 + (frames++ * 4) % 200;
        for (int i = 0; i < WIDTH * HEIGHT; i++) yData[i] = (byte) shade;
        for (int i = 0; i < WIDTH * HEIGHT / 4; i++) { uData[i] = (byte) 128; vData[i] = (byte) 128; }
        out.width = WIDTH;
        out.height = HEIGHT;
        out.data_size = WIDTH * HEIGHT * 3 / 2;
        long pts = nextVideo - openedAt;
        nextVideo += 66;
        return pts;
    }

    @Implementation
    protected long getAudioFrameData(byte[] buffer, MyClass out) {
        if (openedAt < 0 || System.currentTimeMillis() < nextAudio) { out.data_size = 0; return -1; }
        int size = Math.min(640, buffer.length);
        java.util.Arrays.fill(buffer, 0, size, (byte) 0);
        out.data_size = size;
        long pts = nextAudio - openedAt;
        nextAudio += 20;
        return pts;
    }

    @Implementation
    protected long getAudioLastFrameTime() { return nextAudio - openedAt; }
}
