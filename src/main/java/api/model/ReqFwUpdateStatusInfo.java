/*
 * Wraps one camera id as a Gson request body under cam_id and rejects null at construction.
 * Equality and hashing depend only on that id.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import app.handlers.AppUtils;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqFwUpdateStatusInfo {

    @SerializedName("cam_id")
    private final String camId;

    public ReqFwUpdateStatusInfo(String cam_id) {
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        this.camId = cam_id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqFwUpdateStatusInfo)) {
            return false;
        }
        ReqFwUpdateStatusInfo other = (ReqFwUpdateStatusInfo) o;
        if (!Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // No null guard is needed because the constructor throws on a null cam_id, so the hash is
        // exactly the id string's hash.
        return this.camId.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqFwUpdateStatusInfo(cam_id=", this.camId, ")");
    }
}
