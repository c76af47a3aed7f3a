/*
 * Immutable request body holding one email address under the key email_addr. Equality and hashing
 * depend on that address alone, including when it is null, and toString builds its log text
 * through AppUtils.concatStrings.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import app.handlers.AppUtils;
import com.videogo.openapi.annotation.Serializable;

@Serializable
public final class EmailAuthRequest {

    @SerializedName("email_addr")
    private final String emailAddr;

    public EmailAuthRequest(final String emailAddr) {
        this.emailAddr = emailAddr;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailAuthRequest)) {
            return false;
        }
        final EmailAuthRequest other = (EmailAuthRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.emailAddr, other.emailAddr)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns the address's own String hash, or 0 for a null address, which matches the
        // null-safe equals above.
        return this.emailAddr == null ? 0 : this.emailAddr.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqEmailAuthInfo(email_addr=", this.emailAddr, ")");
    }
}
