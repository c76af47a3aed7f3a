/*
 * Record of one event: six final strings filled from JSON through Gson keys such as cam_id,
 * event_type and mod_date, plus a movie file string and a thumbnail Bitmap. Those last two are
 * mutable and transient, and Gson skips transient fields under its default settings. They
 * therefore come from the constructor or the setters rather than from JSON, yet writeToParcel
 * still carries them, the bitmap through writeParcelable. equals and hashCode cover all eight
 * fields, including the two mutable ones. The Creator reads values in the exact order
 * writeToParcel writes them.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import format.LogMessageBuilder;

import util.LogBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class EventInfo implements Parcelable {
    /**
     * Android reads this public static field by name to rebuild an EventInfo from a Parcel.
     */
    public static final Parcelable.Creator<EventInfo> CREATOR = new Creator();
    @SerializedName("cam_id")
    private final String camId;

    @SerializedName("event_type")
    private final String eventType;

    @SerializedName("feedback")
    private final String feedback;

    @SerializedName("feedback_user")
    private final String feedbackUser;

    /**
     * Marked transient, so default Gson ignores it on both read and write. setMovieFile can change
     * it after construction.
     */
    @SerializedName("movie_file")
    private transient String movieFile;

    @SerializedName("mod_date")
    private final String modDate;

    @SerializedName("object_id")
    private final String objectId;

    /**
     * The transient keyword does not affect the explicit parcel writes, so this bitmap still
     * travels through writeToParcel.
     */
    @SerializedName("thumbnail")
    private transient Bitmap thumbnail;

    /**
     * Parameters start with feedback, not cam_id. The thumbnail and movieFile may be null, and the
     * Creator passes values in this same order.
     */
    public EventInfo(String feedback, String cam_id, String event_type, String mod_date, String object_id, String feedback_user, Bitmap bitmap, String movieFile) {
        // Only the six strings are null-checked, and each check throws before any field is set.
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        Intrinsics.checkNotNullParameter(event_type, "event_type");
        Intrinsics.checkNotNullParameter(mod_date, "mod_date");
        Intrinsics.checkNotNullParameter(object_id, "object_id");
        Intrinsics.checkNotNullParameter(feedback_user, "feedback_user");
        this.feedback = feedback;
        this.camId = cam_id;
        this.eventType = event_type;
        this.modDate = mod_date;
        this.objectId = object_id;
        this.feedbackUser = feedback_user;
        this.thumbnail = bitmap;
        this.movieFile = movieFile;
    }

    public final String getCamId() {
        return this.camId;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final String getFeedback() {
        return this.feedback;
    }

    public final String getFeedbackUser() {
        return this.feedbackUser;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getModDate() {
        return this.modDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventInfo)) {
            return false;
        }
        EventInfo eventInfo = (EventInfo) other;
        if (!Intrinsics.areEqual(this.feedback, eventInfo.feedback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camId, eventInfo.camId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventType, eventInfo.eventType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modDate, eventInfo.modDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objectId, eventInfo.objectId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedbackUser, eventInfo.feedbackUser)) {
            return false;
        }
        // Because equals includes the mutable thumbnail and movieFile, calling a setter changes
        // equality. An instance should not be modified while it sits in a HashSet or serves as a
        // HashMap key.
        if (!Intrinsics.areEqual(this.thumbnail, eventInfo.thumbnail)) {
            return false;
        }
        return Intrinsics.areEqual(this.movieFile, eventInfo.movieFile);
    }

    public final String getMovieFile() {
        return this.movieFile;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final Bitmap getThumbnail() {
        return this.thumbnail;
    }

    @Override
    public final int hashCode() {
        int hashCombine = DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(this.feedback.hashCode() * 31, this.camId, 31), this.eventType, 31), this.modDate, 31), this.objectId, 31), this.feedbackUser, 31);
        Bitmap bitmap = this.thumbnail;
        // A null thumbnail or movieFile contributes 0, so nulls hash without throwing. The
        // combined value is multiplied by 31 before movieFile's hash is added.
        int hashCode = (hashCombine + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        String movieFile = this.movieFile;
        return hashCode + (movieFile != null ? movieFile.hashCode() : 0);
    }

    public final void setMovieFile(String movieFile) {
        this.movieFile = movieFile;
    }

    public final void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    @Override
    public final String toString() {
        String feedback = this.feedback;
        String camId = this.camId;
        String eventType = this.eventType;
        String modDate = this.modDate;
        String objectId = this.objectId;
        String feedbackUser = this.feedbackUser;
        Bitmap bitmap = this.thumbnail;
        String movieFile = this.movieFile;
        // Labels use the JSON key names, such as cam_id and movie_file, and the bitmap is printed
        // through its own toString.
        StringBuilder concat = LogMessageBuilder.concat("EventInfo(feedback=", feedback, ", cam_id=", camId, ", event_type=");
        LogBuilder.appendParts(concat, eventType, ", mod_date=", modDate, ", object_id=");
        LogBuilder.appendParts(concat, objectId, ", feedback_user=", feedbackUser, ", thumbnail=");
        concat.append(bitmap);
        concat.append(", movie_file=");
        concat.append(movieFile);
        concat.append(")");
        return concat.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.feedback);
        out.writeString(this.camId);
        out.writeString(this.eventType);
        out.writeString(this.modDate);
        out.writeString(this.objectId);
        out.writeString(this.feedbackUser);
        // writeParcelable records a null bitmap as null, and readParcelable in the Creator returns
        // null for it.
        out.writeParcelable(this.thumbnail, flags);
        out.writeString(this.movieFile);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads six strings, then the bitmap via this class's loader, then movieFile,
            // mirroring writeToParcel. A null in any of the first six throws in the constructor.
            return new EventInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Bitmap) parcel.readParcelable(EventInfo.class.getClassLoader()), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new EventInfo[size];
        }
    }
}
