/*
 * Response model with a total count string and a list of EventInfo nodes, filled from the JSON
 * keys total_count and nodes. getNodes returns the stored list itself, not a copy. If that list is
 * mutable, a caller's changes show up in this object and in its equals and hashCode.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.torlavio.remobell.model.EventInfo;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Serializable
public final class EventListResponse {

    @SerializedName(value = "total_count")
    private String totalCount;

    @SerializedName(value = "nodes")
    private List<EventInfo> nodes;

    /**
     * Gets the list of nodes.
     *
     * @return The list of nodes.
     */
    public final List<EventInfo> getNodes() {
        return this.nodes;
    }

    /**
     * Gets the total count of events.
     *
     * @return The total count.
     */
    public final String getTotalCount() {
        return this.totalCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventListResponse)) {
            return false;
        }

        EventListResponse otherResponse = (EventListResponse) other;

        if (!Intrinsics.areEqual(this.totalCount, otherResponse.totalCount)) {
            return false;
        }
        // List equality is element by element and in order, delegating to EventInfo.equals. Two
        // responses holding the same events in a different order are therefore not equal.
        if (!Intrinsics.areEqual(this.nodes, otherResponse.nodes)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.totalCount == null ? 0 : this.totalCount.hashCode();

        result = result * 31 + (this.nodes == null ? 0 : this.nodes.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        return "ResEventList(total_count=" + this.totalCount + ", nodes=" + this.nodes + ")";
    }
}
