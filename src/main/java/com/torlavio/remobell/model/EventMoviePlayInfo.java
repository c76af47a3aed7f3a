/*
 * Holds the seven strings that describe one event movie for playback and carries them across
 * Android components in a Parcel. Six fields are required; only eventMoviePath may be null, and
 * each method here handles that case. The Creator rebuilds an instance by reading the strings back
 * in the exact order writeToParcel writes them.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EventMoviePlayInfo implements Parcelable {

    public final String deviceName;
    public final String camId;
    public final String modDate;
    public final String objectId;
    public final String eventType;
    public final String eventFeedBack;
    public final String eventMoviePath;

    /**
     * eventMoviePath is the only parameter left unchecked, so it may be null; a null for any other
     * argument throws.
     */
    public EventMoviePlayInfo(String deviceName, String camId, String modDate, String objectId, String eventType, String eventFeedBack, String eventMoviePath) {
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(camId, "camId");
        Intrinsics.checkNotNullParameter(modDate, "modDate");
        Intrinsics.checkNotNullParameter(objectId, "objectId");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(eventFeedBack, "eventFeedBack");
        this.deviceName = deviceName;
        this.camId = camId;
        this.modDate = modDate;
        this.objectId = objectId;
        this.eventType = eventType;
        this.eventFeedBack = eventFeedBack;
        this.eventMoviePath = eventMoviePath;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventMoviePlayInfo)) {
            return false;
        }
        EventMoviePlayInfo eventMoviePlayInfo = (EventMoviePlayInfo) obj;
        // Intrinsics.areEqual is null-safe, so two instances with null movie paths compare equal
        // when every other field matches.
        return Intrinsics.areEqual(deviceName, eventMoviePlayInfo.deviceName) && Intrinsics.areEqual(camId, eventMoviePlayInfo.camId) && Intrinsics.areEqual(modDate, eventMoviePlayInfo.modDate) && Intrinsics.areEqual(objectId, eventMoviePlayInfo.objectId) && Intrinsics.areEqual(eventType, eventMoviePlayInfo.eventType) && Intrinsics.areEqual(eventFeedBack, eventMoviePlayInfo.eventFeedBack) && Intrinsics.areEqual(eventMoviePath, eventMoviePlayInfo.eventMoviePath);
    }

    public final int hashCode() {
        // The fields are folded in declaration order, starting from deviceName's hash times 31.
        // Each further field goes through DebugLog.combineHash with 31 as its last argument.
        int hash = DebugLog.combineHash(deviceName.hashCode() * 31, camId, 31);
        int hash2 = DebugLog.combineHash(hash, modDate, 31);
        int hash3 = DebugLog.combineHash(hash2, objectId, 31);
        int hash4 = DebugLog.combineHash(hash3, eventType, 31);
        int hash5 = DebugLog.combineHash(hash4, eventFeedBack, 31);
        int hash6 = hash5;
        // A null path adds nothing, so the result is the running value from the six required
        // fields. A non-null path adds its String hash; for example, "a" adds 97.
        if (eventMoviePath == null) {
            return hash6;
        }
        return hash5 + eventMoviePath.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventMoviePlayInfo(deviceName=").append(deviceName);
        sb.append(", camId=").append(camId);
        sb.append(", modDate=").append(modDate);
        sb.append(", objectId=").append(objectId);
        sb.append(", eventType=").append(eventType);
        sb.append(", eventFeedBack=").append(eventFeedBack);
        // A null path is printed as "null" by StringBuilder.append.
        sb.append(", eventMoviePath=").append(eventMoviePath).append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(deviceName);
        out.writeString(camId);
        out.writeString(modDate);
        out.writeString(objectId);
        out.writeString(eventType);
        out.writeString(eventFeedBack);
        // writeString accepts null, so a missing path round-trips as null.
        out.writeString(eventMoviePath);
    }

    public static final Parcelable.Creator<EventMoviePlayInfo> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<EventMoviePlayInfo> {
        @Override
        public EventMoviePlayInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The seven reads follow writeToParcel's order, so reordering either side shifts
            // values into the wrong fields. A null read for any of the first six makes the
            // constructor throw.
            return new EventMoviePlayInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public EventMoviePlayInfo[] newArray(int i) {
            return new EventMoviePlayInfo[i];
        }
    }
}
