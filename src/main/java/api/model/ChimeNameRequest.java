/*
 * Holds a session id, a chime id and a chime name as an immutable request body under the keys
 * session_id, chime_id and chime_nm, and only the name has a getter. equals compares the three
 * fields in declaration order. hashCode starts from the session id, combines in the chime id
 * through DebugLog.combineHash and then adds the name, so it covers the same fields that equals
 * checks.
 */
package api.model;

import LogUtil.DebugLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class ChimeNameRequest {
    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("chime_id")
    private final String chimeId;

    @SerializedName("chime_nm")
    private final String chimeNm;

    public ChimeNameRequest(final String sessionId, final String chimeId, final String chimeNm) {
        this.sessionId = sessionId;
        this.chimeId = chimeId;
        this.chimeNm = chimeNm;
    }

    public final String getChimeNm() {
        return this.chimeNm;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChimeNameRequest)) {
            return false;
        }
        final ChimeNameRequest other = (ChimeNameRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.chimeId, other.chimeId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.chimeNm, other.chimeNm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The session id's hash, or 0 when it is null, is multiplied by 31 before the chime id is
        // combined in.
        final int hashCode = this.sessionId == null ? 0 : this.sessionId.hashCode();
        final int combineHash = DebugLog.combineHash(hashCode * 31, this.chimeId, 31);
        // The chime name is added last with no further multiplication, and a null name adds 0.
        return (this.chimeNm == null ? 0 : this.chimeNm.hashCode()) + combineHash;
    }

    @Override
    public final String toString() {
        final String str = this.sessionId;
        final String str2 = this.chimeId;
        final String str3 = this.chimeNm;
        // The labels are split across two calls: this one ends with the ", chime_nm=" label, and
        // finishMessage then receives the name and the closing parenthesis.
        final StringBuilder sb = LogMessageBuilder.startMessage("ReqChimeModName(session_id=", str, ", chime_id=", str2,
                ", chime_nm=");
        return DebugLog.finishMessage(sb, str3, ")");
    }
}
