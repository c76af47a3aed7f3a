/*
 * Immutable request body pairing a session id with a query type, serialized under session_id and
 * query_type. equals and hashCode use both fields, treating two nulls as equal and hashing a null
 * as 0, and toString lists both values for logging.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class DevicesInfoRequest {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("query_type")
    private final String queryType;

    public DevicesInfoRequest(final String sessionId, final String queryType) {
        this.sessionId = sessionId;
        this.queryType = queryType;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevicesInfoRequest)) {
            return false;
        }
        final DevicesInfoRequest other = (DevicesInfoRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.queryType, other.queryType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // sessionId is weighted by 31 and queryType is added, so swapping the two values usually
        // changes the hash. "a" then "b" gives 97*31+98 = 3105, while "b" then "a" gives 98*31+97
        // = 3135.
        return (this.queryType == null ? 0 : this.queryType.hashCode()) + ((this.sessionId == null ? 0 : this.sessionId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.buildMessage("ReqDevicesInfo(session_id=", this.sessionId, ", query_type=", this.queryType, ")");
    }
}
