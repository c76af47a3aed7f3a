/*
 * Carries a record of four non-null strings read from the JSON keys cam_id, chime_id, event_type
 * and ringtone. Instances cannot be changed after construction. They cross Android component
 * boundaries as a Parcel holding the strings in the order camId, chimeId, eventType, ringtone, and
 * writeToParcel and the nested Creator must keep that order in step.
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
public final class ResChimeMapping
        implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this field, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ResChimeMapping> CREATOR = new ResChimeMapping.Creator();
    @SerializedName("cam_id")
    private final String camId;
    @SerializedName("chime_id")
    private final String chimeId;
    @SerializedName("event_type")
    private final String eventType;
    @SerializedName("ringtone")
    private final String ringtone;

    public ResChimeMapping(String cam_id, String chime_id, String event_type, String ringtone) {
        // Rejects null for each argument, so a Parcel that yields a null string makes unparceling
        // throw here.
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        Intrinsics.checkNotNullParameter(chime_id, "chime_id");
        Intrinsics.checkNotNullParameter(event_type, "event_type");
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        this.camId = cam_id;
        this.chimeId = chime_id;
        this.eventType = event_type;
        this.ringtone = ringtone;
    }

    public final String getCamId() {
        return this.camId;
    }

    public final String getChimeId() {
        return this.chimeId;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final String getRingtone() {
        return this.ringtone;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResChimeMapping)) {
            return false;
        } else {
            ResChimeMapping other = (ResChimeMapping) o;
            if (!Intrinsics.areEqual(this.camId, other.camId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chimeId, other.chimeId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventType, other.eventType)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.ringtone, other.ringtone);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares. camId's hash times 31 starts the
        // chain, chimeId and eventType go through DebugLog.hashStep, and ringtone's hash is added
        // last. Overflow wraps silently in int arithmetic.
        int hash = DebugLog.hashStep(DebugLog.hashStep(this.camId.hashCode() * 31, this.chimeId, 31), this.eventType, 31);
        return this.ringtone.hashCode() + hash;
    }

    @Override
    public final String toString() {
        String camId = this.camId;
        String chimeId = this.chimeId;
        String eventType = this.eventType;
        String ringtone = this.ringtone;
        // The labels use the JSON key names, so logged text matches the JSON keys rather than the
        // Java field names.
        return DebugLog.finishWithPair(LogMessageBuilder.begin("ResChimeMapping(cam_id=", camId, ", chime_id=", chimeId, ", event_type="), eventType, ", ringtone=", ringtone, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.camId);
        out.writeString(this.chimeId);
        out.writeString(this.eventType);
        out.writeString(this.ringtone);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so each readString lands in the parameter
            // that matches the write order.
            return new ResChimeMapping(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ResChimeMapping[size];
        }
    }
}
