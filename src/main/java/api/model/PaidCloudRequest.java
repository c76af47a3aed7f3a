/*
 * Request body that identifies one camera under the JSON key cam_id. Equality, hashing and the
 * debug string rest on that ID alone.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class PaidCloudRequest {

    @SerializedName(value = "cam_id")
    private final String camId;

    /**
     * Constructs a PaidCloudRequest object.
     *
     * @param camId The camera ID.
     */
    public PaidCloudRequest(String camId) {
        // Throws on a null camId, which is what lets hashCode call camId.hashCode() without a
        // guard.
        Intrinsics.checkNotNullParameter(camId, "cam_id");
        this.camId = camId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PaidCloudRequest)) {
            return false;
        }

        PaidCloudRequest otherRequest = (PaidCloudRequest) other;

        if (!Intrinsics.areEqual(this.camId, otherRequest.camId)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: camId "a" hashes to 97, the same as the ID string itself, which keeps the hash
        // consistent with equals.
        return this.camId.hashCode();
    }

    @Override
    public final String toString() {
        return "ReqCamPaidCloudInfo(cam_id=" + this.camId + ")";
    }
}
