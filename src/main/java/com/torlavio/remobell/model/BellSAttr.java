/*
 * Holds fifteen string settings of a bell device, mapped from JSON keys by Gson, and passes them
 * between Android components as a Parcelable. The constructor's parameters, writeToParcel and the
 * nested Creator all use the same alphabetical field order, and describe lists the fields in that
 * order as name:value pairs. Eight fields have setters (chime, chimeduration, debug, detect, mode,
 * nightmode, profile and wdrmode), and the other seven keep their constructed values. The class
 * defines no equals or hashCode, so instances compare by identity.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class BellSAttr implements Parcelable {
    @SerializedName(value = "alert")
    private String alert;

    @SerializedName(value = "chime")
    private String chime;

    @SerializedName(value = "chimeduration")
    private String chimeduration;

    @SerializedName(value = "debug")
    private String debug;

    @SerializedName(value = "detect")
    private String detect;

    @SerializedName(value = "mode")
    private String mode;

    @SerializedName(value = "motionmap")
    private String motionmap;

    @SerializedName(value = "nightend")
    private String nightend;

    @SerializedName(value = "nightlevel")
    private String nightlevel;

    @SerializedName(value = "nightmode")
    private String nightmode;

    @SerializedName(value = "nightstart")
    private String nightstart;

    @SerializedName(value = "profile")
    private String profile;

    @SerializedName(value = "sensor")
    private String sensor;

    @SerializedName(value = "sensornight")
    private String sensornight;

    @SerializedName(value = "wdrmode")
    private String wdrmode;

    /**
     * Assigned once in the static block; Android looks it up by name to rebuild a BellSAttr from a
     * parcel.
     */
    public static final Parcelable.Creator<BellSAttr> CREATOR;

    /**
     * All fifteen parameters are strings, so the compiler cannot catch two swapped arguments; the
     * order alert through wdrmode must stay in step with the parcel code.
     */
    public BellSAttr(String alert, String chime, String chimeduration, String debug, String detect, String mode, String motionmap,
                     String nightend, String nightlevel, String nightmode, String nightstart, String profile, String sensor, String sensornight,
                     String wdrmode) {
        super();
        this.alert = alert;
        this.chime = chime;
        this.chimeduration = chimeduration;
        this.debug = debug;
        this.detect = detect;
        this.mode = mode;
        this.motionmap = motionmap;
        this.nightend = nightend;
        this.nightlevel = nightlevel;
        this.nightmode = nightmode;
        this.nightstart = nightstart;
        this.profile = profile;
        this.sensor = sensor;
        this.sensornight = sensornight;
        this.wdrmode = wdrmode;
    }

    public String getAlert() {
        return this.alert;
    }

    /**
     * Builds one line such as alert:x,chime:null,...,wdrmode:null, with no spaces, where any null
     * field prints as "null".
     */
    public final String describe() {
        String str = this.alert;
        String str2 = this.chime;
        String str3 = this.chimeduration;
        String str4 = this.debug;
        String str5 = this.detect;
        String str6 = this.mode;
        String str7 = this.motionmap;
        String str8 = this.nightend;
        String str9 = this.nightlevel;
        String str10 = this.nightmode;
        String str11 = this.nightstart;
        String str12 = this.profile;
        String str13 = this.sensor;
        String str14 = this.sensornight;
        String str15 = this.wdrmode;
        StringBuilder sb = new StringBuilder();
        sb.append("alert:").append(str).append(",chime:").append(str2).append(",chimeduration:");
        sb.append(str3).append(",debug:").append(str4).append(",detect:").append(str5).append(",mode:");
        sb.append(str6).append(",motionmap:").append(str7).append(",nightend:").append(str8).append(",nightlevel:");
        sb.append(str9).append(",nightmode:").append(str10).append(",nightstart:").append(str11).append(",profile:");
        sb.append(str12).append(",sensor:").append(str13).append(",sensornight:").append(str14).append(",wdrmode:");
        sb.append(str15);
        return sb.toString();
    }

    public String getChime() {
        return this.chime;
    }

    public String getChimeduration() {
        return this.chimeduration;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getDebug() {
        return this.debug;
    }

    public String getDetect() {
        return this.detect;
    }

    public String getMode() {
        return this.mode;
    }

    public String getMotionmap() {
        return this.motionmap;
    }

    public String getNightend() {
        return this.nightend;
    }

    public String getNightlevel() {
        return this.nightlevel;
    }

    public String getNightmode() {
        return this.nightmode;
    }

    public String getNightstart() {
        return this.nightstart;
    }

    public String getProfile() {
        return this.profile;
    }

    public String getSensor() {
        return this.sensor;
    }

    public String getSensornight() {
        return this.sensornight;
    }

    public String getWdrmode() {
        return this.wdrmode;
    }

    /**
     * Setters change this instance only. An instance already rebuilt from a parcel keeps the
     * values written at that time, so a change travels only if writeToParcel runs after it.
     */
    public void setChime(String param) {
        this.chime = param;
    }

    public void setChimeduration(String param) {
        this.chimeduration = param;
    }

    public void setDebug(String param) {
        this.debug = param;
    }

    public void setDetect(String param) {
        this.detect = param;
    }

    public void setMode(String param) {
        this.mode = param;
    }

    public void setNightmode(String param) {
        this.nightmode = param;
    }

    public void setProfile(String param) {
        this.profile = param;
    }

    public void setWdrmode(String param) {
        this.wdrmode = param;
    }

    /**
     * Writes fifteen strings in the fixed order alert to wdrmode. createFromParcel reads exactly
     * this sequence, so a field added here must be read at the same position there and also added
     * to the constructor and describe.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.alert);
        out.writeString(this.chime);
        out.writeString(this.chimeduration);
        out.writeString(this.debug);
        out.writeString(this.detect);
        out.writeString(this.mode);
        out.writeString(this.motionmap);
        out.writeString(this.nightend);
        out.writeString(this.nightlevel);
        out.writeString(this.nightmode);
        out.writeString(this.nightstart);
        out.writeString(this.profile);
        out.writeString(this.sensor);
        out.writeString(this.sensornight);
        out.writeString(this.wdrmode);
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<BellSAttr> {
        /**
         * Each readString consumes the next string in the parcel, so these reads must stay in
         * writeToParcel's order; a null written there is read back as null.
         */
        public BellSAttr createFromParcel(Parcel parcel) {
                    String alert = parcel.readString();
                    String chime = parcel.readString();
                    String chimeduration = parcel.readString();
                    String debug = parcel.readString();
                    String detect = parcel.readString();
                    String mode = parcel.readString();
                    String motionmap = parcel.readString();
                    String nightend = parcel.readString();
                    String nightlevel = parcel.readString();
                    String nightmode = parcel.readString();
                    String nightstart = parcel.readString();
                    String profile = parcel.readString();
                    String sensor = parcel.readString();
                    String sensornight = parcel.readString();
                    String wdrmode = parcel.readString();
                    // Values are handed over in the constructor's parameter order, which here
                    // equals the read order.
                    return new BellSAttr(alert, chime, chimeduration, debug, detect, mode, motionmap, nightend, nightlevel, nightmode, nightstart,profile, sensor, sensornight, wdrmode);
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcel machinery to
         * fill when unparceling arrays of this type.
         */
        public BellSAttr[] newArray(int i) {
            return new BellSAttr[i];
        }
    }
}
