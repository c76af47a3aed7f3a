/*
 * Carries a session id, camera id and modification date as a Gson request body keyed session_id,
 * cam_id and mod_date. Only session_id is null-checked in the constructor, so camId and modDate
 * may be null. equals handles that through Intrinsics.areEqual, which treats two nulls as equal.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqEventDeleteInfoFromByDay {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("mod_date")
    private final String modDate;

    public ReqEventDeleteInfoFromByDay(String session_id, String cam_id, String mod_date) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        this.sessionId = session_id;
        this.camId = cam_id;
        this.modDate = mod_date;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqEventDeleteInfoFromByDay)) {
            return false;
        }
        ReqEventDeleteInfoFromByDay other = (ReqEventDeleteInfoFromByDay) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modDate, other.modDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // modDate contributes 0 when null, while sessionId is dereferenced directly because the
        // constructor guarantees it; camId is handed to hashStep as is.
        return (this.modDate == null ? 0 : this.modDate.hashCode()) + LogUtil.DebugLog.hashStep(this.sessionId.hashCode() * 31, this.camId, 31);
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.camId;
        String str3 = this.modDate;
        // The log text labels the last field date=, not mod_date=, so it does not match the JSON
        // key when searching logs.
        return LogUtil.DebugLog.appendToString(LogMessageBuilder.startBuilder("ReqEventDeleteInfoFromByDay(session_id=", str, ", cam_id=", str2, ", date="), str3, ")");
    }
}
