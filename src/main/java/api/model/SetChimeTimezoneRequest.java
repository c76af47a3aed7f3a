/*
 * Carries a session id, chime id and region name as a Gson request body keyed session_id, chime_id
 * and region_name. The constructor null-checks all three, so every method treats them as non-null.
 * Only the region name has a getter.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class SetChimeTimezoneRequest {

    @SerializedName("session_id")
    private final String sessionId;
    @SerializedName("chime_id")
    private final String chimeId;
    @SerializedName("region_name")
    private final String regionName;

    public SetChimeTimezoneRequest(String session_id, String chime_id, String region_name) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(chime_id, "chime_id");
        Intrinsics.checkNotNullParameter(region_name, "region_name");
        this.sessionId = session_id;
        this.chimeId = chime_id;
        this.regionName = region_name;
    }

    public final String getRegionName() {
        return regionName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetChimeTimezoneRequest)) {
            return false;
        }
        SetChimeTimezoneRequest other = (SetChimeTimezoneRequest) o;
        if (!Intrinsics.areEqual(sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(chimeId, other.chimeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(regionName, other.regionName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // sessionId * 31 seeds the value and hashStep folds in chimeId; regionName's hash is then
        // added without a null guard, which the constructor allows.
        int h = LogUtil.DebugLog.hashStep(sessionId.hashCode() * 31, chimeId, 31);
        return regionName.hashCode() + h;
    }

    @Override
    public final String toString() {
        String sessionId = this.sessionId;
        String chimeId = this.chimeId;
        String regionName = this.regionName;
        // The log prefix is ReqSetChimeTimezone, not the class name, so log searches for this
        // request need that text.
        return LogUtil.DebugLog.appendToString(LogMessageBuilder.startBuilder("ReqSetChimeTimezone(session_id=", sessionId, ", chime_id=", chimeId, ", region_name="), regionName, ")");
    }
}
