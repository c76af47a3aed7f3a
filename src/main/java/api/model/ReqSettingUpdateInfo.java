/*
 * Collects a camera id, a camera attribute string, a save-to-cloud value and a push-notification
 * value into a Gson request body. The constructor null-checks all four arguments, so every field
 * is non-null for the object's life and passes through unchanged. Only the camera id has a getter,
 * and equality covers all four fields.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqSettingUpdateInfo {

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("cam_attrs")
    private final String camAttrs;

    @SerializedName("saveto_cloud")
    private final String saveToCloud;

    @SerializedName("push_noti")
    private final String pushNoti;

    public ReqSettingUpdateInfo(String cam_id, String cam_attrs, String saveto_cloud, String push_noti) {
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        Intrinsics.checkNotNullParameter(cam_attrs, "cam_attrs");
        Intrinsics.checkNotNullParameter(saveto_cloud, "saveto_cloud");
        Intrinsics.checkNotNullParameter(push_noti, "push_noti");
        this.camId = cam_id;
        this.camAttrs = cam_attrs;
        this.saveToCloud = saveto_cloud;
        this.pushNoti = push_noti;
    }

    public final String getCamId() {
        return this.camId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqSettingUpdateInfo)) {
            return false;
        }
        ReqSettingUpdateInfo other = (ReqSettingUpdateInfo) o;
        if (!Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camAttrs, other.camAttrs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveToCloud, other.saveToCloud)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushNoti, other.pushNoti)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Accumulates in declaration order: camId * 31 first, then hashStep adds camAttrs and then
        // saveToCloud, each step given 31 as its multiplier.
        int h = LogUtil.DebugLog.hashStep(LogUtil.DebugLog.hashStep(this.camId.hashCode() * 31, this.camAttrs, 31), this.saveToCloud, 31);
        // pushNoti is added last without a null guard, which the constructor's checks permit.
        return this.pushNoti.hashCode() + h;
    }

    @Override
    public final String toString() {
        String str = this.camId;
        String str2 = this.camAttrs;
        String str3 = this.saveToCloud;
        String str4 = this.pushNoti;
        // appendPairToString writes the last two fields with the push_noti label between them,
        // then the closing parenthesis, completing what startBuilder began.
        return LogUtil.DebugLog.appendPairToString(LogMessageBuilder.startBuilder("ReqSettingUpdateInfo(cam_id=", str, ", cam_attrs=", str2, ", saveto_cloud="), str3, ", push_noti=", str4, ")");
    }
}
