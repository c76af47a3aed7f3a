/*
 * Request body that sends the caller's session id together with a config_name that is always the
 * constant FFMPEG.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class InitConfigRequest {
    @SerializedName("config_name")
    private final String configName;
    @SerializedName("session_id")
    private final String sessionId;

    public InitConfigRequest(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        this.sessionId = sessionId;
        // The constant is set here rather than passed in, so every instance sends the same
        // config_name and instances differ only by session id.
        this.configName = "FFMPEG";
    }

    @Override
    public final int hashCode() {
        // Neither field can be null: sessionId because of the check above, and configName because
        // it is a constant, so both are hashed without guards.
        int result = this.sessionId.hashCode();
        return (result * 31) + this.configName.hashCode();
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.build("ReqInitConfigInfo(session_id=", this.sessionId, ", config_name=", this.configName, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitConfigRequest)) {
            return false;
        }
        InitConfigRequest initConfigRequest = (InitConfigRequest) obj;
        if (!Intrinsics.areEqual(this.sessionId, initConfigRequest.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.configName, initConfigRequest.configName)) {
            return false;
        }
        return true;
    }
}
