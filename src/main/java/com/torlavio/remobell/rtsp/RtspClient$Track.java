package com.torlavio.remobell.rtsp;

public abstract class RtspClient$Track {
        public int payloadType;
        public String controlUrl;
    }
