/*
 * Builds a request body from a cellphone number and a session id. Both values are required and
 * final, and Gson writes them under user_cellphone_no and session_id.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ChangePhoneNumberRequest {
    @SerializedName("session_id")
    private final String sessionId;
    @SerializedName("user_cellphone_no")
    private final String userCellphoneNo;

    /**
     * The number comes first and the session id second. Swapping them at a call site still
     * compiles but sends each value under the other key.
     */
    public ChangePhoneNumberRequest(String userCellphoneNo, String sessionId) {
        Intrinsics.checkNotNullParameter(userCellphoneNo, "user_cellphone_no");
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        this.userCellphoneNo = userCellphoneNo;
        this.sessionId = sessionId;
    }

    @Override
    public final int hashCode() {
        // Both fields are non-null after construction, so no null guards are needed: the hash is
        // the number's hash times 31 plus the session id's hash.
        int result = this.userCellphoneNo.hashCode();
        return (result * 31) + this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.build("ChangePhoneNumberMemberInfo(user_cellphone_no=", this.userCellphoneNo, ", session_id=", this.sessionId, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePhoneNumberRequest)) {
            return false;
        }
        ChangePhoneNumberRequest changePhoneNumberRequest = (ChangePhoneNumberRequest) obj;
        if (!Intrinsics.areEqual(this.userCellphoneNo, changePhoneNumberRequest.userCellphoneNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, changePhoneNumberRequest.sessionId)) {
            return false;
        }
        return true;
    }
}
