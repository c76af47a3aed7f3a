/*
 * Immutable request body naming a session, a chime, a camera, an event type and a linkOnoff value,
 * serialized under session_id, chime_id, cam_id, event_type and link_onoff. It shares its first
 * four fields with ChimeSettingRequest, adds linkOnoff and exposes no getters. equals and hashCode
 * cover all five fields in declaration order, and toString lists them for logging.
 */
package api.model;

import LogUtil.DebugLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;
import util.LogBuilder;

@Serializable
public final class SetChimeMappingRequest {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("chime_id")
    private final String chimeId;

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("event_type")
    private final String eventType;

    @SerializedName("link_onoff")
    private final String linkOnoff;

    public SetChimeMappingRequest(final String sessionId, final String chimeId, final String camId, final String eventType, final String linkOnoff) {
        this.sessionId = sessionId;
        this.chimeId = chimeId;
        this.camId = camId;
        this.eventType = eventType;
        // All five values are stored exactly as given. The constructor does no null or format
        // checks, so linkOnoff can be any string.
        this.linkOnoff = linkOnoff;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetChimeMappingRequest)) {
            return false;
        }
        final SetChimeMappingRequest other = (SetChimeMappingRequest) obj;
        // Any single differing field, linkOnoff included, makes two requests unequal, and a null
        // matches only another null.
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
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.linkOnoff, other.linkOnoff)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.sessionId == null ? 0 : this.sessionId.hashCode();
        // The session hash times 31 is combined in turn with chimeId, camId and eventType,
        // innermost call first.
        final int combineHash = DebugLog.combineHash(DebugLog.combineHash(DebugLog.combineHash(hashCode * 31, this.chimeId, 31), this.camId, 31), this.eventType, 31);
        // linkOnoff's hash is then added, or 0 when it is null.
        return (this.linkOnoff == null ? 0 : this.linkOnoff.hashCode()) + combineHash;
    }

    @Override
    public final String toString() {
        final String str = this.sessionId;
        final String str2 = this.chimeId;
        final String str3 = this.camId;
        final String str4 = this.eventType;
        final String str5 = this.linkOnoff;
        final StringBuilder sb = LogMessageBuilder.startMessage("ReqSetChimeMapping(session_id=", str, ", chime_id=", str2,
                ", cam_id=");
        // The middle call writes camId, the event_type label, eventType and the link_onoff label.
        // That leaves linkOnoff and the closing parenthesis for finishMessage.
        LogBuilder.appendParts(sb, str3, ", event_type=", str4, ", link_onoff=");
        return DebugLog.finishMessage(sb, str5, ")");
    }
}
