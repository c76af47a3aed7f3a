/*
 * Wraps a DeletePhoneNumberRequest under the key memberInfo together with a client_type that the
 * constructor always sets to "0", so callers supply only the member information. equals and
 * hashCode cover both fields, and toString relies on the nested object's own toString.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;

@Serializable
public final class DeleteProfilePhoneRequest {

    @SerializedName("memberInfo")
    private final DeletePhoneNumberRequest memberInfo;

    @SerializedName("client_type")
    private final String clientType;

    public DeleteProfilePhoneRequest(final DeletePhoneNumberRequest memberInfo) {
        this.memberInfo = memberInfo;
        // The value is fixed here, so every instance built by this constructor sends client type
        // "0".
        this.clientType = "0";
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteProfilePhoneRequest)) {
            return false;
        }
        final DeleteProfilePhoneRequest other = (DeleteProfilePhoneRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.memberInfo, other.memberInfo)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.clientType, other.clientType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // clientType needs no null check because the constructor always assigns it. With a null
        // memberInfo the result is just the hash of "0", which is 48.
        return this.clientType.hashCode() + ((this.memberInfo == null ? 0 : this.memberInfo.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "ReqDeleteProfilePhoneNumber(memberInfo=" + this.memberInfo + ", client_type=" + this.clientType + ")";
    }
}
