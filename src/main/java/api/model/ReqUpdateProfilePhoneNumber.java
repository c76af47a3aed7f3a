/*
 * Wraps a ChangePhoneNumberRequest under memberInfo together with a fixed client_type for Gson.
 * The nested object is not null-checked and is held by reference, so its own equals, hashCode and
 * toString decide how this wrapper compares and prints.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqUpdateProfilePhoneNumber {

    @SerializedName("memberInfo")
    private final ChangePhoneNumberRequest memberInfo;

    @SerializedName("client_type")
    private final String clientType;

    public ReqUpdateProfilePhoneNumber(ChangePhoneNumberRequest memberInfo) {
        this.memberInfo = memberInfo;
        // Always "0"; callers cannot set it.
        this.clientType = "0";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqUpdateProfilePhoneNumber)) {
            return false;
        }
        ReqUpdateProfilePhoneNumber other = (ReqUpdateProfilePhoneNumber) o;
        if (!Intrinsics.areEqual(this.memberInfo, other.memberInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientType, other.clientType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null memberInfo counts as 0 before the multiplication by 31; clientType is always
        // non-null, so it is hashed directly.
        return this.clientType.hashCode() + ((this.memberInfo == null ? 0 : this.memberInfo.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        ChangePhoneNumberRequest changePhoneNumberRequest = this.memberInfo;
        String str = this.clientType;
        return "ReqUpdateProfilePhoneNumber(memberInfo=" + changePhoneNumberRequest + ", client_type=" + str + ")";
    }
}
