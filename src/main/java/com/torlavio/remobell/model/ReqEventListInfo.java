/*
 * Holds the six string values of an event-list request, sent as JSON under the snake_case keys
 * given in the SerializedName annotations and passed between Android components as a Parcel. The
 * constructor rejects null for every value, so equals, hashCode and toString read each field
 * without null checks. writeToParcel and the nested Creator must agree on field order: the six
 * strings are written and read back in one sequence, sessionId first and maxCount last.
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
public final class ReqEventListInfo
        implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must keep that name and stay public and static.
     */
    public static final Parcelable.Creator<ReqEventListInfo> CREATOR = new ReqEventListInfo.Creator();
    @SerializedName("session_id")
    private final String sessionId;
    @SerializedName("mem_no")
    private final String memNo;
    @SerializedName("cam_id")
    private final String camId;
    @SerializedName("search_day")
    private final String searchDay;
    @SerializedName("sort_order")
    private final String sortOrder;
    /**
     * Held as a string rather than a number, so Gson sends it as a JSON string value like every
     * other field here.
     */
    @SerializedName("max_count")
    private final String maxCount;

    public ReqEventListInfo(String session_id,
                            String mem_no,
                            String cam_id,
                            String search_day,
                            String sort_order,
                            String max_count) {
        // Each check throws if its argument is null, which is also what happens when a Parcel
        // yields a null string in the Creator.
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(mem_no, "mem_no");
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        Intrinsics.checkNotNullParameter(search_day, "search_day");
        Intrinsics.checkNotNullParameter(sort_order, "sort_order");
        Intrinsics.checkNotNullParameter(max_count, "max_count");
        this.sessionId = session_id;
        this.memNo = mem_no;
        this.camId = cam_id;
        this.searchDay = search_day;
        this.sortOrder = sort_order;
        this.maxCount = max_count;
    }

    public final String getMemNo() {
        return this.memNo;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ReqEventListInfo)) {
            return false;
        } else {
            ReqEventListInfo other = (ReqEventListInfo) o;
            if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.memNo, other.memNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.camId, other.camId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.searchDay, other.searchDay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sortOrder, other.sortOrder)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.maxCount, other.maxCount);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts from sessionId's hash times 31, passes memNo, camId, searchDay and sortOrder
        // through DebugLog.hashStep in that order, then adds maxCount's hash. Int arithmetic wraps
        // on overflow, so results may be negative. Every field that equals compares takes part,
        // which keeps equal objects on equal hashes.
        int hash = DebugLog.hashStep(DebugLog.hashStep(DebugLog.hashStep(DebugLog.hashStep(this.sessionId.hashCode() * 31, this.memNo, 31), this.camId, 31), this.searchDay, 31), this.sortOrder, 31);
        return this.maxCount.hashCode() + hash;
    }

    @Override
    public final String toString() {
        String sessionId = this.sessionId;
        String memNo = this.memNo;
        String camId = this.camId;
        String searchDay = this.searchDay;
        String sortOrder = this.sortOrder;
        String maxCount = this.maxCount;
        // Built in three helper calls, each handed the label for the next field; the labels carry
        // the JSON key names, not the Java field names.
        StringBuilder builder = LogMessageBuilder.begin("ReqEventListInfo(session_id=", sessionId, ", mem_no=", memNo, ", cam_id=");
        LogBuilder.appendPair(builder, camId, ", search_day=", searchDay, ", sort_order=");
        return DebugLog.finishWithPair(builder, sortOrder, ", max_count=", maxCount, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sessionId);
        out.writeString(this.memNo);
        out.writeString(this.camId);
        out.writeString(this.searchDay);
        out.writeString(this.sortOrder);
        out.writeString(this.maxCount);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the six readString calls fill the
            // constructor parameters in the order writeToParcel wrote them.
            return new ReqEventListInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Android to fill
            // when it unparcels arrays of this type.
            return new ReqEventListInfo[size];
        }
    }
}
