/*
 * Holds a count string and a list of TimeZoneInfo entries, read from the JSON keys total_count and
 * nodes. The constructor checks only the count, so nodes may be null, and equals and hashCode
 * allow for that. writeToParcel stores the count string, then the list size, then each entry
 * through TimeZoneInfo's own writeToParcel. The Creator reads those three parts back in the same
 * order and rebuilds the list with TimeZoneInfo.CREATOR.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ResTimeZones
        implements Parcelable {

    public static final Parcelable.Creator<ResTimeZones> CREATOR = new ResTimeZones.Creator();
    @SerializedName("total_count")
    private final String totalCount;
    @SerializedName("nodes")
    private final List<TimeZoneInfo> nodes;

    public ResTimeZones(String total_count, ArrayList nodes) {
        Intrinsics.checkNotNullParameter(total_count, "total_count");
        this.totalCount = total_count;
        this.nodes = nodes;
    }

    /**
     * Returns the stored list itself, so changes made through it change what this object's equals
     * and hashCode see.
     */
    public final List getNodes() {
        return this.nodes;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResTimeZones)) {
            return false;
        } else {
            ResTimeZones other = (ResTimeZones) o;
            if (!Intrinsics.areEqual(this.totalCount, other.totalCount)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.nodes, other.nodes);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.totalCount.hashCode() * 31;
        // nodes adds 0 when null. Otherwise it adds List.hashCode, which depends on every element
        // and its position.
        return (this.nodes == null ? 0 : this.nodes.hashCode()) + hash;
    }

    @Override
    public final String toString() {
        return "ResTimeZones(total_count=" + this.totalCount + ", nodes=" + this.nodes + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.totalCount);
        List<TimeZoneInfo> list = this.nodes;
        // The size goes before the entries so the Creator knows how many TimeZoneInfo records to
        // read; totalCount plays no part in that. Example: with two entries, the parcel holds the
        // count string, then 2, then two records.
        out.writeInt(list.size());

        for (TimeZoneInfo info : list) {
            info.writeToParcel(out, flags);
        }

    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String totalCount = parcel.readString();
            int count = parcel.readInt();
            // The list is presized to the parceled count and filled with exactly that many
            // entries. Each entry is decoded by TimeZoneInfo.CREATOR from the current parcel
            // position.
            ArrayList list = new ArrayList<>(count);
            for (int i = 0; i != count; i++) {
                list.add(TimeZoneInfo.CREATOR.createFromParcel(parcel));
            }

            return new ResTimeZones(totalCount, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ResTimeZones[size];
        }
    }
}
