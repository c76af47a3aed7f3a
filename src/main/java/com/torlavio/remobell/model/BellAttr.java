/*
 * Holds eleven string settings of a bell device, mapped from JSON keys by Gson, and passes them
 * between Android components as a Parcelable. writeToParcel and the nested Creator write and read
 * the fields in the same alphabetical order, which is also the constructor's argument order.
 * describe joins all eleven as name:value pairs for text output. Only six fields have setters, so
 * alert, bitrate, decimation, mode and nightlx keep their constructed values. The class defines no
 * equals or hashCode of its own, so two instances compare by identity.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class BellAttr implements Parcelable {
    @SerializedName(value = "alert")
    private String alert;

    @SerializedName(value = "bitrate")
    private String bitrate;

    @SerializedName(value = "debug")
    private String debug;

    @SerializedName(value = "decimation")
    private String decimation;

    @SerializedName(value = "detect")
    private String detect;

    @SerializedName(value = "mode")
    private String mode;

    @SerializedName(value = "nightlx")
    private String nightlx;

    @SerializedName(value = "nightmode")
    private String nightmode;

    @SerializedName(value = "profile")
    private String profile;

    @SerializedName(value = "resolution")
    private String resolution;

    @SerializedName(value = "sensor")
    private String sensor;
    /**
     * Assigned once in the static block; Android looks it up by name to rebuild a BellAttr from a
     * parcel.
     */
    public static final Parcelable.Creator<BellAttr> CREATOR;

    /**
     * All eleven parameters are strings in the order the parcel uses, so two swapped arguments
     * still compile but put values in the wrong fields.
     */
    public BellAttr(String alert, String bitrate, String debug, String decimation,
                    String detect, String mode, String nightlx, String nightmode,
                    String profile, String resolution, String sensor) {
        super();
        this.alert = alert;
        this.bitrate = bitrate;
        this.debug = debug;
        this.decimation = decimation;
        this.detect = detect;
        this.mode = mode;
        this.nightlx = nightlx;
        this.nightmode = nightmode;
        this.profile = profile;
        this.resolution = resolution;
        this.sensor = sensor;
    }

    public String getAlert() {
        return this.alert;
    }

    /**
     * The output has no spaces or braces and prints any null field as "null"; for example, with
     * only alert set to "x" it gives alert:x,bitrate:null,... through sensor:null.
     */
    public final String describe() {
        String str = this.alert;
        String str2 = this.bitrate;
        String str3 = this.debug;
        String str4 = this.decimation;
        String str5 = this.detect;
        String str6 = this.mode;
        String str7 = this.nightlx;
        String str8 = this.nightmode;
        String str9 = this.profile;
        String str10 = this.resolution;
        String str11 = this.sensor;
        StringBuilder sb = new StringBuilder();
        sb.append("alert:").append(str).append(",bitrate:").append(str2).append(",debug:");
        sb.append(str3).append(",decimation:").append(str4).append(",detect:");
        sb.append(str5).append(",mode:").append(str6).append(",nightlx:");
        sb.append(str7).append(",nightmode:").append(str8).append(",profile:");
        sb.append(str9).append(",resolution:").append(str10).append(",sensor:");
        sb.append(str11);
        return sb.toString();
    }

    public String getBitrate() {
        return this.bitrate;
    }

    public String getDebug() {
        return this.debug;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getDecimation() {
        return this.decimation;
    }

    public String getDetect() {
        return this.detect;
    }

    public String getMode() {
        return this.mode;
    }

    public String getNightlx() {
        return this.nightlx;
    }

    public String getNightmode() {
        return this.nightmode;
    }

    public String getProfile() {
        return this.profile;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getSensor() {
        return this.sensor;
    }

    /**
     * Setters change this instance in place; a copy already rebuilt from a parcel keeps the values
     * that were written at writeToParcel time.
     */
    public void setDebug(String param) {
        this.debug = param;
    }

    public void setDetect(String param) {
        this.detect = param;
    }

    public void setNightmode(String param) {
        this.nightmode = param;
    }

    public void setProfile(String param) {
        this.profile = param;
    }

    public void setResolution(String param) {
        this.resolution = param;
    }

    public void setSensor(String param) {
        this.sensor = param;
    }

    /**
     * Adding a field means updating this write order, the Creator's reads, the constructor and
     * describe together; otherwise later strings land in the wrong fields.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.alert);
        out.writeString(this.bitrate);
        out.writeString(this.debug);
        out.writeString(this.decimation);
        out.writeString(this.detect);
        out.writeString(this.mode);
        out.writeString(this.nightlx);
        out.writeString(this.nightmode);
        out.writeString(this.profile);
        out.writeString(this.resolution);
        out.writeString(this.sensor);
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<BellAttr> {
        public BellAttr createFromParcel(Parcel parcel) {
            String alert = parcel.readString();
            String bitrate = parcel.readString();
            String debug = parcel.readString();
            String decimation = parcel.readString();
            String detect = parcel.readString();
            String mode = parcel.readString();
            String nightlx = parcel.readString();
            String nightmode = parcel.readString();
            String profile = parcel.readString();
            String resolution = parcel.readString();
            String sensor = parcel.readString();
            // Each value goes into the constructor slot that matches its read position.
            return new BellAttr(alert,bitrate,debug,decimation,detect,mode,nightlx,nightmode,profile,resolution,sensor);
        }

        public BellAttr[] newArray(int i) {
            return new BellAttr[i];
        }
    }


}
