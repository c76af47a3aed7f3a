/*
 * Request body carrying one region name under the JSON key region_name, stored as given without a
 * null check.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class RegionNameRequest {

    @SerializedName(value = "region_name")
    private final String regionName;

    public RegionNameRequest(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RegionNameRequest)) {
            return false;
        }

        RegionNameRequest request = (RegionNameRequest) other;
        if (!Intrinsics.areEqual(this.regionName, request.regionName)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A null regionName hashes to 0, and equals treats two null names as equal. All instances
        // with a null name are therefore equal and share hash 0.
        return this.regionName == null ? 0 : this.regionName.hashCode();
    }

    @Override
    public final String toString() {
        return "ReqPN(region_name=" + this.regionName + ")";
    }
}
