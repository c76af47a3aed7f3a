/*
 * Immutable request body pairing a camera id with an AllSchedule object, serialized under cam_id
 * and schedule_data. equals and hashCode hand the schedule part to AllSchedule's own equals and
 * hashCode, and toString embeds the schedule's own string form.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.torlavio.remobell.model.AllSchedule;
import com.videogo.openapi.annotation.Serializable;

@Serializable
public final class ScheduleInfoRequest {

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("schedule_data")
    private final AllSchedule scheduleData;

    public ScheduleInfoRequest(final String camId, final AllSchedule scheduleData) {
        this.camId = camId;
        this.scheduleData = scheduleData;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleInfoRequest)) {
            return false;
        }
        final ScheduleInfoRequest other = (ScheduleInfoRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        // The result depends on AllSchedule's equals. If that type does not override it, only the
        // same schedule instance compares equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scheduleData, other.scheduleData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // camId is weighted by 31 and the schedule's hash is added, with a null in either place
        // counting as 0.
        return (this.scheduleData == null ? 0 : this.scheduleData.hashCode()) + ((this.camId == null ? 0 : this.camId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "ReqScheduleInfo(cam_id=" + this.camId + ", schedule_data=" + this.scheduleData + ")";
    }
}
