/*
 * Holds the three strings of a request body (session id, modification date and object id), which
 * Gson writes under the snake_case keys given by @SerializedName. The constructor rejects null for
 * every argument, so the getters, equals, hashCode and toString can treat all three fields as
 * non-null. Instances are immutable and compare by value, so two requests built from the same
 * strings are equal and hash alike.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqEventDeleteInfo {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("mod_date")
    private final String modDate;

    @SerializedName("object_id")
    private final String objectId;

    /**
     * A null argument throws at the matching check, naming that parameter, before any field is
     * assigned.
     */
    public ReqEventDeleteInfo(String session_id, String mod_date, String object_id) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(mod_date, "mod_date");
        Intrinsics.checkNotNullParameter(object_id, "object_id");
        this.sessionId = session_id;
        this.modDate = mod_date;
        this.objectId = object_id;
    }

    public final String getModDate() {
        return this.modDate;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqEventDeleteInfo)) {
            return false;
        }
        ReqEventDeleteInfo other = (ReqEventDeleteInfo) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modDate, other.modDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objectId, other.objectId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Relies on the constructor's null checks: sessionId seeds the value times 31, hashStep
        // folds in modDate, and objectId's hash is added last without a null guard.
        return this.objectId.hashCode() + LogUtil.DebugLog.hashStep(this.sessionId.hashCode() * 31, this.modDate, 31);
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.modDate;
        String str3 = this.objectId;
        return LogUtil.DebugLog.appendToString(LogMessageBuilder.startBuilder("ReqEventDeleteInfo(session_id=", str, ", mod_date=", str2, ", object_id="), str3, ")");
    }
}
