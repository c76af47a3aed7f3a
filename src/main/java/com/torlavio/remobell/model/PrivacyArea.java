/*
 * Holds one rectangular area as x, y, w and h strings, which Gson maps to JSON keys of the same
 * names, and passes it between Android components as a Parcel. The coordinates stay as text and
 * are never parsed here. Without an equals or hashCode override, two areas with the same values
 * are still distinct objects.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class PrivacyArea implements Parcelable {

    @SerializedName("x")
    private final String x;
    @SerializedName("y")
    private final String y;
    @SerializedName("w")
    private final String w;
    @SerializedName("h")
    private final String h;

    /** @noinspection unused*/
    public static final Parcelable.Creator<PrivacyArea> CREATOR = new Creator();

    /**
     * All four values are required; a null one, including one read back from a parcel, makes
     * checkNotNullParameter throw.
     */
    public PrivacyArea(String x, String y, String w, String h) {
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(y, "y");
        Intrinsics.checkNotNullParameter(w, "w");
        Intrinsics.checkNotNullParameter(h, "h");
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public final String getH() {
        return h;
    }

    public final String getW() {
        return w;
    }

    public final String getX() {
        return x;
    }

    public final String getY() {
        return y;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Written in x, y, w, h order; the Creator reads four strings back in that same order.
        parcel.writeString(x);
        parcel.writeString(y);
        parcel.writeString(w);
        parcel.writeString(h);
    }

    public static final class Creator implements Parcelable.Creator<PrivacyArea> {
        @Override
        public PrivacyArea createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PrivacyArea(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public PrivacyArea[] newArray(int i) {
            return new PrivacyArea[i];
        }
    }
}
