/*
 * Declares only native methods, so every call goes to the basicplayer library that the static
 * initializer loads when the class is first initialized; the Java side keeps no state between
 * calls.
 */
package com.ht.mediaplayer;

public class JNIWrapper {
    public native void setDewarpParams(int windowId, double panDeg, double tiltDeg, double fov, double hfov, double vOffset, double vRange, double hOffset);
    public native void setVideoErrorConcealment(int enable);
    public native int ffmpegStart(String input, String output, int width, int height);
    public native int ffmpegStop();
    public native int ffmpegStarted();
    public native int captureStart(String output);
    public native int captureStop();
    public native int captureStarted();
    public native int getAudioSampleRate();
    public native int getAudioChannels();
    public native int init();
    public native int open(String url);
    public native void close();
    public native int getErrorCode();
    public native void setLogLevel(int level);
    public native void setAutoFindStreamInfo(int auto, int probeSize);
    public native void setRtspTransportProtocol(int protocol);
    public native void setRtspHandshakeReduction(int interval, String url, String username, String password);
    public native int pause();
    public native int resume();
    public native long getDuration();
    public native void seek(long percent);
    public native void stop();

    /**
     * The caller allocates the three arrays and the MyClass holder; besides the arrays, that
     * holder's width, height and data_size fields are the only places the native side can write
     * results.
     */
    public native long getVideoFrameData(byte[] yData, byte[] uData, byte[] vData, MyClass out);
    public native int getVideoFrameCount();
    public native int getVideoWidth();
    public native int getVideoHeight();
    public native long getAudioFrameData(byte[] buffer, MyClass out);
    public native long getAudioLastFrameTime();

    static {
        // If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the
        // class fails to initialize, so none of these methods can be called.
        System.loadLibrary("basicplayer");
    }
}
