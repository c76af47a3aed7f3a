/*
 * Wraps a reply that lists cameras: a camera_count string and a nodes list of CanBeStreamingInfo
 * entries, both filled by Gson. Only the list has a getter, so the count is visible only through
 * equals, hashCode and toString.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Serializable
public final class CanBeStreamingListResponse {
    @SerializedName("camera_count")
    private String cameraCount;
    @SerializedName("nodes")
    private List<CanBeStreamingInfo> nodes;

    @Override
    public final int hashCode() {
        // The list hash depends on element order and on each CanBeStreamingInfo hash. A null
        // cameraCount or nodes counts as 0.
        return ((this.cameraCount == null ? 0 : this.cameraCount.hashCode()) * 31) + (this.nodes == null ? 0 : this.nodes.hashCode());
    }

    @Override
    public final String toString() {
        // Plain string concatenation is used, so a null count or null list prints as null.
        return "ResCanBeStreamingList(camera_count=" + this.cameraCount + ", nodes=" + this.nodes + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanBeStreamingListResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraCount, ((CanBeStreamingListResponse) obj).cameraCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nodes, ((CanBeStreamingListResponse) obj).nodes)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller are seen by this
     * object. It may be null.
     */
    public final List<CanBeStreamingInfo> getNodes() {
        return this.nodes;
    }
}
