/*
 * Describes feedback on an object (member number, object id, modification date, feedback text and
 * feedback user), serialized by Gson under snake_case keys. Only mem_no is required; the other
 * four values may be null. toString builds its text in three stages on one StringBuilder, so those
 * helper calls must stay in order for the fields to appear correctly.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;
import util.LogBuilder;

@Serializable
public final class ReqUpdateFeedBackInfo {

    @SerializedName("mem_no")
    private final String memNo;

    @SerializedName("object_id")
    private final String objectId;

    @SerializedName("mod_date")
    private final String modDate;

    @SerializedName("feedback")
    private final String feedback;

    @SerializedName("feedback_user")
    private final String feedbackUser;

    /**
     * Only mem_no is checked; a null object id, date, feedback or user is accepted as is.
     */
    public ReqUpdateFeedBackInfo(String mem_no, String object_id, String mod_date, String feedback, String feedback_user) {
        Intrinsics.checkNotNullParameter(mem_no, "mem_no");
        this.memNo = mem_no;
        this.objectId = object_id;
        this.modDate = mod_date;
        this.feedback = feedback;
        this.feedbackUser = feedback_user;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqUpdateFeedBackInfo)) {
            return false;
        }
        ReqUpdateFeedBackInfo other = (ReqUpdateFeedBackInfo) o;
        if (!Intrinsics.areEqual(this.memNo, other.memNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objectId, other.objectId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modDate, other.modDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedback, other.feedback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedbackUser, other.feedbackUser)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order: memNo * 31 seeds the chain, and hashStep adds
        // objectId, modDate and feedback in turn.
        int h = LogUtil.DebugLog.hashStep(LogUtil.DebugLog.hashStep(LogUtil.DebugLog.hashStep(this.memNo.hashCode() * 31, this.objectId, 31), this.modDate, 31), this.feedback, 31);
        String str = this.feedbackUser;
        // feedbackUser is added last and counts as 0 when null, keeping the hash consistent with
        // equals, which treats two null users as equal.
        return h + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.memNo;
        String str2 = this.objectId;
        String str3 = this.modDate;
        String str4 = this.feedback;
        String str5 = this.feedbackUser;
        // startBuilder begins the text with the first two fields and ends on the mod_date label,
        // leaving the date value for the next step.
        StringBuilder builder = LogMessageBuilder.startBuilder("ReqUpdateFeedBackInfo(mem_no=", str, ", object_id=", str2, ", mod_date=");
        // Appends the date, the feedback label and value, and the feedback_user label onto the
        // same builder, which the final step completes.
        LogBuilder.appendParts(builder, str3, ", feedback=", str4, ", feedback_user=");
        return LogUtil.DebugLog.appendToString(builder, str5, ")");
    }
}
