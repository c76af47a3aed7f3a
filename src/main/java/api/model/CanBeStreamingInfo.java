/*
 * Describes one camera entry with an id, model name, display name, object id and stream_ok flag,
 * all strings filled by Gson and read through getters. CanBeStreamingListResponse stores these
 * entries in its nodes list, so that list's equality and hash depend on the equals and hashCode
 * here. All three methods take the fields in the order camId, streamOk, objectId, model name,
 * name.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;
import util.LogBuilder;
import LogUtil.DebugLog;

@Serializable
public final class CanBeStreamingInfo {
    @SerializedName("cam_id")
    private String camId;
    @SerializedName("cam_model_nm")
    private String camModelName;
    @SerializedName("cam_nm")
    private String camName;
    @SerializedName("object_id")
    private String objectId;
    /**
     * Kept as the raw string from the server; nothing here decides which value means the camera
     * can stream.
     */
    @SerializedName("stream_ok")
    private String streamOk;

    @Override
    public final int hashCode() {
        // A null camId counts as 0. The fold order is camId, streamOk,
        // objectId, then the two names.
        int result = DebugLog.mixHash(DebugLog.mixHash((this.camId == null ? 0 : this.camId.hashCode()) * 31, this.streamOk, 31), this.objectId, 31);
        // The last two fields are folded inline rather than through mixHash: the model hash is
        // added and the sum multiplied by 31, then the name hash is added with no further
        // multiply.
        int withModel = (result + (this.camModelName == null ? 0 : this.camModelName.hashCode())) * 31;
        return withModel + (this.camName != null ? this.camName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String camId = this.camId;
        String streamOk = this.streamOk;
        StringBuilder sb = LogMessageBuilder.start("CanBeStreamingInfo(cam_id=", camId, ", stream_ok=", streamOk, ", object_id=");
        // The fields are read directly here rather than through locals, with the same order and
        // labels as the JSON keys.
        LogBuilder.append(sb, this.objectId, ", cam_model_nm=", this.camModelName, ", cam_nm=");
        return DebugLog.appendAndBuild(sb, this.camName, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanBeStreamingInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camId, ((CanBeStreamingInfo) obj).camId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamOk, ((CanBeStreamingInfo) obj).streamOk)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objectId, ((CanBeStreamingInfo) obj).objectId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camModelName, ((CanBeStreamingInfo) obj).camModelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camName, ((CanBeStreamingInfo) obj).camName)) {
            return false;
        }
        return true;
    }

    public final String getCamId() {
        return this.camId;
    }

    public final String getCamModelName() {
        return this.camModelName;
    }

    public final String getCamName() {
        return this.camName;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final String getStreamOk() {
        return this.streamOk;
    }
}
