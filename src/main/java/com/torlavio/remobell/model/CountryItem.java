/*
 * Immutable value pairing a country name, a two-letter country code and a server string, passed
 * between Android components as a Parcelable. writeToParcel writes the three fields in constructor
 * order, and Creator reads them back in that order, so both must change together. equals and
 * hashCode cover all three fields, so two items that differ only in server are unequal.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CountryItem implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CountryItem> CREATOR = new Creator();
    public final String country;
    public final String countryCode;
    public final String server;

    /**
     * A null argument throws before any assignment, so the three fields are never null.
     */
    public CountryItem(String country, String countryCode, String server) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(server, "server");
        this.country = country;
        this.countryCode = countryCode;
        this.server = server;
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
        if (!(other instanceof CountryItem)) {
            return false;
        }
        CountryItem countryItem = (CountryItem) other;
        if (!Intrinsics.areEqual(this.country, countryItem.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, countryItem.countryCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.server, countryItem.server);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal items always have equal hash codes.
        return this.server.hashCode() + DebugLog.hashCombine(this.country.hashCode() * 31, this.countryCode, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CountryItem(country=");
        sb.append(this.country);
        sb.append(", countryCode=");
        sb.append(this.countryCode);
        sb.append(", server=");
        return DebugLog.appendAndBuild(sb, this.server, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order country, countryCode, server must match the reads in createFromParcel.
        out.writeString(this.country);
        out.writeString(this.countryCode);
        out.writeString(this.server);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string from the parcel makes the constructor throw.
            return new CountryItem(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CountryItem[size];
        }
    }
}
