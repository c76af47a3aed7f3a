/*
 * Holds a registration result of two strings read from the JSON keys cam_mac and registered. Here
 * camMac is the field that may be null: the constructor checks only registered, and hashCode
 * counts a null camMac as 0. The pair is parceled as camMac, then registered, the order
 * writeToParcel and the nested Creator share.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import text.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ResRegChimeApp
        implements Parcelable {

    public static final Parcelable.Creator<ResRegChimeApp> CREATOR = new ResRegChimeApp.Creator();
    @SerializedName("cam_mac")
    private final String camMac;
    @SerializedName("registered")
    private final String registered;

    public ResRegChimeApp(String camMac, String registered) {
        // Only registered is checked. camMac may be null, so callers of getCamMac must handle a
        // null result.
        Intrinsics.checkNotNullParameter(registered, "registered");
        this.camMac = camMac;
        this.registered = registered;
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
        } else if (!(o instanceof ResRegChimeApp)) {
            return false;
        } else {
            ResRegChimeApp other = (ResRegChimeApp) o;
            if (!Intrinsics.areEqual(this.camMac, other.camMac)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.registered, other.registered);
            }
        }
    }

    @Override
    public final int hashCode() {
        String camMac = this.camMac;
        // Example: a null camMac with registered "a" gives 0 * 31 + 97 = 97. With camMac "b" the
        // result is 98 * 31 + 97 = 3135.
        int hash = (camMac == null ? 0 : camMac.hashCode()) * 31;
        return this.registered.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.concat("ResRegChimeApp(cam_mac=", this.camMac, ", registered=", this.registered, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Parcel.writeString accepts null, so a missing camMac is written and read back as null.
        out.writeString(this.camMac);
        out.writeString(this.registered);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ResRegChimeApp(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ResRegChimeApp[size];
        }
    }
}
