/*
 * Request body of a session id and a cellphone number, both required at construction. It sends the
 * same two keys as ChangePhoneNumberRequest, but its constructor takes the session id first, the
 * reverse of that class.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class LogoutRequest {
    @SerializedName("session_id")
    private final String sessionId;
    @SerializedName("user_cellphone_no")
    private final String userCellphoneNo;

    public LogoutRequest(String sessionId, String userCellphoneNo) {
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        Intrinsics.checkNotNullParameter(userCellphoneNo, "user_cellphone_no");
        this.sessionId = sessionId;
        this.userCellphoneNo = userCellphoneNo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutRequest)) {
            return false;
        }
        LogoutRequest logoutRequest = (LogoutRequest) obj;
        if (!Intrinsics.areEqual(this.sessionId, logoutRequest.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCellphoneNo, logoutRequest.userCellphoneNo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the session id first and the phone second, so the same two values in a
        // ChangePhoneNumberRequest, which folds them the other way, generally hash differently.
        int result = this.sessionId.hashCode();
        return (result * 31) + this.userCellphoneNo.hashCode();
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.build("ReqLogoutInfo(session_id=", this.sessionId, ", user_cellphone_no=", this.userCellphoneNo, ")");
    }
}
