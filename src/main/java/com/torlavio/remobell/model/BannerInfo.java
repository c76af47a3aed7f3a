/*
 * Pairs a version string with a list of Banner entries, filled from JSON by Gson and passed
 * between components as a Parcelable. writeToParcel writes the version, the entry count and each
 * Banner in turn. The Creator reads the same sequence, rebuilding every entry with Banner.CREATOR
 * into a new ArrayList. equals and hashCode cover both fields and accept nulls.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@Serializable
public final class BannerInfo implements Parcelable {
    @SerializedName(value = "version")
    private final String version;

    @SerializedName(value = "bannerList")
    private final List<Banner> bannerList;

    public static final Parcelable.Creator<BannerInfo> CREATOR;

    /**
     * The field is typed as List, but the constructor only accepts an ArrayList, which is what
     * createFromParcel builds.
     */
    public BannerInfo(String version, ArrayList<Banner> bannerList) {
        super();
        this.version = version;
        this.bannerList = bannerList;
    }

    public List<Banner> getBannerList() {
        return this.bannerList;
    }

    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // A null version or bannerList counts as 0.
        return ((this.version == null ? 0 : this.version.hashCode()) * 31) + (this.bannerList == null ? 0 : this.bannerList.hashCode());
    }

    public String toString() {
        return "BannerInfo(version=" + this.version + ", bannerList=" + this.bannerList + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.version);
        List<Banner> bannerList = this.bannerList;
        // bannerList must not be null, because size() is called on it.
        out.writeInt(bannerList.size());
        Iterator<Banner> iter = bannerList.iterator();
        while (iter.hasNext()) {
            iter.next().writeToParcel(out, flags);
        }
    }

    public boolean equals(Object objcect) {
        if (this == objcect) {
            return true;
        }
        if (objcect instanceof BannerInfo) {
            BannerInfo bannerInfo = (BannerInfo) objcect;
            // List equality is element by element and depends on order, with each pair compared by
            // Banner.equals.
            if (Objects.equals(this.version, bannerInfo.version) && Objects.equals(this.bannerList, bannerInfo.bannerList)) {
                return true;
            }
        }
        return false;
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<BannerInfo> {
        public BannerInfo createFromParcel(Parcel parcel) {
            String version = parcel.readString();
            int len = parcel.readInt();
            // A count of 0 gives an empty list; a negative count makes the ArrayList constructor
            // throw IllegalArgumentException.
            ArrayList list = new ArrayList(len);
            for (int i = 0; i != len; i++) {
                list.add(Banner.CREATOR.createFromParcel(parcel));
            }
            return new BannerInfo(version, list);
        }

        public BannerInfo[] newArray(int i) {
            return new BannerInfo[i];
        }
    }

}
