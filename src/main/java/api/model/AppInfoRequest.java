/*
 * Request body with one fixed user_agent value, written by Gson under the JSON key user_agent.
 * Equality, hashing and the debug string all come from that single field.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class AppInfoRequest {

    @SerializedName(value = "user_agent")
    private final String userAgent;

    public AppInfoRequest() {
        // The value is a fixed constant, not a parameter. Every instance built by this constructor
        // is therefore equal to every other, and hashCode can dereference the field without a null
        // guard.
        this.userAgent = "04";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AppInfoRequest)) {
            return false;
        }

        AppInfoRequest request = (AppInfoRequest) other;
        if (!Intrinsics.areEqual(this.userAgent, request.userAgent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.userAgent.hashCode();
    }

    @Override
    public final String toString() {
        return "ReqAppInfo(user_agent=" + this.userAgent + ")";
    }
}
