/*
 * Immutable bundle of nine public strings describing a device, from its camId and name to fields
 * named for a GMT offset, expiry times and days. It is handed between Android components as a
 * Parcelable. Every value stays a string, and nothing here parses or range-checks them, so any
 * non-null text is accepted. The constructor, equals, hashCode, toString, writeToParcel and
 * Creator all walk the fields in one order, camId first and rollingDay last. The parcel round trip
 * depends on writes and reads staying in that order.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoForEvent implements Parcelable {
    /**
     * Android locates this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DeviceInfoForEvent> CREATOR = new Creator();
    public final String camId;
    public final String deviceName;
    public final String gmtOffset;
    public final String modelName;
    public final String regionName;
    /**
     * The expiry and day fields are kept exactly as given, so equals compares them as text, not as
     * numbers or times.
     */
    public final String remainExpireTime;
    public final String rollingDay;
    public final String saveDay;
    public final String trialExpireTime;

    /**
     * The parameter name is stored in deviceName, while the other eight parameters keep their
     * field names.
     */
    public DeviceInfoForEvent(String camId, String name, String modelName, String regionName, String gmtOffset, String remainExpireTime, String trialExpireTime, String saveDay, String rollingDay) {
        // Each of the nine checks throws on null before any field is assigned.
        Intrinsics.checkNotNullParameter(camId, "camId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(regionName, "regionName");
        Intrinsics.checkNotNullParameter(gmtOffset, "gmtOffset");
        Intrinsics.checkNotNullParameter(remainExpireTime, "remainExpireTime");
        Intrinsics.checkNotNullParameter(trialExpireTime, "trialExpireTime");
        Intrinsics.checkNotNullParameter(saveDay, "saveDay");
        Intrinsics.checkNotNullParameter(rollingDay, "rollingDay");
        this.camId = camId;
        this.deviceName = name;
        this.modelName = modelName;
        this.regionName = regionName;
        this.gmtOffset = gmtOffset;
        this.remainExpireTime = remainExpireTime;
        this.trialExpireTime = trialExpireTime;
        this.saveDay = saveDay;
        this.rollingDay = rollingDay;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceInfoForEvent)) {
            return false;
        }
        DeviceInfoForEvent deviceInfoForEvent = (DeviceInfoForEvent) other;
        // Compares all nine fields by value in constructor order and stops at the first mismatch.
        if (!Intrinsics.areEqual(this.camId, deviceInfoForEvent.camId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, deviceInfoForEvent.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelName, deviceInfoForEvent.modelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionName, deviceInfoForEvent.regionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gmtOffset, deviceInfoForEvent.gmtOffset)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remainExpireTime, deviceInfoForEvent.remainExpireTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trialExpireTime, deviceInfoForEvent.trialExpireTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveDay, deviceInfoForEvent.saveDay)) {
            return false;
        }
        return Intrinsics.areEqual(this.rollingDay, deviceInfoForEvent.rollingDay);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with camId's hash times 31, folds the next seven fields through
        // DebugLog.hashCombine, and adds rollingDay's hash last. It therefore covers every field
        // that equals compares.
        return this.rollingDay.hashCode() + DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(DebugLog.hashCombine(this.camId.hashCode() * 31, this.deviceName, 31), this.modelName, 31), this.regionName, 31), this.gmtOffset, 31), this.remainExpireTime, 31), this.trialExpireTime, 31), this.saveDay, 31);
    }

    @Override
    public final String toString() {
        // Labels deviceName as name, matching the constructor parameter rather than the field.
        StringBuilder sb = new StringBuilder("DeviceInfoForEvent(camId=");
        sb.append(this.camId);
        sb.append(", name=");
        sb.append(this.deviceName);
        sb.append(", modelName=");
        sb.append(this.modelName);
        sb.append(", regionName=");
        sb.append(this.regionName);
        sb.append(", gmtOffset=");
        sb.append(this.gmtOffset);
        sb.append(", remainExpireTime=");
        sb.append(this.remainExpireTime);
        sb.append(", trialExpireTime=");
        sb.append(this.trialExpireTime);
        sb.append(", saveDay=");
        sb.append(this.saveDay);
        sb.append(", rollingDay=");
        return DebugLog.appendAndBuild(sb, this.rollingDay, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Nine writes in constructor order. createFromParcel feeds nine reads straight into the
        // constructor, so adding a field means changing both.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.camId);
        out.writeString(this.deviceName);
        out.writeString(this.modelName);
        out.writeString(this.regionName);
        out.writeString(this.gmtOffset);
        out.writeString(this.remainExpireTime);
        out.writeString(this.trialExpireTime);
        out.writeString(this.saveDay);
        out.writeString(this.rollingDay);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read back makes the constructor throw rather than yield a partial
            // object.
            return new DeviceInfoForEvent(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DeviceInfoForEvent[size];
        }
    }
}
