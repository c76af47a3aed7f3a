/*
 * Packs a session id, chime id and chime attribute string into a Gson request body. session_id and
 * chime_attrs must be non-null, while chime_id may be null. The attribute string is stored as
 * given, with no parsing in this class.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqSettingChimeUpdateInfo {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("chime_id")
    private final String chimeId;

    @SerializedName("chime_attrs")
    private final String chimeAttrs;

    /**
     * The null checks cover the first and third arguments only, so the middle chime_id is the one
     * optional value.
     */
    public ReqSettingChimeUpdateInfo(String session_id, String chime_id, String chime_attrs) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(chime_attrs, "chime_attrs");
        this.sessionId = session_id;
        this.chimeId = chime_id;
        this.chimeAttrs = chime_attrs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqSettingChimeUpdateInfo)) {
            return false;
        }
        ReqSettingChimeUpdateInfo other = (ReqSettingChimeUpdateInfo) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chimeId, other.chimeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chimeAttrs, other.chimeAttrs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // chimeAttrs is dereferenced directly because the constructor guarantees it; chimeId,
        // which can be null, goes through hashStep after sessionId * 31.
        return this.chimeAttrs.hashCode() + LogUtil.DebugLog.hashStep(this.sessionId.hashCode() * 31, this.chimeId, 31);
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.chimeId;
        String str3 = this.chimeAttrs;
        // Fields appear in declaration order; the last one is appended by appendToString together
        // with the closing parenthesis.
        return LogUtil.DebugLog.appendToString(LogMessageBuilder.startBuilder("ReqSettingChimeUpdateInfo(session_id=", str, ", chime_id=", str2, ", chime_attrs="), str3, ")");
    }
}
