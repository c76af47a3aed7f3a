/*
 * Holds ten strings describing a stream connection, each tied by @SerializedName to a JSON key for
 * Gson, and passes them between Android components as a Parcelable. All ten are required at
 * construction, and only url and twowayurl have getters. writeToParcel and the nested Creator form
 * a pair: the writer emits the strings in declaration order and the reader feeds them positionally
 * to the constructor. Reordering, adding or removing a field therefore needs the same change in
 * both, plus in equals, hashCode and toString.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StreamUrlInfo implements Parcelable {

    public static final Parcelable.Creator<StreamUrlInfo> CREATOR = new StreamUrlInfo.Creator();

    @SerializedName("passcode")
    private final String passcode;

    @SerializedName("url")
    private final String url;

    @SerializedName("ctsip")
    private final String ctsip;

    @SerializedName("ctsport")
    private final String ctsport;

    @SerializedName("csid")
    private final String csid;

    @SerializedName("vsid")
    private final String vsid;

    @SerializedName("sdp")
    private final String sdp;

    @SerializedName("pps")
    private final String pps;

    @SerializedName("sps")
    private final String sps;

    @SerializedName("twowayurl")
    private final String twowayurl;

    /**
     * Each of the ten arguments is checked, so a null for any of them throws before any field is
     * assigned, and an instance never holds null.
     */
    public StreamUrlInfo(String passcode, String url, String ctsip, String ctsport, String csid, String vsid, String sdp, String pps, String sps, String twowayurl) {
        Intrinsics.checkNotNullParameter(passcode, "passcode");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(ctsip, "ctsip");
        Intrinsics.checkNotNullParameter(ctsport, "ctsport");
        Intrinsics.checkNotNullParameter(csid, "csid");
        Intrinsics.checkNotNullParameter(vsid, "vsid");
        Intrinsics.checkNotNullParameter(sdp, "sdp");
        Intrinsics.checkNotNullParameter(pps, "pps");
        Intrinsics.checkNotNullParameter(sps, "sps");
        Intrinsics.checkNotNullParameter(twowayurl, "twowayurl");
        this.passcode = passcode;
        this.url = url;
        this.ctsip = ctsip;
        this.ctsport = ctsport;
        this.csid = csid;
        this.vsid = vsid;
        this.sdp = sdp;
        this.pps = pps;
        this.sps = sps;
        this.twowayurl = twowayurl;
    }

    public final String getTwowayurl() {
        return twowayurl;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreamUrlInfo)) {
            return false;
        }

        StreamUrlInfo streamUrlInfo = (StreamUrlInfo) o;

        // Fields are compared in declaration order, and the first mismatch returns false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.passcode, streamUrlInfo.passcode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, streamUrlInfo.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ctsip, streamUrlInfo.ctsip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ctsport, streamUrlInfo.ctsport)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.csid, streamUrlInfo.csid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vsid, streamUrlInfo.vsid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sdp, streamUrlInfo.sdp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pps, streamUrlInfo.pps)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sps, streamUrlInfo.sps)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.twowayurl, streamUrlInfo.twowayurl)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds all ten fields with multiplier 31 in declaration order, consistent with equals,
        // and needs no null guard because the constructor rejects nulls. With just two fields "a"
        // and "b" this would give 97 * 31 + 98 = 3105; here the fold runs eight steps further, and
        // int overflow simply wraps.
        int result = passcode.hashCode();
        result = result * 31 + url.hashCode();
        result = result * 31 + ctsip.hashCode();
        result = result * 31 + ctsport.hashCode();
        result = result * 31 + csid.hashCode();
        result = result * 31 + vsid.hashCode();
        result = result * 31 + sdp.hashCode();
        result = result * 31 + pps.hashCode();
        result = result * 31 + sps.hashCode();
        result = result * 31 + twowayurl.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "StreamUrlInfo(" +
                "passcode=" + passcode +
                ", url=" + url +
                ", ctsip=" + ctsip +
                ", ctsport=" + ctsport +
                ", csid=" + csid +
                ", vsid=" + vsid +
                ", sdp=" + sdp +
                ", pps=" + pps +
                ", sps=" + sps +
                ", twowayurl=" + twowayurl +
                ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order here is the read order in createFromParcel: passcode must come first and
        // twowayurl last.
        out.writeString(passcode);
        out.writeString(url);
        out.writeString(ctsip);
        out.writeString(ctsport);
        out.writeString(csid);
        out.writeString(vsid);
        out.writeString(sdp);
        out.writeString(pps);
        out.writeString(sps);
        out.writeString(twowayurl);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public StreamUrlInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the ten readString calls consume the
            // parcel in the order writeToParcel wrote it: the first read becomes passcode and the
            // tenth becomes twowayurl.
            return new StreamUrlInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public StreamUrlInfo[] newArray(int size) {
            return new StreamUrlInfo[size];
        }
    }
}
