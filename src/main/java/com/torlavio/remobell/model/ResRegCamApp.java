/*
 * Holds a registration result of three strings read from the JSON keys cam_mac, registered and
 * cam_id. The constructor requires camMac and registered but lets camId be null. hashCode guards
 * camId explicitly, and equals copes with null through Intrinsics.areEqual. The strings cross
 * Android components as a Parcel in the order camMac, registered, camId, which writeToParcel and
 * the nested Creator share.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import text.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ResRegCamApp
        implements Parcelable {

    public static final Parcelable.Creator<ResRegCamApp> CREATOR = new ResRegCamApp.Creator();
    @SerializedName("cam_mac")
    private final String camMac;
    @SerializedName("registered")
    private final String registered;
    @SerializedName("cam_id")
    private final String camId;

    /**
     * camId is the only argument left unchecked. A Parcel carrying null for it still produces an
     * instance, while a null in either of the first two arguments throws.
     */
    public ResRegCamApp(String cam_mac, String registered, String camId) {
        Intrinsics.checkNotNullParameter(cam_mac, "cam_mac");
        Intrinsics.checkNotNullParameter(registered, "registered");
        this.camMac = cam_mac;
        this.registered = registered;
        this.camId = camId;
    }

    public final String getCamId() {
        return this.camId;
    }

    public final String getCamMac() {
        return this.camMac;
    }

    public final String getRegistered() {
        return this.registered;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResRegCamApp)) {
            return false;
        } else {
            ResRegCamApp other = (ResRegCamApp) o;
            if (!Intrinsics.areEqual(this.camMac, other.camMac)) {
                return false;
            } else if (!Intrinsics.areEqual(this.registered, other.registered)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.camId, other.camId);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines camMac's hash times 31 with registered through DebugLog.hashStep, then adds
        // camId's hash. When camId is null it adds 0, so a missing camId changes nothing instead
        // of throwing.
        int hash = DebugLog.hashStep(this.camMac.hashCode() * 31, this.registered, 31);
        String camId = this.camId;
        return hash + (camId == null ? 0 : camId.hashCode());
    }

    @Override
    public final String toString() {
        String camMac = this.camMac;
        String registered = this.registered;
        String camId = this.camId;
        return DebugLog.finishWithValue(LogMessageBuilder.begin("ResRegCamApp(cam_mac=", camMac, ", registered=", registered, ", cam_id="), camId, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.camMac);
        out.writeString(this.registered);
        // camId may be null here. Parcel.writeString accepts null and readString returns it, so
        // the null survives the round trip.
        out.writeString(this.camId);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ResRegCamApp(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ResRegCamApp[size];
        }
    }
}
