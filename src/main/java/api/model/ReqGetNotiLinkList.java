/*
 * Wraps a session id as a Gson request body under session_id. Nothing is null-checked, so the id
 * may be null, and equals, hashCode and toString all tolerate that.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import app.handlers.AppUtils;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqGetNotiLinkList {

    @SerializedName("session_id")
    private final String sessionId;

    public ReqGetNotiLinkList(String session_id) {
        this.sessionId = session_id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqGetNotiLinkList)) {
            return false;
        }
        ReqGetNotiLinkList other = (ReqGetNotiLinkList) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null yields 0, matching equals, where Intrinsics.areEqual counts two null ids as equal.
        return this.sessionId == null ? 0 : this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqGetNotiLinkList(session_id=", this.sessionId, ")");
    }
}
