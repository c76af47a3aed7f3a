package com.torlavio.remobell.rtsp;

public class RtspClient$SdpInfo {
        public RtspClient$VideoTrack videoTrack;
        public RtspClient$AudioTrack audioTrack;
    }
