/*
 * Request body that holds only a cellphone number under user_cellphone_no, unlike the session-only
 * delete requests. The number is required at construction.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.handlers.AppUtils;

@Serializable
public final class MemberDeleteRequest {
    @SerializedName("user_cellphone_no")
    private final String userCellphoneNo;

    public MemberDeleteRequest(String userCellphoneNo) {
        // Throwing on null here lets hashCode call userCellphoneNo.hashCode unguarded.
        Intrinsics.checkNotNullParameter(userCellphoneNo, "user_cellphone_no");
        this.userCellphoneNo = userCellphoneNo;
    }

    @Override
    public final int hashCode() {
        return this.userCellphoneNo.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ReqMemDeleteInfo(user_cellphone_no=", this.userCellphoneNo, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberDeleteRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCellphoneNo, ((MemberDeleteRequest) obj).userCellphoneNo)) {
            return false;
        }
        return true;
    }
}
