/*
 * Holds six strings, userNm, userCellphoneNo, loginDt, userAgent, lastCertDt and photoId, each
 * mapped by @SerializedName to a JSON key, and passes them between Android components as a
 * Parcelable. The first five are required, while photoId may be null, and equals, hashCode and
 * writeToParcel all allow for that. Only loginDt and userCellphoneNo have getters. writeToParcel,
 * the nested Creator and the constructor's parameters share one field order, so a change to one
 * needs the same change in the others.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class Viewer implements Parcelable {

    public static final Parcelable.Creator<Viewer> CREATOR = new Viewer.Creator();

    @SerializedName("user_nm")
    private final String userNm;

    @SerializedName("user_cellphone_no")
    private final String userCellphoneNo;

    @SerializedName("login_dt")
    private final String loginDt;

    @SerializedName("user_agent")
    private final String userAgent;

    @SerializedName("last_cert_dt")
    private final String lastCertDt;

    /**
     * The one field the constructor does not check, so it may hold null.
     */
    @SerializedName("photo_id")
    private final String photoId;

    public Viewer(String userNm, String userCellphoneNo, String loginDt, String userAgent, String lastCertDt, String photoId) {
        // The checks use the JSON key names, so a null userNm reports "user_nm". A null in any of
        // these five throws, but a null photoId is accepted.
        Intrinsics.checkNotNullParameter(userNm, "user_nm");
        Intrinsics.checkNotNullParameter(userCellphoneNo, "user_cellphone_no");
        Intrinsics.checkNotNullParameter(loginDt, "login_dt");
        Intrinsics.checkNotNullParameter(userAgent, "user_agent");
        Intrinsics.checkNotNullParameter(lastCertDt, "last_cert_dt");
        this.userNm = userNm;
        this.userCellphoneNo = userCellphoneNo;
        this.loginDt = loginDt;
        this.userAgent = userAgent;
        this.lastCertDt = lastCertDt;
        this.photoId = photoId;
    }

    public final String getLoginDt() {
        return loginDt;
    }

    public final String getUserCellphoneNo() {
        return this.userCellphoneNo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Viewer)) {
            return false;
        }

        Viewer viewer = (Viewer) o;

        if (!Intrinsics.areEqual(this.userNm, viewer.userNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCellphoneNo, viewer.userCellphoneNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loginDt, viewer.loginDt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userAgent, viewer.userAgent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastCertDt, viewer.lastCertDt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoId, viewer.photoId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them.
        int result = userNm.hashCode();

        result = result * 31 + userCellphoneNo.hashCode();
        result = result * 31 + loginDt.hashCode();
        result = result * 31 + userAgent.hashCode();
        result = result * 31 + lastCertDt.hashCode();

        // A null photoId contributes 0, so the last step is just result * 31.
        if (photoId == null) {
            result = result * 31;
        } else {
            result = result * 31 + photoId.hashCode();
        }

        return result;
    }

    @Override
    public String toString() {
        return "Viewer(" +
                "user_nm=" + userNm +
                ", user_cellphone_no=" + userCellphoneNo +
                ", login_dt=" + loginDt +
                ", user_agent=" + userAgent +
                ", last_cert_dt=" + lastCertDt +
                ", photo_id=" + photoId +
                ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(userNm);
        out.writeString(userCellphoneNo);
        out.writeString(loginDt);
        out.writeString(userAgent);
        out.writeString(lastCertDt);
        // Parcel.writeString accepts null, so a missing photoId survives the round trip as null.
        out.writeString(photoId);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Viewer createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads six strings left to right in write order. The sixth becomes photoId and may be
            // null, while a null in any of the first five would make the constructor throw.
            return new Viewer(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Viewer[] newArray(int size) {
            return new Viewer[size];
        }
    }
}
