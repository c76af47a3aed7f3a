/*
 * Request body pairing a member number and a session ID under mem_no and session_id. The
 * constructor rejects null for both, so equals, hashCode and toString work on two non-null strings
 * for any instance built through it.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class StreamingCheckRequest {

    @SerializedName(value = "mem_no")
    private final String memNo;

    @SerializedName(value = "session_id")
    private final String sessionId;

    /**
     * Constructs a StreamingCheckRequest object.
     *
     * @param memNo The member number.
     * @param sessionId The session ID.
     */
    public StreamingCheckRequest(String memNo, String sessionId) {
        // memNo is checked first, so when both arguments are null the reported failure names
        // mem_no.
        Intrinsics.checkNotNullParameter(memNo, "mem_no");
        Intrinsics.checkNotNullParameter(sessionId, "session_id");

        this.memNo = memNo;
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreamingCheckRequest)) {
            return false;
        }

        StreamingCheckRequest otherRequest = (StreamingCheckRequest) other;

        if (!Intrinsics.areEqual(this.memNo, otherRequest.memNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, otherRequest.sessionId)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.memNo.hashCode();

        // Example: memNo "a" and sessionId "b" give 97 * 31 + 98 = 3105. Swapping the values gives
        // 98 * 31 + 97 = 3135, so field order changes the hash.
        result = result * 31 + this.sessionId.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        String memNo = this.memNo;
        String sessionId = this.sessionId;

        return "ReqCanBeStreamingInfo(mem_no=" + memNo + ", session_id=" + sessionId + ")";
    }
}
