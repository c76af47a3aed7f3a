/*
 * Wraps an ArrayList of Schedule entries so the whole list can travel through an Android Parcel as
 * one object. writeToParcel writes the entry count followed by each entry's own parcel data. The
 * nested Creator reads the count back and rebuilds that many entries with Schedule.CREATOR, so the
 * two must stay in step. Equality, hash and text form all delegate to the list.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class Schedules implements Parcelable {

    public static final Parcelable.Creator<Schedules> CREATOR = new Schedules.Creator();

    /**
     * Raw list: writeToParcel casts every element to Schedule, so an element of any other type
     * throws ClassCastException when the object is parcelled.
     */
    public final ArrayList schedules;

    public Schedules(ArrayList schedules) {
        Intrinsics.checkNotNullParameter(schedules, "schedules");
        this.schedules = schedules;
    }

    public Schedules() {
        this(new ArrayList());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Schedules)) {
            return false;
        }

        Schedules schedules = (Schedules) o;

        if (!Intrinsics.areEqual(this.schedules, schedules.schedules)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return schedules.hashCode();
    }

    @Override
    public String toString() {
        return "Schedules(" +
                "schedules=" + schedules +
                ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        ArrayList schedules = this.schedules;
        // The count goes first so the reader knows how many records follow; for two schedules the
        // parcel holds 2 and then two Schedule records.
        out.writeInt(schedules.size());
        Iterator iterator = schedules.iterator();
        while (iterator.hasNext()) {
            ((Schedule) iterator.next()).writeToParcel(out, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Schedules createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int length = parcel.readInt();
            // The count presizes the list; a negative count would make the ArrayList constructor
            // throw before any entry is read.
            ArrayList schedules = new ArrayList(length);
            for (int i = 0; i != length; ++i) {
                schedules.add(Schedule.CREATOR.createFromParcel(parcel));
            }

            return new Schedules(schedules);
        }

        @Override
        public Schedules[] newArray(int size) {
            return new Schedules[size];
        }
    }
}
