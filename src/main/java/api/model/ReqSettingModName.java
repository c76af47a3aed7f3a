/*
 * Holds a camera id and a new camera name for a Gson request keyed cam_id and cam_nm. The name is
 * required and the id may be null, and only the name has a getter.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;

@Serializable
public final class ReqSettingModName {

    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("cam_nm")
    private final String camName;

    public ReqSettingModName(String cam_id, String cam_nm) {
        // Only cam_nm is null-checked; cam_id is stored even when null.
        Intrinsics.checkNotNullParameter(cam_nm, "cam_nm");
        this.camId = cam_id;
        this.camName = cam_nm;
    }

    public final String getCamName() {
        return this.camName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReqSettingModName)) {
            return false;
        }
        ReqSettingModName other = (ReqSettingModName) o;
        if (!Intrinsics.areEqual(this.camId, other.camId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camName, other.camName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mirrors the constructor's rules: camId contributes 0 when null before being multiplied
        // by 31, while camName is hashed directly. For example, a null camId gives exactly
        // camName.hashCode().
        return this.camName.hashCode() + ((this.camId == null ? 0 : this.camId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        String str = this.camId;
        String str2 = this.camName;
        return LogMessageBuilder.concat("ReqSettingModName(cam_id=", str, ", cam_nm=", str2, ")");
    }
}
