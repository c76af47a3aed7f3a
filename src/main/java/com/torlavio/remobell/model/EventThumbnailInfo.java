/*
 * Holds the seven strings that describe one event thumbnail and passes them between Android
 * components in a Parcel. The first six are required non-null, while eventThumbnailPath may be
 * null and is handled as such by equals, hashCode, toString and the parcel round trip. The Creator
 * reads the strings back in the same sequence writeToParcel writes them.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EventThumbnailInfo implements Parcelable {

    public final String deviceName;
    public final String camId;
    public final String modDate;
    public final String objectId;
    public final String eventType;
    public final String eventFeedBack;
    public final String eventThumbnailPath;

    /**
     * Only eventThumbnailPath escapes the null checks; a null in any of the other six arguments
     * throws.
     */
    public EventThumbnailInfo(String deviceName, String camId, String modDate, String objectId, String eventType, String eventFeedBack, String eventThumbnailPath) {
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
        this.eventThumbnailPath = eventThumbnailPath;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventThumbnailInfo)) {
            return false;
        }
        EventThumbnailInfo eventThumbnailInfo = (EventThumbnailInfo) obj;
        // Intrinsics.areEqual compares nulls without throwing, so instances that both lack a
        // thumbnail path are equal when the remaining fields match.
        return Intrinsics.areEqual(deviceName, eventThumbnailInfo.deviceName) && Intrinsics.areEqual(camId, eventThumbnailInfo.camId) && Intrinsics.areEqual(modDate, eventThumbnailInfo.modDate) && Intrinsics.areEqual(objectId, eventThumbnailInfo.objectId) && Intrinsics.areEqual(eventType, eventThumbnailInfo.eventType) && Intrinsics.areEqual(eventFeedBack, eventThumbnailInfo.eventFeedBack) && Intrinsics.areEqual(eventThumbnailPath, eventThumbnailInfo.eventThumbnailPath);
    }

    public final int hashCode() {
        // The hash begins as deviceName's hash times 31, then takes in camId, modDate, objectId,
        // eventType and eventFeedBack one at a time through DebugLog.combineHash, each call
        // passing 31 as its last argument.
        int hash = DebugLog.combineHash(deviceName.hashCode() * 31, camId, 31);
        int hash2 = DebugLog.combineHash(hash, modDate, 31);
        int hash3 = DebugLog.combineHash(hash2, objectId, 31);
        int hash4 = DebugLog.combineHash(hash3, eventType, 31);
        int hash5 = DebugLog.combineHash(hash4, eventFeedBack, 31);
        int hash6 = hash5;
        // With no path, the six-field value is returned as is. Otherwise the path's String hash is
        // added; for example, a path of "b" adds 98.
        if (eventThumbnailPath == null) {
            return hash6;
        }
        return hash5 + eventThumbnailPath.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventThumbnailInfo(deviceName=").append(deviceName);
        sb.append(", camId=").append(camId);
        sb.append(", modDate=").append(modDate);
        sb.append(", objectId=").append(objectId);
        sb.append(", eventType=").append(eventType);
        sb.append(", eventFeedBack=").append(eventFeedBack);
        // StringBuilder.append writes a null path as "null".
        sb.append(", eventThumbnailPath=").append(eventThumbnailPath).append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(deviceName);
        out.writeString(camId);
        out.writeString(modDate);
        out.writeString(objectId);
        out.writeString(eventType);
        out.writeString(eventFeedBack);
        // writeString stores null as well, so an absent path is read back as null.
        out.writeString(eventThumbnailPath);
    }

    public static final Parcelable.Creator<EventThumbnailInfo> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<EventThumbnailInfo> {
        @Override
        public EventThumbnailInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads must stay in writeToParcel's order; any mismatch moves strings into the
            // wrong fields. A null among the first six reads is rejected by the constructor.
            return new EventThumbnailInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public EventThumbnailInfo[] newArray(int i) {
            return new EventThumbnailInfo[i];
        }
    }
}
