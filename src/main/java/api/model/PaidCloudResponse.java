/*
 * Reply wrapper for one string that Gson reads from the key paidcam into the field paidCam. The
 * getter returns it exactly as sent, possibly null.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.handlers.AppUtils;

@Serializable
public final class PaidCloudResponse {
    @SerializedName("paidcam")
    private String paidCam;

    @Override
    public final int hashCode() {
        // Like equals, this tolerates a null paidCam.
        String str = this.paidCam;
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label uses the Java name paidCam, not the JSON key paidcam.
        return AppUtils.concatStrings("ResCamPaidCloudInfo(paidCam=", this.paidCam, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaidCloudResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paidCam, ((PaidCloudResponse) obj).paidCam)) {
            return false;
        }
        return true;
    }

    public final String getPaidCam() {
        return this.paidCam;
    }
}
