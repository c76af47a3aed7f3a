package com.torlavio.remobell.rtsp;

public class RtspClient$VideoTrack extends RtspClient$Track {
        public byte[] spsData;
        public byte[] ppsData;
        public int frameCount = 0;
    }
