/*
 * Immutable request body carrying a session id and a chime id under the keys session_id and
 * chime_id, with no getters. equals compares both values null-safe, hashCode weights the session
 * id by 31 before adding the chime id, and toString lists both values for logs.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class RemoveChimeInfoRequest {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("chime_id")
    private final String chimeId;

    public RemoveChimeInfoRequest(final String sessionId, final String chimeId) {
        this.sessionId = sessionId;
        this.chimeId = chimeId;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveChimeInfoRequest)) {
            return false;
        }
        final RemoveChimeInfoRequest other = (RemoveChimeInfoRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.chimeId, other.chimeId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With sessionId "a" and chimeId null the result is 97*31 + 0 = 3007. Nulls count as 0, so
        // a request with both values null hashes to 0.
        return (this.chimeId == null ? 0 : this.chimeId.hashCode()) + ((this.sessionId == null ? 0 : this.sessionId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.buildMessage("ReqRemoveChimeInfo(session_id=", this.sessionId, ", chime_id=", this.chimeId, ")");
    }
}
