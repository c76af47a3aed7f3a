/*
 * Holds thirteen nullable string camera settings, with the same keys and order as BellWAttr minus
 * its chime, chimeduration and chimetype fields. Gson fills them via @SerializedName, and they
 * pass between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * encode the strings positionally in one fixed order, so any field added or moved must be changed
 * in the constructor, both parcel methods and describe() together. Six fields have setters; the
 * rest are set by the constructor, the parcel or Gson.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CamAttr implements Parcelable {
    /**
     * Must stay a public static field named CREATOR so Android can rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<CamAttr> CREATOR = new Creator();
    @SerializedName("alert")
    private String alert;
    @SerializedName("bitrate")
    private String bitrate;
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

    public static final class Creator implements android.os.Parcelable.Creator<CamAttr> {
        @Override
        public CamAttr createFromParcel(Parcel parcel) {
            // Thirteen readString calls, evaluated left to right, fill the constructor parameters
            // in order from alert to threshold, matching writeToParcel exactly. A read added or
            // removed on one side shifts every following value.
            return new CamAttr(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public CamAttr[] newArray(int i) {
            // Allocates only; every slot starts null.
            CamAttr[] camAttrArr = new CamAttr[i];
            return camAttrArr;
        }
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written while every field is a String.
        return 0;
    }

    /**
     * Takes values as given, nulls included, with no checks.
     */
    public CamAttr(String alert, String bitrate, String debug, String decimation, String detect, String duration, String mode, String nightlx, String nightmode, String profile, String resolution, String sensor, String threshold) {
        this.alert = alert;
        this.bitrate = bitrate;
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

    /**
     * Setters replace the value without validation; a null passed here is later parcelled as null
     * and shown as null by describe().
     */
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

    public final void setProfile(String str) {
        this.profile = str;
    }

    public final void setSensor(String str) {
        this.sensor = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order defines the parcel layout. Unlike BellWAttr, there are no chime strings
        // between bitrate and debug, so the two formats are not interchangeable.
        parcel.writeString(this.alert);
        parcel.writeString(this.bitrate);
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
        // A null field is appended as the text null: with only mode set to "2", the result starts
        // alert:null,bitrate:null and contains ,mode:2,nightlx:null among its thirteen pairs.
        StringBuilder sb = new StringBuilder();
        sb.append("alert:");
        sb.append(alert);
        // Commas precede each later key, giving exactly thirteen pairs with no trailing separator.
        sb.append(",bitrate:");
        sb.append(bitrate);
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
