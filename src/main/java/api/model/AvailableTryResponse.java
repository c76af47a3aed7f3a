/*
 * Wraps the single available_retry string of a server reply, which Gson sets. With no constructor
 * arguments and no getter, the value is only read by equals, hashCode and toString.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.handlers.AppUtils;

@Serializable
public final class AvailableTryResponse {
    /**
     * Stays null until deserialization supplies it.
     */
    @SerializedName("available_retry")
    private String availableRetry;

    @Override
    public final int hashCode() {
        // Like equals, this tolerates a null availableRetry.
        return this.availableRetry == null ? 0 : this.availableRetry.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ResAvailableTryInfo(available_retry=", this.availableRetry, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableTryResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availableRetry, ((AvailableTryResponse) obj).availableRetry)) {
            return false;
        }
        return true;
    }
}
