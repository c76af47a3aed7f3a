/*
 * Wraps a single version string, filled from the JSON key "version" and passed between components
 * as a Parcelable whose whole content is that one string; equality and hash depend on it alone.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Serializable
public final class BannerVersion implements Parcelable {
    @SerializedName(value = "version")
    private final String version;

    /**
     * Assigned once in the static block; Android reads it by name to unparcel.
     */
    public static final Parcelable.Creator<BannerVersion> CREATOR;

    public BannerVersion(String version) {
        super();
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // A null version counts as 0.
        return this.version == null ? 0 : this.version.hashCode();
    }

    public String toString() {
        return "BannerVersion(version=" + this.version + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.version);
    }

    public boolean equals(Object objcect) {
        if (this == objcect) {
            return true;
        }
        if (objcect instanceof BannerVersion) {
            // Two instances whose versions are both null compare equal.
            if (Objects.equals(this.version, ((BannerVersion) objcect).version)) {
                return true;
            }
        }
        return false;
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<BannerVersion> {
        public BannerVersion createFromParcel(Parcel parcel) {
            // Reads back the one string that writeToParcel wrote and passes it to the constructor.
            return new BannerVersion(parcel.readString());
        }

        public BannerVersion[] newArray(int i) {
            return new BannerVersion[i];
        }
    }
}
