/*
 * Pairs a label with a zone id, and TimeZoneData builds its lookup table from these pairs by
 * reading the public final fields directly. The class is also Parcelable: it writes server and
 * then timeZoneId, and reads them back in that order.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneItem implements Parcelable {

    public static final Parcelable.Creator<TimeZoneItem> CREATOR = new TimeZoneItem.Creator();

    /**
     * The label that TimeZoneData.findTimeZoneId compares exactly against its argument.
     */
    public final String server;

    /**
     * The value that the lookup returns when server matches.
     */
    public final String timeZoneId;

    public TimeZoneItem(String server, String timeZoneId) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(timeZoneId, "timeZoneId");
        this.server = server;
        this.timeZoneId = timeZoneId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeZoneItem)) {
            return false;
        }

        TimeZoneItem timeZoneItem = (TimeZoneItem) o;

        if (!Intrinsics.areEqual(this.server, timeZoneItem.server)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeZoneId, timeZoneItem.timeZoneId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds server and then timeZoneId with multiplier 31, so order matters: server "a" with
        // id "b" gives 97 * 31 + 98 = 3105, while the swap gives 98 * 31 + 97 = 3135.
        int result = server.hashCode();
        result = result * 31 + timeZoneId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TimeZoneItem(" +
                "server=" + server +
                ", timeZoneId=" + timeZoneId +
                ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(server);
        out.writeString(timeZoneId);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public TimeZoneItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the first read becomes server, matching
            // the write order.
            return new TimeZoneItem(parcel.readString(), parcel.readString());
        }

        @Override
        public TimeZoneItem[] newArray(int size) {
            return new TimeZoneItem[size];
        }
    }
}
