/*
 * Immutable request body naming a session, a chime, a camera and an event type, serialized under
 * session_id, chime_id, cam_id and event_type. It has no getters, so the values are seen only in
 * the serialized form and in toString. equals and hashCode cover the same four fields, which keeps
 * the two consistent when some of the values are null.
 */
package api.model;

import LogUtil.DebugLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class ChimeSettingRequest {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("chime_id")
    private final String chimeId;

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("event_type")
    private final String eventType;

    public ChimeSettingRequest(final String sessionId, final String chimeId, final String camId, final String eventType) {
        this.sessionId = sessionId;
        this.chimeId = chimeId;
        this.camId = camId;
        this.eventType = eventType;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChimeSettingRequest)) {
            return false;
        }
        final ChimeSettingRequest other = (ChimeSettingRequest) obj;
        // Fields are compared in declaration order and the first mismatch returns false. Because
        // the comparison is null-safe, two requests whose fields are all null are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.chimeId, other.chimeId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.eventType, other.eventType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.sessionId == null ? 0 : this.sessionId.hashCode();
        // The session hash times 31 is combined first with chimeId and then with camId, and each
        // call is given 31 as its last argument.
        final int combineHash = DebugLog.combineHash(DebugLog.combineHash(hashCode * 31, this.chimeId, 31), this.camId, 31);
        // eventType is added last, and a null event type adds 0.
        return (this.eventType == null ? 0 : this.eventType.hashCode()) + combineHash;
    }

    @Override
    public final String toString() {
        final String str = this.sessionId;
        final String str2 = this.chimeId;
        final String str3 = this.camId;
        final String str4 = this.eventType;
        final StringBuilder sb = LogMessageBuilder.startMessage("ReqChimeSetting(session_id=", str, ", chime_id=", str2,
                ", cam_id=");
        // finishMessageWithField receives camId, the event_type label, the event type and the
        // closing parenthesis, which completes the text begun by startMessage.
        return DebugLog.finishMessageWithField(sb, str3, ", event_type=", str4, ")");
    }
}
