/*
 * Carries camera settings as nullable strings plus an optional list of VideoArea entries. Gson
 * populates them from the JSON keys in @SerializedName, and they move between Android components
 * as a Parcelable. writeToParcel emits eleven strings in declaration order and then the list, and
 * Creator.createFromParcel reads them back in that same order, so the two must be changed
 * together. Eight string fields have setters, while videoMotion, videoSensitivity and videoArea
 * are final and have no setter.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Serializable
public final class Cam2Attr implements Parcelable {
    /**
     * Must remain a public static field named CREATOR so Android can rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<Cam2Attr> CREATOR = new Creator();
    @SerializedName("detect")
    private String detect;
    @SerializedName("mode")
    private String mode;
    @SerializedName("profile")
    private String profile;
    @SerializedName("pir1_params")
    private String pir1Params;
    @SerializedName("pir2_params")
    private String pir2Params;
    @SerializedName("nightmode")
    private String nightmode;
    @SerializedName("nightlx")
    private String nightlx;
    @SerializedName("debug")
    private String debug;
    @SerializedName("speaker_volume")
    private String speakerVolume;
    /**
     * Final with no setter, so the value given at construction is the one written to every parcel.
     */
    @SerializedName("video_motion")
    private final String videoMotion;
    @SerializedName("video_sensitivity")
    private final String videoSensitivity;
    @SerializedName("video_area")
    private final ArrayList<VideoArea> videoArea;

    public static final class Creator implements android.os.Parcelable.Creator<Cam2Attr> {
        @Override
        public Cam2Attr createFromParcel(Parcel parcel) {
            String detect = parcel.readString();
            String mode = parcel.readString();
            String profile = parcel.readString();
            String pir1Params = parcel.readString();
            String pir2Params = parcel.readString();
            String nightmode = parcel.readString();
            String nightlx = parcel.readString();
            String debug = parcel.readString();
            String speakerVolume = parcel.readString();
            String videoMotion = parcel.readString();
            String videoSensitivity = parcel.readString();
            // Stays null unless the presence flag written by writeToParcel is nonzero, so a null
            // list comes back as null while an empty list comes back as an empty ArrayList.
            ArrayList videoArea = null;
            if (parcel.readInt() != 0) {
                // The element count follows the flag; for a list of two areas the parcel holds 1,
                // then 2, then the two areas' own fields back to back.
                int size = parcel.readInt();
                videoArea = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    // Each VideoArea reads its own fields from the current parcel position, so its
                    // write and read must consume the same data or every later element is misread.
                    videoArea.add(VideoArea.CREATOR.createFromParcel(parcel));
                }
            }
            return new Cam2Attr(detect, mode, profile, pir1Params, pir2Params, nightmode, nightlx, debug, speakerVolume, videoMotion, videoSensitivity, videoArea);
        }

        @Override
        public Cam2Attr[] newArray(int i) {
            Cam2Attr[] cam2AttrArr = new Cam2Attr[i];
            return cam2AttrArr;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The videoArea list reference is stored as given rather than copied, so later changes to the
     * caller's list show up in this object and in what gets parcelled.
     */
    public Cam2Attr(String detect, String mode, String profile, String pir1Params, String pir2Params, String nightmode, String nightlx, String debug, String speakerVolume, String videoMotion, String videoSensitivity, ArrayList<VideoArea> videoArea) {
        this.detect = detect;
        this.mode = mode;
        this.profile = profile;
        this.pir1Params = pir1Params;
        this.pir2Params = pir2Params;
        this.nightmode = nightmode;
        this.nightlx = nightlx;
        this.debug = debug;
        this.speakerVolume = speakerVolume;
        this.videoMotion = videoMotion;
        this.videoSensitivity = videoSensitivity;
        this.videoArea = videoArea;
    }

    public final String getDebug() {
        return this.debug;
    }

    public final String getDetect() {
        return this.detect;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getNightmode() {
        return this.nightmode;
    }

    public final String getPir1Params() {
        return this.pir1Params;
    }

    public final String getPir2Params() {
        return this.pir2Params;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final String getSpeakerVolume() {
        return this.speakerVolume;
    }

    public final void setDebug(String str) {
        this.debug = str;
    }

    public final void setDetect(String str) {
        this.detect = str;
    }

    public final void setMode(String str) {
        this.mode = str;
    }

    public final void setNightmode(String str) {
        this.nightmode = str;
    }

    public final void setPir1Params(String str) {
        this.pir1Params = str;
    }

    public final void setPir2Params(String str) {
        this.pir2Params = str;
    }

    public final void setProfile(String str) {
        this.profile = str;
    }

    public final void setSpeakerVolume(String str) {
        this.speakerVolume = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the parcel format and mirrors the read order in Creator.createFromParcel;
        // Parcel.writeString accepts null strings, and they read back as null.
        parcel.writeString(this.detect);
        parcel.writeString(this.mode);
        parcel.writeString(this.profile);
        parcel.writeString(this.pir1Params);
        parcel.writeString(this.pir2Params);
        parcel.writeString(this.nightmode);
        parcel.writeString(this.nightlx);
        parcel.writeString(this.debug);
        parcel.writeString(this.speakerVolume);
        parcel.writeString(this.videoMotion);
        parcel.writeString(this.videoSensitivity);
        // Presence flag, then size and items
        ArrayList<VideoArea> arrayList = this.videoArea;
        if (arrayList == null) {
            parcel.writeInt(0);
            return;
        }
        // An empty list still writes 1 and then a size of 0, which keeps it distinct from null on
        // the reading side.
        parcel.writeInt(1);
        parcel.writeInt(arrayList.size());
        for (VideoArea area : arrayList) {
            area.writeToParcel(parcel, i);
        }
    }
}
