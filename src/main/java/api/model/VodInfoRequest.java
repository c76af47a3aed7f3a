/*
 * Immutable request body that pairs a camera id with a session id, which Gson writes under the
 * snake_case keys set by @SerializedName. Both values are null-checked at construction, so the
 * value-based equals, hashCode and toString use them directly.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import com.videogo.openapi.annotation.Serializable;

import text.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class VodInfoRequest {
    @SerializedName("cam_id")
    private final String cameraId;

    @SerializedName("session_id")
    private final String sessionId;

    /**
     * Throws if either argument is null, so every instance holds two non-null strings.
     */
    public VodInfoRequest(String cam_id, String session_id) {
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        this.cameraId = cam_id;
        this.sessionId = session_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VodInfoRequest)) {
            return false;
        }
        VodInfoRequest obj = (VodInfoRequest) other;
        if (!Intrinsics.areEqual(this.cameraId, obj.cameraId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, obj.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The field order matters here: camera id hash 2 and session hash 3 give 2*31+3 = 65,
        // while the reverse pair gives 3*31+2 = 95.
        int result = (this.cameraId.hashCode() * 31) + this.sessionId.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Labels the fields with their wire key names.
        return LogMessageBuilder.concat("ReqVodInfo(cam_id=", this.cameraId, ", session_id=", this.sessionId, ")");
    }
}
