/*
 * Response model for a login, read from the JSON keys session_id, mem_status, join_channel,
 * pw_mod_disp_yn and mem_no; the class never assigns these fields itself. Getters expose only the
 * session id, pwModDispYn and the member number. memStatus and joinChannel are read only by
 * equals, hashCode and toString. All five fields take part in equality and hashing, in declaration
 * order.
 */
package api.model;

import LogUtil.DebugLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;
import util.LogBuilder;

@Serializable
public final class LoginInfoResponse {

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("mem_status")
    private String memStatus;

    @SerializedName("join_channel")
    private String joinChannel;

    @SerializedName("pw_mod_disp_yn")
    private String pwModDispYn;

    @SerializedName("mem_no")
    private String memNo;

    public final String getMemNo() {
        return this.memNo;
    }

    public final String getPwModDispYn() {
        return this.pwModDispYn;
    }

    /**
     * Null when the response lacked session_id, since nothing in this class supplies a default.
     */
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginInfoResponse)) {
            return false;
        }
        final LoginInfoResponse other = (LoginInfoResponse) obj;
        // Each of the five fields is compared null-safe in declaration order, and the first
        // difference returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.memStatus, other.memStatus)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.joinChannel, other.joinChannel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pwModDispYn, other.pwModDispYn)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.memNo, other.memNo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.sessionId == null ? 0 : this.sessionId.hashCode();
        // After the session hash is multiplied by 31, three nested combineHash calls fold in
        // memStatus, joinChannel and pwModDispYn, innermost first.
        final int combineHash = DebugLog.combineHash(DebugLog.combineHash(DebugLog.combineHash(hashCode * 31, this.memStatus, 31), this.joinChannel, 31), this.pwModDispYn, 31);
        // memNo is added after the nested calls, and a null member number adds 0.
        return (this.memNo == null ? 0 : this.memNo.hashCode()) + combineHash;
    }

    @Override
    public final String toString() {
        final String str = this.sessionId;
        final String str2 = this.memStatus;
        final String str3 = this.joinChannel;
        final String str4 = this.pwModDispYn;
        final String str5 = this.memNo;
        final StringBuilder sb = LogMessageBuilder.startMessage("ResLoginInfo(session_id=", str, ", mem_status=", str2,
                ", join_channel=");
        // The log text is built across three calls, each ending with the label of the next field.
        // Adding a field therefore means inserting its label and its value at the matching point
        // in this chain.
        LogBuilder.appendParts(sb, str3, ", pw_mod_disp_yn=", str4, ", mem_no=");
        return DebugLog.finishMessage(sb, str5, ")");
    }
}
