/*
 * Wraps a single nullable debug string that Gson maps from the debug key; it parcels as one
 * string, which Creator reads back from the same position.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ChimeAttr implements Parcelable {
    public static final Parcelable.Creator<ChimeAttr> CREATOR = new Creator();
    @SerializedName("debug")
    private String debug;

    public static final class Creator implements android.os.Parcelable.Creator<ChimeAttr> {
        @Override
        public ChimeAttr createFromParcel(Parcel parcel) {
            return new ChimeAttr(parcel.readString());
        }

        @Override
        public ChimeAttr[] newArray(int i) {
            ChimeAttr[] chimeAttrArr = new ChimeAttr[i];
            return chimeAttrArr;
        }
    }

    @Override
    public int describeContents() {
        // Zero, since only a string is written.
        return 0;
    }

    public ChimeAttr(String debug) {
        this.debug = debug;
    }

    public final String getDebug() {
        return this.debug;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.debug);
    }

    /**
     * Yields debug:value, or debug:null when the field is null, because StringBuilder appends a
     * null String as that text.
     */
    public final String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("debug:");
        sb.append(this.debug);
        return sb.toString();
    }
}
