/*
 * Holds a camera id and a region name as an immutable request body that serializes under the keys
 * cam_id and region_name. Both values are set once, in the constructor. equals and hashCode cover
 * the same two fields, so instances that match field for field also hash alike, and toString lists
 * both values for logging.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class CamTimezoneRequest {
    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("region_name")
    private final String regionName;

    public CamTimezoneRequest(final String camId, final String regionName) {
        this.camId = camId;
        this.regionName = regionName;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CamTimezoneRequest)) {
            return false;
        }
        final CamTimezoneRequest other = (CamTimezoneRequest) obj;
        // Intrinsics.areEqual is null-safe, so two requests that both lack a camera id still
        // compare equal on that field.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.regionName, other.regionName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // camId is weighted by 31 and regionName is added, with a null field counting as 0. For a
        // null camId and regionName "b" the result is 98.
        return (this.regionName == null ? 0 : this.regionName.hashCode()) + ((this.camId == null ? 0 : this.camId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.buildMessage("ReqSetCamTimezone(cam_id=", this.camId, ", region_name=", this.regionName, ")");
    }
}
