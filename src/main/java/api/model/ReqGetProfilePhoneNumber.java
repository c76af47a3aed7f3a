/*
 * Sends a session id together with a client_type value through Gson. The constructor requires a
 * non-null session id and always sets clientType to "0". Callers therefore control only the
 * session id, and equality in practice depends on it alone.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqGetProfilePhoneNumber {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("client_type")
    private final String clientType;

    public ReqGetProfilePhoneNumber(String session_id) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        this.sessionId = session_id;
        // Hard-coded, so every instance carries the same client_type.
        this.clientType = "0";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqGetProfilePhoneNumber)) {
            return false;
        }
        ReqGetProfilePhoneNumber other = (ReqGetProfilePhoneNumber) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientType, other.clientType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are non-null by construction, giving sessionId.hashCode() * 31 +
        // clientType.hashCode() without null checks.
        return this.clientType.hashCode() + (this.sessionId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.clientType;
        return LogMessageBuilder.concat("ReqGetProfilePhoneNumber(session_id=", str, ", client_type=", str2, ")");
    }
}
