/*
 * Wraps a single email address as a Gson request body under email_addr. The constructor accepts
 * null, and equals, hashCode and toString each cope with a null address.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import app.handlers.AppUtils;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqForgotPwInfo {

    @SerializedName("email_addr")
    private final String emailAddr;

    public ReqForgotPwInfo(String email_addr) {
        this.emailAddr = email_addr;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqForgotPwInfo)) {
            return false;
        }
        ReqForgotPwInfo other = (ReqForgotPwInfo) o;
        if (!Intrinsics.areEqual(this.emailAddr, other.emailAddr)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null address hashes to 0, consistent with equals treating two null addresses as equal.
        return this.emailAddr == null ? 0 : this.emailAddr.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqForgotPwInfo(email_addr=", this.emailAddr, ")");
    }
}
