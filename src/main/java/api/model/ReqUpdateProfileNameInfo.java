/*
 * Carries a session id, member number, current cellphone number and new cellphone number as a Gson
 * request body. The constructor requires three of the four values. The new cellphone number may be
 * null and is the only field with a getter. equals and hashCode both walk the fields in
 * declaration order.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqUpdateProfileNameInfo {

    @SerializedName("session_id")
    private final String sessionId;

    @SerializedName("mem_no")
    private final String memNo;

    @SerializedName("user_cellphone_no")
    private final String userCellphoneNo;

    @SerializedName("new_user_cellphone_no")
    private final String newUserCellphoneNo;

    /**
     * session_id, mem_no and user_cellphone_no are null-checked; new_user_cellphone_no is stored
     * even when null.
     */
    public ReqUpdateProfileNameInfo(String session_id, String mem_no, String user_cellphone_no, String new_user_cellphone_no) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(mem_no, "mem_no");
        Intrinsics.checkNotNullParameter(user_cellphone_no, "user_cellphone_no");
        this.sessionId = session_id;
        this.memNo = mem_no;
        this.userCellphoneNo = user_cellphone_no;
        this.newUserCellphoneNo = new_user_cellphone_no;
    }

    public final String getNewUserCellphoneNo() {
        return this.newUserCellphoneNo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqUpdateProfileNameInfo)) {
            return false;
        }
        ReqUpdateProfileNameInfo other = (ReqUpdateProfileNameInfo) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memNo, other.memNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCellphoneNo, other.userCellphoneNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newUserCellphoneNo, other.newUserCellphoneNo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The three required fields feed the chain sessionId * 31, then memNo, then
        // userCellphoneNo via hashStep; the optional new number then adds its hash, or 0 when
        // null.
        return (this.newUserCellphoneNo == null ? 0 : this.newUserCellphoneNo.hashCode()) + LogUtil.DebugLog.hashStep(LogUtil.DebugLog.hashStep(this.sessionId.hashCode() * 31, this.memNo, 31), this.userCellphoneNo, 31);
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.memNo;
        String str3 = this.userCellphoneNo;
        String str4 = this.newUserCellphoneNo;
        // After startBuilder's prefix, appendPairToString writes the current number, the
        // new-number label and value, and the closing parenthesis.
        return LogUtil.DebugLog.appendPairToString(LogMessageBuilder.startBuilder("ReqUpdateProfileNameInfo(session_id=", str, ", mem_no=", str2, ", user_cellphone_no="), str3, ", new_user_cellphone_no=", str4, ")");
    }
}
