/*
 * Links a saved file path to the EventInfo it belongs to, as an immutable value that can be passed
 * between Android components in a Parcel. Equality and hashing cover both fields.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EventMovie implements Parcelable {

    public final String savePath;
    public final EventInfo eventInfo;

    /**
     * Both arguments must be non-null; checkNotNullParameter throws otherwise, so a parcel holding
     * a null path also fails here.
     */
    public EventMovie(String savePath, EventInfo eventInfo) {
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
        if (!(obj instanceof EventMovie)) {
            return false;
        }
        EventMovie eventMovie = (EventMovie) obj;
        return Intrinsics.areEqual(savePath, eventMovie.savePath) && Intrinsics.areEqual(eventInfo, eventMovie.eventInfo);
    }

    public final int hashCode() {
        // Example: a savePath of "a" hashes to 97, giving 97 * 31 = 3007, plus the EventInfo hash.
        return eventInfo.hashCode() + (savePath.hashCode() * 31);
    }

    public final String toString() {
        return "EventMovie(savePath=" + savePath + ", eventInfo=" + eventInfo + ")";
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The path string precedes EventInfo's own fields; createFromParcel reads them back in
        // that order.
        out.writeString(savePath);
        eventInfo.writeToParcel(out, i);
    }

    public static final Parcelable.Creator<EventMovie> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<EventMovie> {
        @Override
        public EventMovie createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new EventMovie(parcel.readString(), EventInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public EventMovie[] newArray(int i) {
            return new EventMovie[i];
        }
    }
}
