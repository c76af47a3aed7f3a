/*
 * Holds streaming-capability info, a message time, a live-view flag and stream URL details, each
 * mapped to a Gson key. Every field may be null except msgTime, which the constructor sets to
 * "NOW". The first three fields are not final, while streamUrlInfo is. Getters expose all four
 * fields, and equals and hashCode cover them in declaration order.
 */
package api.model;

import com.torlavio.remobell.model.StreamUrlInfo;
import com.videogo.openapi.annotation.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ResStreamUrlInfo {

    @SerializedName("canBeStreamInfo")
    private CanBeStreamingInfo canBeStreamInfo;

    @SerializedName("msgTime")
    private String msgTime;
    @SerializedName("liveView")
    private Boolean liveView;
    @SerializedName("streamUrlInfo")
    private final StreamUrlInfo streamUrlInfo;

    public ResStreamUrlInfo(CanBeStreamingInfo canBeStreamInfo, Boolean liveView, StreamUrlInfo streamUrlInfo) {
        this.canBeStreamInfo = canBeStreamInfo;
        // msgTime is not a constructor parameter; every instance built here starts with this fixed
        // text.
        this.msgTime = "NOW";
        this.liveView = liveView;
        this.streamUrlInfo = streamUrlInfo;
    }

    public final CanBeStreamingInfo getCanBeStreamInfo() {
        return this.canBeStreamInfo;
    }

    public final Boolean getLiveView() {
        return this.liveView;
    }

    public final String getMsgTime() {
        return this.msgTime;
    }

    public final StreamUrlInfo getStreamUrlInfo() {
        return this.streamUrlInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResStreamUrlInfo)) {
            return false;
        }
        ResStreamUrlInfo other = (ResStreamUrlInfo) o;
        if (!Intrinsics.areEqual(this.canBeStreamInfo, other.canBeStreamInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msgTime, other.msgTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liveView, other.liveView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamUrlInfo, other.streamUrlInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CanBeStreamingInfo canBeStreamingInfo = this.canBeStreamInfo;
        // A 31-multiplier chain over the four fields in declaration order, where each null counts
        // as 0. With only msgTime set, the result works out to "NOW".hashCode() * 31 * 31.
        int i = (canBeStreamingInfo == null ? 0 : canBeStreamingInfo.hashCode()) * 31;
        String str = this.msgTime;
        int i2 = (i + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.liveView;
        return (this.streamUrlInfo == null ? 0 : this.streamUrlInfo.hashCode()) + ((i2 + (bool != null ? bool.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        CanBeStreamingInfo canBeStreamingInfo = this.canBeStreamInfo;
        String str = this.msgTime;
        Boolean bool = this.liveView;
        StreamUrlInfo streamUrlInfo = this.streamUrlInfo;
        // Nested objects are rendered through their own toString, and null fields print as null
        // through string concatenation.
        return "ResStreamUrlInfo(canBeStreamInfo=" + canBeStreamingInfo + ", msgTime=" + str + ", liveView=" + bool + ", streamUrlInfo=" + streamUrlInfo + ")";
    }
}
