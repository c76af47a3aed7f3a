/*
 * Wraps a single EventInfo and delegates everything to it. Equality and hashing compare the
 * wrapped event, and parceling writes and reads it with EventInfo's own writeToParcel and CREATOR.
 * Its parcel layout is therefore the same as a bare EventInfo's.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class EventInfoDeleteAll implements Parcelable {
    public static final Parcelable.Creator<EventInfoDeleteAll> CREATOR = new Creator();
    public final EventInfo eventInfo;

    /**
     * A null event throws here, so eventInfo is never null.
     */
    public EventInfoDeleteAll(EventInfo eventInfo) {
        Intrinsics.checkNotNullParameter(eventInfo, "eventInfo");
        this.eventInfo = eventInfo;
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
        // Two wrappers are equal exactly when their wrapped events are equal, and that includes
        // the events' mutable thumbnail and movieFile.
        return (other instanceof EventInfoDeleteAll) && Intrinsics.areEqual(this.eventInfo, ((EventInfoDeleteAll) other).eventInfo);
    }

    @Override
    public final int hashCode() {
        return this.eventInfo.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EventInfoDeleteAll(eventInfo=");
        sb.append(this.eventInfo);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No marker is written, so a parcel from this wrapper can be read by EventInfo.CREATOR and
        // vice versa.
        this.eventInfo.writeToParcel(out, flags);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new EventInfoDeleteAll(EventInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new EventInfoDeleteAll[size];
        }
    }
}
