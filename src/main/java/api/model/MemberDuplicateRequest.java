/*
 * Request body carrying a member ID, a password and an optional cellphone number under mem_id,
 * mem_pw and mem_cellphone_no. The constructor requires the ID and password but accepts a null
 * phone number. hashCode relies on exactly that split: it dereferences the first two fields
 * directly and guards only the third.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class MemberDuplicateRequest {

    @SerializedName(value = "mem_id")
    private final String memId;

    @SerializedName(value = "mem_pw")
    private final String memPw;

    @SerializedName(value = "mem_cellphone_no")
    private final String memCellphoneNo;

    /**
     * Constructs a MemberDuplicateRequest object.
     *
     * @param memId The member ID.
     * @param memPw The member password.
     * @param memCellphoneNo The cellphone number, if applicable.
     */
    public MemberDuplicateRequest(String memId, String memPw, String memCellphoneNo) {
        // Both checks run before any field is assigned, so a null ID or password throws before the
        // object is built.
        Intrinsics.checkNotNullParameter(memId, "mem_id");
        Intrinsics.checkNotNullParameter(memPw, "mem_pw");

        this.memId = memId;
        this.memPw = memPw;
        // Stored as given and possibly null; equals and hashCode both handle that case.
        this.memCellphoneNo = memCellphoneNo;
    }

    public final String getMemCellphoneNo() {
        return this.memCellphoneNo;
    }

    public final String getMemId() {
        return this.memId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberDuplicateRequest)) {
            return false;
        }

        MemberDuplicateRequest otherRequest = (MemberDuplicateRequest) other;

        if (!Intrinsics.areEqual(this.memId, otherRequest.memId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memPw, otherRequest.memPw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memCellphoneNo, otherRequest.memCellphoneNo)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: memId "a", memPw "b" and no phone number give 97 * 31 + 98 = 3105, then 3105 *
        // 31 + 0 = 96255.
        int result = this.memId.hashCode();

        result = result * 31 + this.memPw.hashCode();
        result = result * 31 + (this.memCellphoneNo == null ? 0 : this.memCellphoneNo.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        String memberIdFormatted = this.memId;
        String memberPassword = this.memPw;
        String cellphoneNo = this.memCellphoneNo;

        String resultString = "ReqMemDupNMInfo(mem_id=" + memberIdFormatted + ", mem_pw=" + memberPassword + ", mem_cellphone_no=" + cellphoneNo + ")";
        return resultString;
    }
}
