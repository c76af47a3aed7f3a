/*
 * Holds one schedule entry as five strings read from the JSON keys on_off, name, day, start and
 * end. The constructor rejects null for each value. The fields are not final, but this class has
 * no setters. Entries travel between Android components as a Parcel whose five strings are written
 * and read in the order onOff, name, day, start, end.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import text.LogMessageBuilder;

import util.LogBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class Schedule
        implements Parcelable {

    /**
     * Android rebuilds Schedule instances through this field, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<Schedule> CREATOR = new Schedule.Creator();
    @SerializedName("on_off")
    private String onOff;
    @SerializedName("name")
    private String name;
    @SerializedName("day")
    private String day;
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;

    /**
     * Only null is rejected. The day, start and end strings are stored without any format check,
     * so a malformed value passes through unchanged.
     */
    public Schedule(String on_off,
                    String name,
                    String day,
                    String start,
                    String end) {
        Intrinsics.checkNotNullParameter(on_off, "on_off");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        this.onOff = on_off;
        this.name = name;
        this.day = day;
        this.start = start;
        this.end = end;
    }

    public final String getDay() {
        return this.day;
    }

    public final String getEnd() {
        return this.end;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOnOff() {
        return this.onOff;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getStart() {
        return this.start;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Schedule)) {
            return false;
        } else {
            Schedule other = (Schedule) o;
            if (!Intrinsics.areEqual(this.onOff, other.onOff)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.day, other.day)) {
                return false;
            } else if (!Intrinsics.areEqual(this.start, other.start)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.end, other.end);
            }
        }
    }

    @Override
    public final int hashCode() {
        // onOff's hash times 31 starts the chain, name, day and start go through
        // DebugLog.hashStep, and end's hash is added last. This covers the same five fields that
        // equals compares, and overflow wraps silently.
        int hash = DebugLog.hashStep(DebugLog.hashStep(DebugLog.hashStep(this.onOff.hashCode() * 31, this.name, 31), this.day, 31), this.start, 31);
        return this.end.hashCode() + hash;
    }

    @Override
    public final String toString() {
        String onOff = this.onOff;
        String name = this.name;
        String day = this.day;
        String start = this.start;
        String end = this.end;
        // The labels use the JSON key names. The text is assembled in three helper calls, each
        // given the label for the next field.
        StringBuilder builder = LogMessageBuilder.begin("Schedule(on_off=", onOff, ", name=", name, ", day=");
        LogBuilder.appendPair(builder, day, ", start=", start, ", end=");
        return DebugLog.finishWithValue(builder, end, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Keep this order in step with createFromParcel. Because all five fields are strings,
        // swapping two writes would not fail; it would silently swap those fields on the receiving
        // side.
        out.writeString(this.onOff);
        out.writeString(this.name);
        out.writeString(this.day);
        out.writeString(this.start);
        out.writeString(this.end);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The five reads run left to right, in the same order as the writes.
            return new Schedule(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Schedule[size];
        }
    }
}
