/*
 * Carries one region name, read from the JSON key region_name, and passes it between Android
 * components as a Parcelable. Equality, hash and text form all depend on that one string.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class TimeZoneInfo implements Parcelable {

    public static final Parcelable.Creator<TimeZoneInfo> CREATOR = new TimeZoneInfo.Creator();

    @SerializedName("region_name")
    private final String regionName;

    public TimeZoneInfo(String regionName) {
        // A null throws here, and the error names the JSON key region_name rather than the Java
        // parameter; this also applies when createFromParcel reads back a null string.
        Intrinsics.checkNotNullParameter(regionName, "region_name");
        this.regionName = regionName;
    }

    public final String getRegionName() {
        return regionName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeZoneInfo)) {
            return false;
        }

        TimeZoneInfo timeZoneInfo = (TimeZoneInfo) o;

        if (!Intrinsics.areEqual(this.regionName, timeZoneInfo.regionName)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Equal objects share regionName and so share this hash, and no null guard is needed
        // because the constructor rejects null.
        return regionName.hashCode();
    }

    @Override
    public String toString() {
        return "TimeZoneInfo(" +
                "region_name=" + regionName +
                ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The single string written here is the single string createFromParcel reads back, so a
        // round trip yields an equal object.
        out.writeString(regionName);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public TimeZoneInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeZoneInfo(parcel.readString());
        }

        @Override
        public TimeZoneInfo[] newArray(int size) {
            return new TimeZoneInfo[size];
        }
    }
}
