package com.torlavio.remobell.my;

/**
 * The app's push-message holder that MyFirebaseMessagingService builds from a message's data;
 * lastMessage keeps the last message text built.
 */
public final class PushMessage {
    public static String lastMessage = "";
    public final Object code;
    public final Object time;
    public final Object camId;
    public final Object msgId;
    public final Object args;
    public final int kind;

    public PushMessage(String code, String time, String camId, String msgId, String args, int kind) {
        this.code = code;
        this.time = time;
        this.camId = camId;
        this.msgId = msgId;
        this.args = args;
        this.kind = kind;
    }
}
