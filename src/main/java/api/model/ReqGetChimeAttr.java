/*
 * Pairs a session id with a chime id as a Gson request body keyed session_id and chime_id. The
 * constructor rejects a null session id but lets the chime id be null, which is why only chimeId
 * is null-guarded when hashing.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqGetChimeAttr {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("chime_id")
    private final String chimeId;

    /**
     * Passing null for chime_id is allowed; equals then matches only another instance whose
     * chimeId is also null and whose session id is equal.
     */
    public ReqGetChimeAttr(String session_id, String chime_id) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        this.sessionId = session_id;
        this.chimeId = chime_id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqGetChimeAttr)) {
            return false;
        }
        ReqGetChimeAttr other = (ReqGetChimeAttr) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chimeId, other.chimeId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is sessionId.hashCode() * 31 + chimeId.hashCode() (0 when chimeId is null),
        // covering the two fields equals compares.
        return (this.chimeId == null ? 0 : this.chimeId.hashCode()) + (this.sessionId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.chimeId;
        return LogMessageBuilder.concat("ReqGetChimeAttr(session_id=", str, ", chime_id=", str2, ")");
    }
}
