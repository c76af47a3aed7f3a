/*
 * Holds one session id that Gson writes under the key session_id. The id is required at
 * construction and is the only value used for comparing, hashing and printing.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.handlers.AppUtils;

@Serializable
public final class AccountDeleteRequest {
    @SerializedName("session_id")
    private final String sessionId;

    public AccountDeleteRequest(String sessionId) {
        // Kotlin's check throws at once on a null id, which lets hashCode call sessionId.hashCode
        // without a null test.
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        this.sessionId = sessionId;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqAccountDeleteInfo(session_id=", this.sessionId, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDeleteRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((AccountDeleteRequest) obj).sessionId)) {
            return false;
        }
        return true;
    }
}
