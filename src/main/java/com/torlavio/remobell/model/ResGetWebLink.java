/*
 * Pairs a site name with a URL, both non-null strings read from the JSON keys siteName and url.
 * Unlike the other Parcelable models here, it has no Serializable annotation and no getters. The
 * values show up through toString, equals and the Parcel, where writeToParcel and the Creator move
 * the two strings in the order siteName, then url.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import text.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ResGetWebLink
        implements Parcelable {

    public static final Parcelable.Creator<ResGetWebLink> CREATOR = new ResGetWebLink.Creator();
    @SerializedName("siteName")
    private final String siteName;
    @SerializedName("url")
    private final String url;

    public ResGetWebLink(String siteName,
                         String url) {
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        Intrinsics.checkNotNullParameter(url, "url");
        this.siteName = siteName;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResGetWebLink)) {
            return false;
        } else {
            ResGetWebLink other = (ResGetWebLink) o;
            if (!Intrinsics.areEqual(this.siteName, other.siteName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.url, other.url);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: siteName "a" and url "b" hash to 97 * 31 + 98 = 3105. Swapping them gives 98 *
        // 31 + 97 = 3135, so field order affects the result.
        int hash = this.siteName.hashCode() * 31;
        return this.url.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.concat("ResGetWebLink(siteName=", this.siteName, ", url=", this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // siteName goes first and url second, the order in which createFromParcel reads them back.
        out.writeString(this.siteName);
        out.writeString(this.url);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ResGetWebLink(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ResGetWebLink[size];
        }
    }
}
