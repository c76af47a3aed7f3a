/*
 * One banner entry made of a download URL, a site link and an integer index, filled from JSON by
 * Gson and passed between components as a Parcelable. The parcel carries downurl, sitelink and
 * index in that order, while the constructor takes index first. The Creator therefore reads in
 * parcel order and reorders the values for the constructor. equals and hashCode use all three
 * fields.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Serializable
public final class Banner implements Parcelable {
    @SerializedName(value = "downurl")
    private final String downurl;

    @SerializedName(value = "sitelink")
    private final String sitelink;

    @SerializedName(value = "index")
    private int index;
    /**
     * Assigned once in the static block; Android looks it up by name to rebuild a Banner from a
     * parcel.
     */
    public static final Parcelable.Creator<Banner> CREATOR;

    /**
     * Arguments come index first, unlike the field and parcel order of downurl, sitelink, index.
     */
    public Banner(int index, String downurl, String sitelink) {
        super();
        this.downurl = downurl;
        this.sitelink = sitelink;
        this.index = index;
    }

    public String getDownurl() { // downurl
        return this.downurl;
    }

    public int getIndex() {
        return this.index;
    }

    public String getSitelink() { // sitelink
        return this.sitelink;
    }

    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // Example: downurl "a" (hash 97), sitelink "b" (98) and index 3 give (97*31+98)*31+3 =
        // 96258. A null string counts as 0.
        return ((((this.downurl == null ? 0 : this.downurl.hashCode()) * 31) + (this.sitelink == null ? 0 : this.sitelink.hashCode())) * 31) + Integer.hashCode(this.index);
    }

    public String toString() {
        String str = this.downurl;
        String str2 = this.sitelink;
        int i = this.index;
        StringBuilder sb = new StringBuilder();
        // Example: downurl "a", sitelink null and index 3 print as Banner(downurl=a,
        // sitelink=null, index=3).
        sb.append("Banner(downurl=").append(str).append(", sitelink=").append(str2).append(", index=");
        sb.append(i).append(')');
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        // This order must match createFromParcel, which reads two strings and then one int.
        out.writeString(this.downurl);
        out.writeString(this.sitelink);
        out.writeInt(this.index);
    }

    public boolean equals(Object objcect) {
        if (this == objcect) {
            return true;
        }
        if (objcect instanceof Banner) {
            Banner bannerObj = (Banner) objcect;
            // The strings compare null-safely and the index by value.
            if (Objects.equals(this.downurl, bannerObj.downurl) && Objects.equals(this.sitelink, bannerObj.sitelink) && this.index == bannerObj.index) {
                return true;
            }
        }
        return false;
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<Banner> {
        public Banner createFromParcel(Parcel parcel) {
            String downurl = parcel.readString();
            String sitelink = parcel.readString();
            int index = parcel.readInt();
            return new Banner(index, downurl, sitelink);
        }

        public Banner[] newArray(int i) {
            return new Banner[i];
        }
    }

}
