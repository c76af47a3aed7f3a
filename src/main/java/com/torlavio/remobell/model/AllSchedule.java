/*
 * Holds a schedule on/off string and a list of Schedule entries, filled from JSON by Gson through
 * the SerializedName keys, and moves them between Android components as a Parcelable.
 * writeToParcel writes the on/off string, the list size and then each Schedule. The nested Creator
 * reads them back in exactly that order, delegating every entry to Schedule.CREATOR. equals and
 * hashCode cover both fields and accept nulls.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

@Serializable
public final class AllSchedule implements Parcelable {
    @SerializedName(value = "schedule_on_off")
    private String scheduleOnOff;

    @SerializedName(value = "schedules")
    private ArrayList<Schedule> schedules;

    /**
     * Android finds this field by name when unparceling; it is assigned once in the static block
     * below.
     */
    public static final Parcelable.Creator<AllSchedule> CREATOR;

    public AllSchedule(String schedule_on_off, ArrayList<Schedule> schedules) {
        super();
        this.scheduleOnOff = schedule_on_off;
        this.schedules = schedules;
    }

    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // Example: a null string and a null list give 0; the string "1" (hash 49) with an empty
        // list (hash 1) gives 49*31+1 = 1520.
        return ((this.scheduleOnOff == null ? 0 : this.scheduleOnOff.hashCode()) * 31) + (this.schedules == null ? 0 : this.schedules.hashCode());
    }

    public String toString() {
        return "AllSchedule(schedule_on_off=" + this.scheduleOnOff + ", schedules=" + this.schedules + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.scheduleOnOff);
        ArrayList<Schedule> arrayList = this.schedules;
        // The list must not be null here, since size() is called on it; the count goes first so
        // the reader knows how many Schedule records follow.
        out.writeInt(arrayList.size());
        Iterator<Schedule> iter = arrayList.iterator();
        while (iter.hasNext()) {
            iter.next().writeToParcel(out, flags);
        }
    }

    public boolean equals(Object objcect) {
        if (this == objcect) {
            return true;
        }
        if (objcect instanceof AllSchedule) {
            AllSchedule schedule = (AllSchedule) objcect;
            // Objects.equals counts two nulls as equal and compares the lists element by element,
            // in order.
            if (Objects.equals(this.scheduleOnOff, schedule.scheduleOnOff) && Objects.equals(this.schedules, schedule.schedules)) {
                return true;
            }
        }
        return false;
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<AllSchedule> {
        public AllSchedule createFromParcel(Parcel parcel) {
            String schedule_on_off = parcel.readString();
            int len = parcel.readInt();
            ArrayList schedules = new ArrayList(len);
            // The loop reads exactly len entries; a count of 0 yields an empty list rather than
            // null.
            for (int i = 0; i != len; i++) {
                schedules.add(Schedule.CREATOR.createFromParcel(parcel));
            }
            return new AllSchedule(schedule_on_off, schedules);
        }

        public AllSchedule[] newArray(int i) {
            return new AllSchedule[i];
        }
    }

    public String getScheduleOnOff() {
        return this.scheduleOnOff;
    }

    public ArrayList<Schedule> getSchedules() {
        return this.schedules;
    }
}
