/*
 * Another body that holds only a session id. Unlike the other session-only requests, its
 * constructor accepts null, so equals and hashCode must handle a null field.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.handlers.AppUtils;

@Serializable
public final class GetWebLinkRequest {

    @SerializedName("session_id")
    private final String sessionId;

    /**
     * There is no null check, so a null value is stored as given.
     */
    public GetWebLinkRequest(String value) {
        this.sessionId = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetWebLinkRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((GetWebLinkRequest) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Like equals, which compares through areEqual, this tolerates a null sessionId.
        return this.sessionId == null ? 0 : this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqGetWebLink(session_id=", this.sessionId, ")");
    }
}
