/*
 * Holds the same scalar and VideoArea fields as Cam2Attr, plus the pir_no_motion_ms, ai_onoff, ai,
 * ai_par1 to ai_par6, min_rec_sec and max_rec_sec keys and a pv_* group with a PrivacyArea list.
 * Every scalar is a nullable string that Gson maps by @SerializedName. The Parcelable code writes
 * twenty-two strings, the VideoArea list block, three pv strings and then the PrivacyArea list
 * block, and reads them back in exactly that sequence. Many fields are final with no setter, while
 * the pv settings can be edited through setPvFlag, setPvCount, setPvArea and resetPvColor.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Serializable
public final class Cam3Attr implements Parcelable {
    /**
     * Looked up by Android under this exact name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Cam3Attr> CREATOR = new Creator();
    @SerializedName("detect")
    private String detect;
    @SerializedName("mode")
    private String mode;
    @SerializedName("profile")
    private String profile;
    @SerializedName("pir1_params")
    private String pir1Params;
    /**
     * From here on, most fields are final and have no setter, so their values are fixed once the
     * object is built.
     */
    @SerializedName("pir2_params")
    private final String pir2Params;
    @SerializedName("pir_no_motion_ms")
    private final String pirNoMotionMs;
    @SerializedName("ai_onoff")
    private final String aiOnoff;
    @SerializedName("ai")
    private final String ai;
    @SerializedName("ai_par1")
    private final String aiPar1;
    @SerializedName("ai_par2")
    private final String aiPar2;
    @SerializedName("ai_par3")
    private final String aiPar3;
    @SerializedName("ai_par4")
    private final String aiPar4;
    @SerializedName("ai_par5")
    private final String aiPar5;
    @SerializedName("ai_par6")
    private final String aiPar6;
    @SerializedName("min_rec_sec")
    private final String minRecSec;
    @SerializedName("max_rec_sec")
    private final String maxRecSec;
    @SerializedName("nightmode")
    private String nightmode;
    @SerializedName("nightlx")
    private String nightlx;
    @SerializedName("debug")
    private String debug;
    @SerializedName("speaker_volume")
    private String speakerVolume;
    @SerializedName("video_motion")
    private final String videoMotion;
    @SerializedName("video_sensitivity")
    private final String videoSensitivity;
    @SerializedName("video_area")
    private final ArrayList<VideoArea> videoArea;
    /**
     * The pv fields stay mutable and are parcelled after the VideoArea block and before the
     * PrivacyArea block.
     */
    @SerializedName("pv_flag")
    private String pvFlag;
    @SerializedName("pv_color")
    private String pvColor;
    @SerializedName("pv_count")
    private String pvCount;
    @SerializedName("pv_area")
    private ArrayList<PrivacyArea> pvArea;

    public static final class Creator implements android.os.Parcelable.Creator<Cam3Attr> {
        @Override
        public Cam3Attr createFromParcel(Parcel parcel) {
            String detect = parcel.readString();
            String mode = parcel.readString();
            String profile = parcel.readString();
            String pir1Params = parcel.readString();
            String pir2Params = parcel.readString();
            String pirNoMotionMs = parcel.readString();
            String aiOnoff = parcel.readString();
            String ai = parcel.readString();
            String aiPar1 = parcel.readString();
            String aiPar2 = parcel.readString();
            String aiPar3 = parcel.readString();
            String aiPar4 = parcel.readString();
            String aiPar5 = parcel.readString();
            String aiPar6 = parcel.readString();
            String minRecSec = parcel.readString();
            String maxRecSec = parcel.readString();
            String nightmode = parcel.readString();
            String nightlx = parcel.readString();
            String debug = parcel.readString();
            String speakerVolume = parcel.readString();
            String videoMotion = parcel.readString();
            String videoSensitivity = parcel.readString();
            // Null unless the presence flag is nonzero, so an empty list comes back as an empty
            // ArrayList, not null.
            ArrayList videoArea = null;
            if (parcel.readInt() != 0) {
                int videoAreaSize = parcel.readInt();
                videoArea = new ArrayList(videoAreaSize);
                for (int i = 0; i != videoAreaSize; i++) {
                    videoArea.add(VideoArea.CREATOR.createFromParcel(parcel));
                }
            }
            // These three strings sit between the two list blocks, so they can be read only after
            // the whole VideoArea list has been consumed; reading them earlier would misalign
            // every later read.
            String pvFlag = parcel.readString();
            String pvColor = parcel.readString();
            String pvCount = parcel.readString();
            ArrayList pvArea = null;
            // Same flag, size and items scheme as the VideoArea block; for two privacy areas the
            // tail of the parcel is 1, 2, then each PrivacyArea's own fields.
            if (parcel.readInt() != 0) {
                int pvAreaSize = parcel.readInt();
                pvArea = new ArrayList(pvAreaSize);
                for (int i = 0; i != pvAreaSize; i++) {
                    // PrivacyArea.CREATOR must read exactly what PrivacyArea.writeToParcel wrote,
                    // since the next element starts where it stops.
                    pvArea.add(PrivacyArea.CREATOR.createFromParcel(parcel));
                }
            }
            // All twenty-seven values arrive positionally, so this argument order must match the
            // constructor signature exactly.
            return new Cam3Attr(detect, mode, profile, pir1Params, pir2Params, pirNoMotionMs, aiOnoff, ai, aiPar1, aiPar2, aiPar3, aiPar4, aiPar5, aiPar6, minRecSec, maxRecSec, nightmode, nightlx, debug, speakerVolume, videoMotion, videoSensitivity, videoArea, pvFlag, pvColor, pvCount, pvArea);
        }

        @Override
        public Cam3Attr[] newArray(int i) {
            Cam3Attr[] cam3AttrArr = new Cam3Attr[i];
            return cam3AttrArr;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both lists are stored by reference, not copied, so the caller and this object share them.
     */
    public Cam3Attr(String detect, String mode, String profile, String pir1Params, String pir2Params, String pirNoMotionMs, String aiOnoff, String ai, String aiPar1, String aiPar2, String aiPar3, String aiPar4, String aiPar5, String aiPar6, String minRecSec, String maxRecSec, String nightmode, String nightlx, String debug, String speakerVolume, String videoMotion, String videoSensitivity, ArrayList<VideoArea> videoArea, String pvFlag, String pvColor, String pvCount, ArrayList<PrivacyArea> pvArea) {
        this.detect = detect;
        this.mode = mode;
        this.profile = profile;
        this.pir1Params = pir1Params;
        this.pir2Params = pir2Params;
        this.pirNoMotionMs = pirNoMotionMs;
        this.aiOnoff = aiOnoff;
        this.ai = ai;
        this.aiPar1 = aiPar1;
        this.aiPar2 = aiPar2;
        this.aiPar3 = aiPar3;
        this.aiPar4 = aiPar4;
        this.aiPar5 = aiPar5;
        this.aiPar6 = aiPar6;
        this.minRecSec = minRecSec;
        this.maxRecSec = maxRecSec;
        this.nightmode = nightmode;
        this.nightlx = nightlx;
        this.debug = debug;
        this.speakerVolume = speakerVolume;
        this.videoMotion = videoMotion;
        this.videoSensitivity = videoSensitivity;
        this.videoArea = videoArea;
        this.pvFlag = pvFlag;
        this.pvColor = pvColor;
        this.pvCount = pvCount;
        this.pvArea = pvArea;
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

    public final String getProfile() {
        return this.profile;
    }

    /**
     * Returns the stored list itself, so adding or removing areas through it changes this object
     * and the next parcel it writes.
     */
    public final ArrayList<PrivacyArea> getPvArea() {
        return this.pvArea;
    }

    public final String getPvColor() {
        return this.pvColor;
    }

    public final String getPvCount() {
        return this.pvCount;
    }

    public final String getPvFlag() {
        return this.pvFlag;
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

    public final void setProfile(String str) {
        this.profile = str;
    }

    /**
     * Replaces the whole list reference; passing null makes writeToParcel emit a 0 flag, and the
     * list then reads back as null.
     */
    public final void setPvArea(ArrayList<PrivacyArea> arrayList) {
        this.pvArea = arrayList;
    }

    /**
     * Sets pv_color to the string "0" rather than null, so a reset colour still writes a non-null
     * string to the parcel, and Gson, which omits null fields by default, still emits the key.
     */
    public final void resetPvColor() {
        this.pvColor = "0";
    }

    public final void setPvCount(String str) {
        this.pvCount = str;
    }

    public final void setPvFlag(String str) {
        this.pvFlag = str;
    }

    public final void setSpeakerVolume(String str) {
        this.speakerVolume = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the parcel format and must mirror Creator.createFromParcel field by
        // field.
        parcel.writeString(this.detect);
        parcel.writeString(this.mode);
        parcel.writeString(this.profile);
        parcel.writeString(this.pir1Params);
        parcel.writeString(this.pir2Params);
        parcel.writeString(this.pirNoMotionMs);
        parcel.writeString(this.aiOnoff);
        parcel.writeString(this.ai);
        parcel.writeString(this.aiPar1);
        parcel.writeString(this.aiPar2);
        parcel.writeString(this.aiPar3);
        parcel.writeString(this.aiPar4);
        parcel.writeString(this.aiPar5);
        parcel.writeString(this.aiPar6);
        parcel.writeString(this.minRecSec);
        parcel.writeString(this.maxRecSec);
        parcel.writeString(this.nightmode);
        parcel.writeString(this.nightlx);
        parcel.writeString(this.debug);
        parcel.writeString(this.speakerVolume);
        parcel.writeString(this.videoMotion);
        parcel.writeString(this.videoSensitivity);
        // Each list: presence flag, then size and items
        ArrayList<VideoArea> arrayList = this.videoArea;
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            // Flag 1 is written even for an empty list, followed by size 0, keeping empty and null
            // distinct.
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            for (VideoArea area : arrayList) {
                area.writeToParcel(parcel, i);
            }
        }
        parcel.writeString(this.pvFlag);
        parcel.writeString(this.pvColor);
        parcel.writeString(this.pvCount);
        ArrayList<PrivacyArea> arrayList2 = this.pvArea;
        // A null PrivacyArea list ends the parcel with a single 0; otherwise the flag, the size
        // and each element follow.
        if (arrayList2 == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(arrayList2.size());
        for (PrivacyArea area : arrayList2) {
            area.writeToParcel(parcel, i);
        }
    }
}
