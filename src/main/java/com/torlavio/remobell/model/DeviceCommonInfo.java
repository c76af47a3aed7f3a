/*
 * Immutable set of seven string properties of a device, filled from JSON through the Gson keys
 * mac, serialNo, id, firmVer, modelName, name and regionName. It is carried between Android
 * components as a Parcelable. The constructor's parameter order differs from the field declaration
 * order, and writeToParcel and Creator both follow the constructor order, which keeps a round trip
 * correct. It does not override equals or hashCode, so instances compare by identity even when
 * every field matches.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class DeviceCommonInfo implements Parcelable {
    public static final Parcelable.Creator<DeviceCommonInfo> CREATOR = new Creator();
    @SerializedName("mac")
    private final String mac;

    @SerializedName("modelName")
    private final String modelName;

    @SerializedName("name")
    private final String deviceName;

    @SerializedName("regionName")
    private final String regionName;

    @SerializedName("serialNo")
    private final String serialNumber;

    /**
     * The JSON key id fills this field. Both getDeviceId and getCamId return it, so the two always
     * agree.
     */
    @SerializedName("id")
    private final String deviceId;

    @SerializedName("firmVer")
    private final String firmwareVersion;

    /**
     * Parameters run mac, serialNo, id, firmVer, modelName, name, regionName. A null in any of
     * them throws before any field is set.
     */
    public DeviceCommonInfo(String mac, String serialNo, String id, String firmVer, String modelName, String name, String regionName) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(serialNo, "serialNo");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(firmVer, "firmVer");
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(regionName, "regionName");
        this.mac = mac;
        this.serialNumber = serialNo;
        this.deviceId = id;
        this.firmwareVersion = firmVer;
        this.modelName = modelName;
        this.deviceName = name;
        this.regionName = regionName;
    }

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getCamId() {
        return this.deviceId;
    }

    public final String getMac() {
        return this.mac;
    }

    public final String getModelName() {
        return this.modelName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.mac);
        out.writeString(this.serialNumber);
        out.writeString(this.deviceId);
        out.writeString(this.firmwareVersion);
        out.writeString(this.modelName);
        out.writeString(this.deviceName);
        out.writeString(this.regionName);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads consume strings in write order. Swapping two writes would silently swap fields
            // such as mac and serialNumber after a round trip, and a null string makes the
            // constructor throw.
            return new DeviceCommonInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DeviceCommonInfo[size];
        }
    }
}
