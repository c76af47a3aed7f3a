/*
 * Response model with one string, read from the JSON key pn_for_camreg and exposed through a
 * getter; the class never assigns it. equals, hashCode and toString all depend on that single
 * value.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import app.handlers.AppUtils;
import com.videogo.openapi.annotation.Serializable;

@Serializable
public final class PushNotificationResponse {

    @SerializedName("pn_for_camreg")
    private String pnForCamreg;

    public final String getPnForCamreg() {
        return this.pnForCamreg;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushNotificationResponse)) {
            return false;
        }
        final PushNotificationResponse other = (PushNotificationResponse) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pnForCamreg, other.pnForCamreg)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A missing value hashes to 0, the same as any other instance whose value is null.
        return this.pnForCamreg != null ? this.pnForCamreg.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ResPN(pn_for_camreg=", this.pnForCamreg, ")");
    }
}
