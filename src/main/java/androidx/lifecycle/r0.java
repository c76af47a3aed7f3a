package androidx.lifecycle;

/**
 * The app's push-message holder (not a lifecycle class; the name is the one MyFirebaseMessagingService
 * uses): b code, c time, d camera id, e message id, f args; g keeps the last message text built.
 */
public final class r0 {
    public static String g = "";
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int kind;

    public r0(String code, String time, String camId, String msgId, String args, int kind) {
        this.b = code;
        this.c = time;
        this.d = camId;
        this.e = msgId;
        this.f = args;
        this.kind = kind;
    }
}
