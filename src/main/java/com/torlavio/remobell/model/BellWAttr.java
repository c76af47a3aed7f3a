/*
 * Holds sixteen nullable string settings that Gson fills from the JSON keys given by
 * @SerializedName, and that Android passes between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel encode the object as sixteen strings in one fixed order, with no names
 * and no count, so the two methods must list the fields identically. Callers read each value
 * through its getter, can change nine of them through setters, and can render all sixteen as text
 * with describe(). Fields without a setter are set only by the constructor, the parcel or Gson.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

@Serializable
public final class BellWAttr implements Parcelable {
    /**
     * Android looks this field up by name to rebuild instances from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<BellWAttr> CREATOR = new Creator();
    @SerializedName("alert")
    private String alert;
    @SerializedName("bitrate")
    private String bitrate;
    @SerializedName("chime")
    private String chime;
    @SerializedName("chimeduration")
    private String chimeduration;
    @SerializedName("chimetype")
    private String chimetype;
    @SerializedName("debug")
    private String debug;
    @SerializedName("decimation")
    private String decimation;
    @SerializedName("detect")
    private String detect;
    @SerializedName("duration")
    private String duration;
    @SerializedName("mode")
    private String mode;
    @SerializedName("nightlx")
    private String nightlx;
    @SerializedName("nightmode")
    private String nightmode;
    @SerializedName("profile")
    private String profile;
    @SerializedName("resolution")
    private String resolution;
    @SerializedName("sensor")
    private String sensor;
    @SerializedName("threshold")
    private String threshold;

    public static final class Creator implements android.os.Parcelable.Creator<BellWAttr> {
        @Override
        public BellWAttr createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the sixteen readString calls consume the
            // parcel in constructor-parameter order, alert first and threshold last, which must
            // match writeToParcel. A field inserted on only one side shifts every later value into
            // the wrong slot without any error, since all of them are strings.
            return new BellWAttr(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public BellWAttr[] newArray(int i) {
            // Only allocates the array: every slot starts null until whoever unparcels the array
            // fills it.
            BellWAttr[] bellWAttrArr = new BellWAttr[i];
            return bellWAttrArr;
        }
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, which holds while every field is a String.
        return 0;
    }

    /**
     * Stores each argument as given, nulls included, with no checks or parsing, so any validation
     * is left to callers.
     */
    public BellWAttr(String alert, String bitrate, String chime, String chimeduration, String chimetype, String debug, String decimation, String detect, String duration, String mode, String nightlx, String nightmode, String profile, String resolution, String sensor, String threshold) {
        this.alert = alert;
        this.bitrate = bitrate;
        this.chime = chime;
        this.chimeduration = chimeduration;
        this.chimetype = chimetype;
        this.debug = debug;
        this.decimation = decimation;
        this.detect = detect;
        this.duration = duration;
        this.mode = mode;
        this.nightlx = nightlx;
        this.nightmode = nightmode;
        this.profile = profile;
        this.resolution = resolution;
        this.sensor = sensor;
        this.threshold = threshold;
    }

    public final String getAlert() {
        return this.alert;
    }

    public final String getBitrate() {
        return this.bitrate;
    }

    public final String getChime() {
        return this.chime;
    }

    public final String getChimeduration() {
        return this.chimeduration;
    }

    public final String getChimetype() {
        return this.chimetype;
    }

    public final String getDebug() {
        return this.debug;
    }

    public final String getDecimation() {
        return this.decimation;
    }

    public final String getDetect() {
        return this.detect;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getNightlx() {
        return this.nightlx;
    }

    public final String getNightmode() {
        return this.nightmode;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final String getResolution() {
        return this.resolution;
    }

    public final String getSensor() {
        return this.sensor;
    }

    public final String getThreshold() {
        return this.threshold;
    }

    public final void setChime(String str) {
        this.chime = str;
    }

    public final void setChimeduration(String str) {
        this.chimeduration = str;
    }

    public final void setChimetype(String str) {
        this.chimetype = str;
    }

    public final void setDebug(String str) {
        this.debug = str;
    }

    public final void setDetect(String str) {
        this.detect = str;
    }

    public final void setNightmode(String str) {
        this.nightmode = str;
    }

    public final void setProfile(String str) {
        this.profile = str;
    }

    public final void setResolution(String str) {
        this.resolution = str;
    }

    public final void setSensor(String str) {
        this.sensor = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout and mirrors the reads in Creator.createFromParcel.
        // Parcel.writeString accepts null and readString returns it, so unset fields survive the
        // round trip as null.
        parcel.writeString(this.alert);
        parcel.writeString(this.bitrate);
        parcel.writeString(this.chime);
        parcel.writeString(this.chimeduration);
        parcel.writeString(this.chimetype);
        parcel.writeString(this.debug);
        parcel.writeString(this.decimation);
        parcel.writeString(this.detect);
        parcel.writeString(this.duration);
        parcel.writeString(this.mode);
        parcel.writeString(this.nightlx);
        parcel.writeString(this.nightmode);
        parcel.writeString(this.profile);
        parcel.writeString(this.resolution);
        parcel.writeString(this.sensor);
        parcel.writeString(this.threshold);
    }

    // All attributes as comma-separated "key:value" pairs
    public final String describe() {
        String alert = this.alert;
        String bitrate = this.bitrate;
        String chime = this.chime;
        String chimeduration = this.chimeduration;
        String chimetype = this.chimetype;
        String debug = this.debug;
        String decimation = this.decimation;
        String detect = this.detect;
        String duration = this.duration;
        String mode = this.mode;
        String nightlx = this.nightlx;
        String nightmode = this.nightmode;
        String profile = this.profile;
        String resolution = this.resolution;
        String sensor = this.sensor;
        String threshold = this.threshold;
        // StringBuilder.append writes a null String as the text null, so unset fields appear
        // rather than being skipped. For example, alert "1" with every other field null gives
        // alert:1,bitrate:null,chime:null and so on up to threshold:null.
        StringBuilder sb = new StringBuilder();
        sb.append("alert:");
        sb.append(alert);
        // Every key after the first is prefixed with a comma, so there is no leading or trailing
        // separator and the output always has sixteen pairs.
        sb.append(",bitrate:");
        sb.append(bitrate);
        sb.append(",chime:");
        sb.append(chime);
        sb.append(",chimeduration:");
        sb.append(chimeduration);
        sb.append(",chimetype:");
        sb.append(chimetype);
        sb.append(",debug:");
        sb.append(debug);
        sb.append(",decimation:");
        sb.append(decimation);
        sb.append(",detect:");
        sb.append(detect);
        sb.append(",duration:");
        sb.append(duration);
        sb.append(",mode:");
        sb.append(mode);
        sb.append(",nightlx:");
        sb.append(nightlx);
        sb.append(",nightmode:");
        sb.append(nightmode);
        sb.append(",profile:");
        sb.append(profile);
        sb.append(",resolution:");
        sb.append(resolution);
        sb.append(",sensor:");
        sb.append(sensor);
        sb.append(",threshold:");
        sb.append(threshold);
        return sb.toString();
    }
}
