package com.torlavio.remobell.rtsp;

public class RtspClient$AudioTrack extends RtspClient$Track {
        public String codecName;
        public int sampleRate;
        public int channelCount;
        public int interleavedChannel = -1;
    }
