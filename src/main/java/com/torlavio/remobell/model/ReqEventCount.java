/*
 * Request for an event count that names a session, member, camera and search day, mapped by Gson
 * to session_id, mem_no, cam_id and search_day. The values are fixed at construction. The object
 * can also cross Android components in a Parcel, written and read back as four strings in that
 * order. Equality and hashing cover all four fields.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqEventCount implements Parcelable {

    @SerializedName("session_id")
    private final String sessionId;
    @SerializedName("mem_no")
    private final String memNo;
    @SerializedName("cam_id")
    private final String camId;
    @SerializedName("search_day")
    private final String searchDay;

    /** @noinspection unused*/
    public static final Parcelable.Creator<ReqEventCount> CREATOR = new Creator();

    /**
     * Arguments are positional: session, member, camera, then day. All are required, and a null
     * string read from a parcel throws here too.
     */
    public ReqEventCount(String str, String str2, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str, "session_id");
        Intrinsics.checkNotNullParameter(str2, "mem_no");
        Intrinsics.checkNotNullParameter(str3, "cam_id");
        Intrinsics.checkNotNullParameter(str4, "search_day");
        this.sessionId = str;
        this.memNo = str2;
        this.camId = str3;
        this.searchDay = str4;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReqEventCount)) {
            return false;
        }
        ReqEventCount reqEventCount = (ReqEventCount) obj;
        // areEqual is null-safe, although the constructor already keeps each field non-null.
        return Intrinsics.areEqual(sessionId, reqEventCount.sessionId) && Intrinsics.areEqual(memNo, reqEventCount.memNo) && Intrinsics.areEqual(camId, reqEventCount.camId) && Intrinsics.areEqual(searchDay, reqEventCount.searchDay);
    }

    public final int hashCode() {
        // sessionId's hash times 31 is folded with memNo and then camId through
        // DebugLog.combineHash, and searchDay's String hash is added last with no further step.
        return DebugLog.combineHash(DebugLog.combineHash(sessionId.hashCode() * 31, memNo, 31), camId, 31) + searchDay.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReqEventCount(session_id=").append(sessionId);
        sb.append(", mem_no=").append(memNo);
        sb.append(", cam_id=").append(camId);
        sb.append(", search_day=").append(searchDay);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The write order must match the four reads in createFromParcel. Because every field is a
     * string, reordering either side would silently swap values between fields.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(sessionId);
        parcel.writeString(memNo);
        parcel.writeString(camId);
        parcel.writeString(searchDay);
    }

    public static final class Creator implements Parcelable.Creator<ReqEventCount> {
        @Override
        public ReqEventCount createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads follow the write order: session, member, camera, day.
            return new ReqEventCount(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public ReqEventCount[] newArray(int i) {
            return new ReqEventCount[i];
        }
    }
}
