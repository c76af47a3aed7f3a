/*
 * Links a saved thumbnail path to its EventInfo as an immutable value that can cross Android
 * components in a Parcel. Equality and hashing cover both fields.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EventThumbnail implements Parcelable {

    public final String savePath;
    public final EventInfo eventInfo;

    /**
     * Both arguments are required; checkNotNullParameter throws on null, which also makes a parcel
     * carrying a null path fail here.
     */
    public EventThumbnail(String savePath, EventInfo eventInfo) {
        Intrinsics.checkNotNullParameter(savePath, "savePath");
        Intrinsics.checkNotNullParameter(eventInfo, "eventInfo");
        this.savePath = savePath;
        this.eventInfo = eventInfo;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventThumbnail)) {
            return false;
        }
        EventThumbnail eventThumbnail = (EventThumbnail) obj;
        return Intrinsics.areEqual(savePath, eventThumbnail.savePath) && Intrinsics.areEqual(eventInfo, eventThumbnail.eventInfo);
    }

    public final int hashCode() {
        // The path's String hash times 31, plus the EventInfo hash. For example, a path "b" gives
        // 98 * 31 = 3038 before the addition; overflow wraps.
        return eventInfo.hashCode() + (savePath.hashCode() * 31);
    }

    public final String toString() {
        return "EventThumbnail(savePath=" + savePath + ", eventInfo=" + eventInfo + ")";
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The path goes first, then EventInfo writes its own fields; createFromParcel relies on
        // this order.
        out.writeString(savePath);
        eventInfo.writeToParcel(out, i);
    }

    public static final Parcelable.Creator<EventThumbnail> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<EventThumbnail> {
        @Override
        public EventThumbnail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new EventThumbnail(parcel.readString(), EventInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public EventThumbnail[] newArray(int i) {
            return new EventThumbnail[i];
        }
    }
}
