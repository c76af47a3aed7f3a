/*
 * Immutable request body that sends only a session id, under the key session_id. Equality and
 * hashing depend on that id alone, with two null ids counting as equal, and toString wraps the id
 * in the ReqRingtone label.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import app.handlers.AppUtils;
import com.videogo.openapi.annotation.Serializable;

@Serializable
public final class RingtoneRequest {

    @SerializedName("session_id")
    private final String sessionId;

    public RingtoneRequest(final String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RingtoneRequest)) {
            return false;
        }
        final RingtoneRequest other = (RingtoneRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns 0 for a null id and otherwise the id's own String hash.
        return this.sessionId == null ? 0 : this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqRingtone(session_id=", this.sessionId, ")");
    }
}
