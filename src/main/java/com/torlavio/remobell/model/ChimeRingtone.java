/*
 * Immutable record of a ringtone name, a motion type and a bell type, read from JSON through the
 * Gson keys ringtone_name, motion_type and bell_type and passed between Android components as a
 * Parcelable. writeToParcel puts the three strings in constructor order, and Creator reads them
 * back in that same order, so the two must change together. equals and hashCode both draw on all
 * three fields, and only the ringtone name has a getter.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import format.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ChimeRingtone implements Parcelable {
    /**
     * Android finds this public static field by name when it rebuilds a ChimeRingtone from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChimeRingtone> CREATOR = new Creator();
    @SerializedName("bell_type")
    private final String bellType;

    @SerializedName("motion_type")
    private final String motionType;

    @SerializedName("ringtone_name")
    private final String ringtoneName;

    /**
     * Any null argument makes Intrinsics throw before a field is assigned, so no instance holds a
     * null.
     */
    public ChimeRingtone(String ringtoneName, String motionType, String bellType) {
        Intrinsics.checkNotNullParameter(ringtoneName, "ringtone_name");
        Intrinsics.checkNotNullParameter(motionType, "motion_type");
        Intrinsics.checkNotNullParameter(bellType, "bell_type");
        this.ringtoneName = ringtoneName;
        this.motionType = motionType;
        this.bellType = bellType;
    }

    public final String getRingtoneName() {
        return this.ringtoneName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChimeRingtone)) {
            return false;
        }
        ChimeRingtone ringtone = (ChimeRingtone) other;
        if (!Intrinsics.areEqual(this.ringtoneName, ringtone.ringtoneName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.motionType, ringtone.motionType)) {
            return false;
        }
        return Intrinsics.areEqual(this.bellType, ringtone.bellType);
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares, so equal ringtones get equal hash
        // codes.
        return this.bellType.hashCode() + DebugLog.hashCombine(this.ringtoneName.hashCode() * 31, this.motionType, 31);
    }

    @Override
    public final String toString() {
        String ringtoneName = this.ringtoneName;
        String motionType = this.motionType;
        String bellType = this.bellType;
        return DebugLog.appendAndBuild(LogMessageBuilder.concat("ChimeRingtone(ringtone_name=", ringtoneName, ", motion_type=", motionType, ", bell_type="), bellType, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order ringtoneName, motionType, bellType must match the three reads in
        // createFromParcel.
        out.writeString(this.ringtoneName);
        out.writeString(this.motionType);
        out.writeString(this.bellType);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel makes the constructor throw instead of returning
            // an object.
            return new ChimeRingtone(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChimeRingtone[size];
        }
    }
}
