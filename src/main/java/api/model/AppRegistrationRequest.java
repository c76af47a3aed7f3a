/*
 * Request body that sends one PIN under the JSON key pinnumber. The value is stored as given, and
 * equals, hashCode and toString compare or print only that field.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class AppRegistrationRequest {

    @SerializedName(value = "pinnumber")
    private final String pinNumber;

    public AppRegistrationRequest(String pinNumber) {
        // No null check is made here, so pinNumber may be null. In that case hashCode maps it to
        // 0, and areEqual treats two null PINs as equal.
        this.pinNumber = pinNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AppRegistrationRequest)) {
            return false;
        }

        AppRegistrationRequest request = (AppRegistrationRequest) other;
        if (!Intrinsics.areEqual(this.pinNumber, request.pinNumber)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.pinNumber == null ? 0 : this.pinNumber.hashCode();
    }

    @Override
    public final String toString() {
        return "ReqRegApp(pinnumber=" + this.pinNumber + ")";
    }
}
