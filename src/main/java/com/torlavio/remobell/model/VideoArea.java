/*
 * Holds four strings, ys, ye, xs and xe, mapped to JSON keys of the same names and passed through
 * a Parcel in that order. The class declares no getters and does not override equals or hashCode,
 * so two instances compare by identity.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class VideoArea implements Parcelable {

    public static final Parcelable.Creator<VideoArea> CREATOR = new VideoArea.Creator();

    @SerializedName("ys")
    private final String ys;

    @SerializedName("ye")
    private final String ye;

    @SerializedName("xs")
    private final String xs;

    @SerializedName("xe")
    private final String xe;

    /**
     * All four values are required, and a null throws before any field is set.
     */
    public VideoArea(String ys, String ye, String xs, String xe) {
        Intrinsics.checkNotNullParameter(ys, "ys");
        Intrinsics.checkNotNullParameter(ye, "ye");
        Intrinsics.checkNotNullParameter(xs, "xs");
        Intrinsics.checkNotNullParameter(xe, "xe");
        this.ys = ys;
        this.ye = ye;
        this.xs = xs;
        this.xe = xe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order ys, ye, xs, xe must match the constructor's parameter order, because
        // createFromParcel passes the four reads positionally.
        out.writeString(ys);
        out.writeString(ye);
        out.writeString(xs);
        out.writeString(xe);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public VideoArea createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new VideoArea(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public VideoArea[] newArray(int size) {
            return new VideoArea[size];
        }
    }
}
