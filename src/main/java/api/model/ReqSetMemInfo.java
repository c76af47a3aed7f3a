/*
 * Carries a session id, member id, current password and new password as a Gson request body. The
 * constructor null-checks the session and member ids, while the two password fields may be null.
 * equals compares all four fields in declaration order, and hashCode chains them in the same
 * order.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqSetMemInfo {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("mem_id")
    private final String memId;

    @SerializedName("mem_pw")
    private final String memPw;

    @SerializedName("mem_new_pw")
    private final String memNewPw;

    /**
     * Only the first two arguments are required; passing null for mem_pw or mem_new_pw is
     * accepted.
     */
    public ReqSetMemInfo(String session_id, String mem_id, String mem_pw, String mem_new_pw) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(mem_id, "mem_id");
        this.sessionId = session_id;
        this.memId = mem_id;
        this.memPw = mem_pw;
        this.memNewPw = mem_new_pw;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqSetMemInfo)) {
            return false;
        }
        ReqSetMemInfo other = (ReqSetMemInfo) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memId, other.memId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memPw, other.memPw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memNewPw, other.memNewPw)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from sessionId * 31, hashStep folds in memId and then memPw, and
        // memNewPw's hash (0 if null) is added last.
        return (this.memNewPw == null ? 0 : this.memNewPw.hashCode()) + LogUtil.DebugLog.hashStep(LogUtil.DebugLog.hashStep(this.sessionId.hashCode() * 31, this.memId, 31), this.memPw, 31);
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.memId;
        String str3 = this.memPw;
        String str4 = this.memNewPw;
        // startBuilder writes the first two fields and the mem_pw label; appendPairToString then
        // adds the current password, the mem_new_pw label and value, and the closing parenthesis.
        return LogUtil.DebugLog.appendPairToString(LogMessageBuilder.startBuilder("ReqSetMemInfo(session_id=", str, ", mem_id=", str2, ", mem_pw="), str3, ", mem_new_pw=", str4, ")");
    }
}
