/*
 * Request body carrying a single session ID under session_id, with equality, hashing and the debug
 * string based on it alone.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class WebViewAuthRequest {

    @SerializedName(value = "session_id")
    private final String sessionId;

    /**
     * Constructs a WebViewAuthRequest object.
     *
     * @param sessionId The session ID.
     */
    public WebViewAuthRequest(String sessionId) {
        // Throws on a null sessionId, so hashCode can call sessionId.hashCode() directly and
        // toString never prints null for it.
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebViewAuthRequest)) {
            return false;
        }

        WebViewAuthRequest otherRequest = (WebViewAuthRequest) other;

        if (!Intrinsics.areEqual(this.sessionId, otherRequest.sessionId)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: requests with the same session string are equal and hash to that
        // string's hash, e.g. 97 for "a".
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "ReqMemWebViewGetAuthInfo(session_id=" + this.sessionId + ")";
    }
}
