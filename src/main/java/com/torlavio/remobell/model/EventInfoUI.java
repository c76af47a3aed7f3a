/*
 * Pairs an EventInfo with a selection flag so a list can track which events are chosen, and
 * carries the pair between Android components in a Parcel. Only selectState can change after
 * construction.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class EventInfoUI implements Parcelable {

    public final EventInfo eventInfo;
    /**
     * Mutable and included in equals and hashCode, so toggling it changes the hash of an object
     * already stored in a hash-based set or map.
     */
    public boolean selectState;

    /** @noinspection unused*/
    public static final Parcelable.Creator<EventInfoUI> CREATOR = new Creator();

    public EventInfoUI(EventInfo eventInfo, boolean selectState) {
        Intrinsics.checkNotNullParameter(eventInfo, "eventInfo");
        this.eventInfo = eventInfo;
        this.selectState = selectState;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventInfoUI)) {
            return false;
        }
        EventInfoUI eventInfoUI = (EventInfoUI) obj;
        return Intrinsics.areEqual(eventInfo, eventInfoUI.eventInfo) && selectState == eventInfoUI.selectState;
    }

    public final int hashCode() {
        // Example: an eventInfo hash of 10 gives 310 when unselected and 311 when selected; int
        // overflow wraps silently.
        return (eventInfo.hashCode() * 31) + (selectState ? 1 : 0);
    }

    public final String toString() {
        return "EventInfoUI(eventInfo=" + eventInfo + ", selectState=" + selectState + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // EventInfo's fields go first and the flag last as 1 or 0; createFromParcel must read them
        // in this order.
        eventInfo.writeToParcel(parcel, flags);
        parcel.writeInt(selectState ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<EventInfoUI> {
        @Override
        public EventInfoUI createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so EventInfo is read before the int flag,
            // matching writeToParcel; any nonzero int restores true.
            return new EventInfoUI(EventInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }

        @Override
        public EventInfoUI[] newArray(int i) {
            return new EventInfoUI[i];
        }
    }
}
