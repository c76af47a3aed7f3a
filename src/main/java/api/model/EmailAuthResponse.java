/*
 * Response model with two string values from the JSON keys available_retry and is_auth. Only
 * is_auth has a getter, while both fields take part in equals, hashCode and toString. No
 * constructor or setter is shown, so the fields hold whatever deserialization puts there, or null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class EmailAuthResponse {

    @SerializedName(value = "available_retry")
    private String availableRetry;

    @SerializedName(value = "is_auth")
    private String isAuth;

    /**
     * Gets the is_auth field.
     *
     * @return The is_auth field.
     */
    public final String getIsAuth() {
        return this.isAuth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmailAuthResponse)) {
            return false;
        }

        EmailAuthResponse otherResponse = (EmailAuthResponse) other;

        if (!Intrinsics.areEqual(this.availableRetry, otherResponse.availableRetry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isAuth, otherResponse.isAuth)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: available_retry "a" and is_auth "b" give 97 * 31 + 98 = 3105. When both are
        // null the result is 0.
        int result = this.availableRetry == null ? 0 : this.availableRetry.hashCode();

        // is_auth is hashed null-safely and contributes 0 when absent. available_retry is hashed
        // the same way.
        result = result * 31 + (this.isAuth == null ? 0 : this.isAuth.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        return "ResEmailAuthInfo(available_retry=" + this.availableRetry + ", is_auth=" + this.isAuth + ")";
    }
}
