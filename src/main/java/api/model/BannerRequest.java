/*
 * Request body pairing a required session ID with an optional version, sent as session_id and
 * version. The constructor's null check on sessionId is what lets hashCode read that field without
 * a guard, while version is guarded.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class BannerRequest {

    @SerializedName(value = "session_id")
    private final String sessionId;

    @SerializedName(value = "version")
    private final String version;

    /**
     * Constructs a BannerRequest object.
     *
     * @param sessionId The session ID.
     * @param version The banner version.
     */
    public BannerRequest(String sessionId, String version) {
        // Throws at construction when sessionId is null, reporting the name session_id. version is
        // accepted as null.
        Intrinsics.checkNotNullParameter(sessionId, "session_id");

        this.sessionId = sessionId;
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerRequest)) {
            return false;
        }

        BannerRequest otherRequest = (BannerRequest) other;

        if (!Intrinsics.areEqual(this.sessionId, otherRequest.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, otherRequest.version)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.sessionId.hashCode();

        // Example: sessionId "a" (hash 97) and version "b" (hash 98) give 97 * 31 + 98 = 3105. A
        // null version adds 0 instead, giving 3007.
        result = result * 31 + (this.version == null ? 0 : this.version.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        String sessionId = this.sessionId;
        String version = this.version;

        return "ReqBannerInfo(session_id=" + sessionId + ", version=" + version + ")";
    }
}
