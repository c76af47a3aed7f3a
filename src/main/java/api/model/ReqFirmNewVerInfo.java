/*
 * Builds a request body with a camera id and a test_purpose value for Gson. Only cam_id comes from
 * the caller, because the constructor always sets test_purpose to "N". Any two instances with the
 * same camera id are therefore equal.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqFirmNewVerInfo {

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("test_purpose")
    private final String testPurpose;

    public ReqFirmNewVerInfo(String cam_id) {
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        this.camId = cam_id;
        // Fixed value; no constructor lets a caller choose another, so changing it alters every
        // request of this type.
        this.testPurpose = "N";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqFirmNewVerInfo)) {
            return false;
        }
        ReqFirmNewVerInfo other = (ReqFirmNewVerInfo) o;
        if (!Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.testPurpose, other.testPurpose)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are non-null here, so the hash is camId.hashCode() * 31 +
        // testPurpose.hashCode() with no null guards.
        return this.testPurpose.hashCode() + (this.camId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.camId;
        String str2 = this.testPurpose;
        return LogMessageBuilder.concat("ReqFirmNewVerInfo(cam_id=", str, ", test_purpose=", str2, ")");
    }
}
