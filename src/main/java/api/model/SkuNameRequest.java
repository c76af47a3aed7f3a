/*
 * Immutable request body that pairs a session id with a camera MAC, which Gson writes under the
 * snake_case keys set by @SerializedName. The constructor rejects null for either value, so
 * equals, hashCode and toString use both fields without null guards.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import com.videogo.openapi.annotation.Serializable;

import text.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class SkuNameRequest {
    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("cam_mac")
    private final String camMac;

    /**
     * Either argument being null makes the constructor throw before any field is set, so no
     * instance ever holds a null field.
     */
    public SkuNameRequest(String session_id, String cam_mac) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(cam_mac, "cam_mac");
        this.sessionId = session_id;
        this.camMac = cam_mac;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkuNameRequest)) {
            return false;
        }
        SkuNameRequest obj = (SkuNameRequest) other;
        if (!Intrinsics.areEqual(this.sessionId, obj.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camMac, obj.camMac)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme in field order, for example sessionId hash 5 and
        // camMac hash 7 give 5*31+7 = 162.
        int result = (this.sessionId.hashCode() * 31) + this.camMac.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints the wire key names rather than the field names.
        return LogMessageBuilder.concat("ReqGetSkuName(session_id=", this.sessionId, ", cam_mac=", this.camMac, ")");
    }
}
