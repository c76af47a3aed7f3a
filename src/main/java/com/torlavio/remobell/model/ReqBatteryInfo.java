/*
 * Request body holding a single camera id, mapped by Gson to the cam_id key; the id can be
 * replaced after construction.
 */
package com.torlavio.remobell.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqBatteryInfo {

    @SerializedName("cam_id")
    private String cam_id;

    /**
     * Goes through the int constructor, whose argument is ignored, and ends with cam_id set to "".
     */
    public ReqBatteryInfo() {
        this(0);
    }

    public ReqBatteryInfo(String str) {
        Intrinsics.checkNotNullParameter(str, "cam_id");
        this.cam_id = str;
    }

    public ReqBatteryInfo(int ignored) {
        this("");
    }

    public final String getCamId() {
        return cam_id;
    }

    /**
     * Rejecting null keeps hashCode's call to cam_id.hashCode() from failing.
     */
    public final void setCamId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.cam_id = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReqBatteryInfo)) {
            return false;
        }
        return Intrinsics.areEqual(cam_id, ((ReqBatteryInfo) obj).cam_id);
    }

    public final int hashCode() {
        return cam_id.hashCode();
    }

    public final String toString() {
        return "ReqBatteryInfo(cam_id=" + cam_id + ")";
    }
}
