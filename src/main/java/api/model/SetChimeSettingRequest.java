/*
 * Immutable request body with the same session, chime, camera and event-type fields as
 * ChimeSettingRequest plus ringtone and volume, serialized under the matching snake-case keys.
 * Only ringtone and volume have getters. equals compares all six fields. hashCode folds the first
 * five through DebugLog.combineHash and then adds volume. toString spreads the six values across
 * three builder calls.
 */
package api.model;

import LogUtil.DebugLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;
import util.LogBuilder;

@Serializable
public final class SetChimeSettingRequest {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("chime_id")
    private final String chimeId;

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("event_type")
    private final String eventType;

    @SerializedName("ringtone")
    private final String ringtone;

    @SerializedName("volume")
    private final String volume;

    public SetChimeSettingRequest(final String sessionId, final String chimeId, final String camId, final String eventType, final String ringtone, final String volume) {
        this.sessionId = sessionId;
        this.chimeId = chimeId;
        this.camId = camId;
        this.eventType = eventType;
        this.ringtone = ringtone;
        // Ringtone and volume are kept as strings exactly as passed, and nothing here checks that
        // volume is numeric or within a range.
        this.volume = volume;
    }

    public final String getRingtone() {
        return this.ringtone;
    }

    public final String getVolume() {
        // Returns the stored string, which is null if the constructor was given null.
        return this.volume;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetChimeSettingRequest)) {
            return false;
        }
        final SetChimeSettingRequest other = (SetChimeSettingRequest) obj;
        // The six fields are compared null-safe in declaration order, and the first mismatch
        // returns false.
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
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ringtone, other.ringtone)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.volume, other.volume)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.sessionId == null ? 0 : this.sessionId.hashCode();
        // Starting from the session hash times 31, combineHash is applied for chimeId, camId,
        // eventType and ringtone from the inside out. Volume's hash, or 0 when volume is null, is
        // then added to the outcome.
        return (this.volume == null ? 0 : this.volume.hashCode()) + DebugLog.combineHash(DebugLog.combineHash(DebugLog.combineHash(DebugLog.combineHash(hashCode * 31, this.chimeId, 31), this.camId, 31), this.eventType, 31), this.ringtone, 31);
    }

    @Override
    public final String toString() {
        final String str = this.sessionId;
        final String str2 = this.chimeId;
        final String str3 = this.camId;
        final String str4 = this.eventType;
        final String str5 = this.ringtone;
        final String str6 = this.volume;
        final StringBuilder sb = LogMessageBuilder.startMessage("ReqSetChimeSetting(session_id=", str, ", chime_id=", str2,
                ", cam_id=");
        // This call writes camId, the event_type label, eventType and the ringtone label.
        // finishMessageWithField then appends ringtone, the volume label, volume and the closing
        // parenthesis.
        LogBuilder.appendParts(sb, str3, ", event_type=", str4, ", ringtone=");
        return DebugLog.finishMessageWithField(sb, str5, ", volume=", str6, ")");
    }
}
