/*
 * Request body that names one camera by ID under the JSON key cam_id. Equality, hashing and the
 * debug string all rest on that one field.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class CamDeleteRequest {

    @SerializedName(value = "cam_id")
    private final String camId;

    /**
     * Constructs a CamDeleteRequest object.
     *
     * @param camId The camera ID.
     */
    public CamDeleteRequest(String camId) {
        // Fails fast on a null camId, so hashCode below can call camId.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(camId, "cam_id");
        this.camId = camId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CamDeleteRequest)) {
            return false;
        }

        CamDeleteRequest otherRequest = (CamDeleteRequest) other;

        if (!Intrinsics.areEqual(this.camId, otherRequest.camId)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: requests with the same ID string hash alike, e.g. camId "a"
        // gives 97.
        return this.camId.hashCode();
    }

    @Override
    public final String toString() {
        return "ReqCamDeleteInfo(cam_id=" + this.camId + ")";
    }
}
