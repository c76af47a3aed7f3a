/*
 * Models each kind of device shown in a home list as a nested final subclass of one abstract
 * Parcelable base, so a single HomeListInfo reference can carry a Chime, one of three door-camera
 * kinds or one of three bell kinds. Every subclass is a plain value holder. Its constructor
 * rejects null arguments through Kotlin's Intrinsics, and its equals, hashCode and toString cover
 * the same fields in the same order. Each subclass writes itself to an Android Parcel field by
 * field, starting with the embedded DeviceCommonInfo and, for all but Chime, a device-specific
 * attribute object. Its nested Creator reads the values back in exactly that order, so the write
 * order and the read order form one contract: changing one without the other shifts every later
 * value into the wrong field.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.videogo.openapi.annotation.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The base declares no fields or methods of its own, so everything a caller can read lives in a
 * concrete subclass. Code that receives a HomeListInfo has to test for or cast to the subclass
 * before it can reach deviceInfo or attrs. Because the class is abstract and implements
 * Parcelable, each subclass must supply its own describeContents, writeToParcel and public static
 * CREATOR.
 */
@Serializable
public abstract class HomeListInfo implements Parcelable {

    /**
     * Chime carries three values: deviceInfo, regDt and rssiLevelNum. Unlike the other subclasses
     * it has no attrs object, so its parcel layout is the DeviceCommonInfo block followed by
     * exactly two strings.
     */
    public static final class Chime extends HomeListInfo {
        /**
         * Android restores a Parcelable by looking up a public static field named CREATOR on the
         * concrete class. Renaming or removing this field would still compile, but reading a Chime
         * back from a Parcel or Bundle would then fail at run time.
         */
        public static final Parcelable.Creator<Chime> CREATOR = new Creator();

        /**
         * Final and checked non-null at construction, which equals, hashCode and writeToParcel
         * depend on. Its own writeToParcel and CREATOR define the first block of this object's
         * parcel.
         */
        public final DeviceCommonInfo deviceInfo;

        /**
         * The annotation makes Gson use the JSON key regDt for this field. The field is private
         * and has no getter here, so outside this class it can only be seen through toString. It
         * still takes part in equals, hashCode and the parcel.
         */
        @SerializedName("regDt")
        private final String regDt;

        /**
         * Public and not final, so callers can overwrite it after construction. Because it feeds
         * equals and hashCode, changing it on an object already stored as a key in a hash-based
         * collection leaves that object filed under its old hash.
         */
        public String rssiLevelNum;

        /**
         * Each of the three checks throws a NullPointerException naming its parameter before any
         * field is assigned, so this constructor never produces a Chime with a null field. The
         * Creator relies on this: a null string read from the parcel fails here rather than
         * surfacing later in hashCode.
         */
        public Chime(DeviceCommonInfo deviceInfo, String regDt, String rssiLevelNum) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(regDt, "regDt");
            Intrinsics.checkNotNullParameter(rssiLevelNum, "rssiLevelNum");
            this.deviceInfo = deviceInfo;
            this.regDt = regDt;
            this.rssiLevelNum = rssiLevelNum;
        }

        /**
         * The only accessor in Chime. rssiLevelNum is reached as a public field instead, and regDt
         * cannot be read from outside at all.
         */
        public final DeviceCommonInfo getDeviceInfo() { return this.deviceInfo; }

        /**
         * Returning 0 declares that this object's parcel contains no file descriptors or other
         * special objects that need extra handling by the receiver.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Two Chimes are equal only when all three fields match. Intrinsics.areEqual treats two
         * nulls as equal and otherwise calls equals on the first value, so deviceInfo equality is
         * decided by DeviceCommonInfo's own equals.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof test also rejects null and every other HomeListInfo subclass. Since
            // Chime is final and extends only the base, a Chime never equals a DoorCam even when
            // both hold the same deviceInfo.
            if (!(obj instanceof Chime)) {
                return false;
            }
            Chime chime = (Chime) obj;
            // Fields are compared in declaration order and the method stops at the first mismatch.
            // The set of compared fields must stay the same as the set hashCode uses.
            if (!Intrinsics.areEqual(this.deviceInfo, chime.deviceInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.regDt, chime.regDt)) {
                return false;
            }
            return Intrinsics.areEqual(this.rssiLevelNum, chime.rssiLevelNum);
        }

        /**
         * Seeds with deviceInfo.hashCode() * 31 and passes that seed, regDt and 31 to
         * DebugLog.hashField, then adds rssiLevelNum.hashCode() to the result. For example, a
         * deviceInfo hash of 3 gives a seed of 93. The method uses exactly the three fields equals
         * compares, so equal Chimes get equal hashes. The int arithmetic wraps on overflow instead
         * of throwing.
         */
        @Override
        public final int hashCode() {
            // The direct hashCode() calls on rssiLevelNum and deviceInfo require both to be
            // non-null. The constructor guarantees this, and it keeps holding as long as nothing
            // later assigns null to the public rssiLevelNum.
            return this.rssiLevelNum.hashCode() + DebugLog.hashField(this.deviceInfo.hashCode() * 31, this.regDt, 31);
        }

        /**
         * Builds text of the form Chime(deviceInfo=..., regDt=..., rssiLevelNum=...), appending
         * deviceInfo through its own toString. DebugLog.finish receives the builder, the last
         * value and the closing parenthesis, and supplies the returned string.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Chime(deviceInfo=");
            builder.append(this.deviceInfo);
            builder.append(", regDt=");
            builder.append(this.regDt);
            builder.append(", rssiLevelNum=");
            return DebugLog.finish(builder, this.rssiLevelNum, ")");
        }

        /**
         * Writes deviceInfo first through its own writeToParcel, then regDt, then rssiLevelNum.
         * Creator.createFromParcel reads the values in this same order, so the two methods must
         * change together.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // The label "out" appears only in the NullPointerException message thrown when the
            // parcel argument is null.
            Intrinsics.checkNotNullParameter(parcel, "out");
            // The flags are passed through unchanged, so the nested object writes under the same
            // context as this one.
            this.deviceInfo.writeToParcel(parcel, flags);
            parcel.writeString(this.regDt);
            parcel.writeString(this.rssiLevelNum);
        }

        /**
         * Implements the raw Parcelable.Creator interface, so createFromParcel and newArray are
         * declared to return Object. The typed CREATOR field above is what gives callers a
         * Parcelable.Creator<Chime>.
         */
        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates constructor arguments left to right, so the DeviceCommonInfo
                // block is consumed first, then regDt, then rssiLevelNum, matching writeToParcel.
                // If readString yields null for either string, the constructor's check throws
                // instead of producing a Chime.
                return new Chime(DeviceCommonInfo.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
            }

            /**
             * Used when a typed array of Chime is read from a Parcel. It only allocates an array
             * of the requested size, with every slot null, for the framework to fill.
             */
            @Override
            public final Object[] newArray(int size) {
                return new Chime[size];
            }
        }
    }

    /**
     * DoorCam holds a DeviceCommonInfo, a CamAttr and seventeen strings, nineteen values in all.
     * Every value is checked non-null in the constructor, and all nineteen take part in equals,
     * hashCode, toString and the parcel in one shared order.
     */
    public static final class DoorCam extends HomeListInfo {
        /**
         * The Parcel machinery finds this field by name when restoring a DoorCam, so it must stay
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<DoorCam> CREATOR = new Creator();

        /**
         * The camera-specific part of the record. It is parceled immediately after deviceInfo
         * through CamAttr's own writeToParcel and CREATOR, and CamAttr's equals and hashCode
         * decide part of DoorCam's.
         */
        public final CamAttr attrs;
        public final DeviceCommonInfo deviceInfo;
        public final String saveDay;
        /**
         * saveToCloud, pushNoti, batteryLevelNum and rssiLevelNum are the only non-final fields in
         * DoorCam, so they are the ones callers can change in place. Each still counts in equals
         * and hashCode, so changing one changes the object's identity in hashed collections.
         */
        public String saveToCloud;
        public final String type;
        public final String rollingDay;
        public final String hasTzInfo;
        public final String reservedFwUp;
        public final String ctlConnStat;
        public final String remainExpireTime;
        public final String trialExpireTime;
        public String pushNoti;
        public final String powerType;
        /**
         * Stored as a String and never parsed here. The constructor's null check and toString
         * label it gmt_offset rather than gmtOffset.
         */
        public final String gmtOffset;
        public final String camFwLatest;
        public final String normalFwUpdate;
        public final String normalFwupVer;
        public String batteryLevelNum;
        public String rssiLevelNum;

        /**
         * Checks all nineteen arguments for null in parameter order before assigning any field, so
         * the first null argument aborts construction with a NullPointerException naming that
         * parameter. Three checks pass the labels gmt_offset, normal_fw_update and normal_fwup_ver
         * instead of the Java parameter names, and those labels are what the exception message
         * shows.
         */
        public DoorCam(DeviceCommonInfo deviceInfo, CamAttr attrs, String saveDay, String saveToCloud, String type, String rollingDay, String hasTzInfo, String reservedFwUp, String ctlConnStat, String remainExpireTime, String trialExpireTime, String pushNoti, String powerType, String gmtOffset, String camFwLatest, String normalFwUpdate, String normalFwupVer, String batteryLevelNum, String rssiLevelNum) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            Intrinsics.checkNotNullParameter(saveDay, "saveDay");
            Intrinsics.checkNotNullParameter(saveToCloud, "saveToCloud");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(rollingDay, "rollingDay");
            Intrinsics.checkNotNullParameter(hasTzInfo, "hasTzInfo");
            Intrinsics.checkNotNullParameter(reservedFwUp, "reservedFwUp");
            Intrinsics.checkNotNullParameter(ctlConnStat, "ctlConnStat");
            Intrinsics.checkNotNullParameter(remainExpireTime, "remainExpireTime");
            Intrinsics.checkNotNullParameter(trialExpireTime, "trialExpireTime");
            Intrinsics.checkNotNullParameter(pushNoti, "pushNoti");
            Intrinsics.checkNotNullParameter(powerType, "powerType");
            Intrinsics.checkNotNullParameter(gmtOffset, "gmt_offset");
            Intrinsics.checkNotNullParameter(camFwLatest, "camFwLatest");
            Intrinsics.checkNotNullParameter(normalFwUpdate, "normal_fw_update");
            Intrinsics.checkNotNullParameter(normalFwupVer, "normal_fwup_ver");
            Intrinsics.checkNotNullParameter(batteryLevelNum, "batteryLevelNum");
            Intrinsics.checkNotNullParameter(rssiLevelNum, "rssiLevelNum");
            // Apart from the first two, every parameter is a String, so two swapped arguments
            // would still compile. Only parameter position ties each parcel slot or caller value
            // to the right field, and the Creator depends on this order.
            this.deviceInfo = deviceInfo;
            this.attrs = attrs;
            this.saveDay = saveDay;
            this.saveToCloud = saveToCloud;
            this.type = type;
            this.rollingDay = rollingDay;
            this.hasTzInfo = hasTzInfo;
            this.reservedFwUp = reservedFwUp;
            this.ctlConnStat = ctlConnStat;
            this.remainExpireTime = remainExpireTime;
            this.trialExpireTime = trialExpireTime;
            this.pushNoti = pushNoti;
            this.powerType = powerType;
            this.gmtOffset = gmtOffset;
            this.camFwLatest = camFwLatest;
            this.normalFwUpdate = normalFwUpdate;
            this.normalFwupVer = normalFwupVer;
            this.batteryLevelNum = batteryLevelNum;
            this.rssiLevelNum = rssiLevelNum;
        }

        /**
         * Returns the held CamAttr reference itself, the same object that equals, hashCode and
         * writeToParcel use.
         */
        public final CamAttr getAttrs() {
            return this.attrs;
        }

        public final DeviceCommonInfo getDeviceInfo() { return this.deviceInfo; }
        /**
         * These getters read the fields directly. Because batteryLevelNum and rssiLevelNum are
         * public and mutable, each getter returns whatever value was last assigned, not
         * necessarily the constructor value.
         */
        public final String getBatteryLevelNum() { return this.batteryLevelNum; }
        public final String getRssiLevelNum() { return this.rssiLevelNum; }

        /**
         * Zero means the DoorCam parcel carries no file descriptors, which is true as long as
         * DeviceCommonInfo and CamAttr write only plain values.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Compares all nineteen fields with Intrinsics.areEqual in declaration order and returns
         * false at the first difference. It accepts only another DoorCam, so a DoorCam2 holding
         * identical values is still unequal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DoorCam)) {
                return false;
            }
            DoorCam doorCam = (DoorCam) obj;
            // deviceInfo and attrs are compared first, delegating to the equals methods of
            // DeviceCommonInfo and CamAttr.
            if (!Intrinsics.areEqual(this.deviceInfo, doorCam.deviceInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attrs, doorCam.attrs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveDay, doorCam.saveDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveToCloud, doorCam.saveToCloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, doorCam.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rollingDay, doorCam.rollingDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasTzInfo, doorCam.hasTzInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reservedFwUp, doorCam.reservedFwUp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ctlConnStat, doorCam.ctlConnStat)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.remainExpireTime, doorCam.remainExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trialExpireTime, doorCam.trialExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushNoti, doorCam.pushNoti)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.powerType, doorCam.powerType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gmtOffset, doorCam.gmtOffset)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.camFwLatest, doorCam.camFwLatest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwUpdate, doorCam.normalFwUpdate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwupVer, doorCam.normalFwupVer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.batteryLevelNum, doorCam.batteryLevelNum)) {
                return false;
            }
            // The last comparison's result is returned directly, so a true result means all
            // nineteen fields matched.
            return Intrinsics.areEqual(this.rssiLevelNum, doorCam.rssiLevelNum);
        }

        /**
         * The seed is (attrs.hashCode() + deviceInfo.hashCode() * 31) * 31. With a deviceInfo hash
         * of 2 and an attrs hash of 5, that is (5 + 62) * 31 = 2077. Sixteen nested
         * DebugLog.hashField calls then take in saveDay through batteryLevelNum, each with 31 as
         * its last argument, and rssiLevelNum.hashCode() is added at the end. These are the same
         * nineteen fields equals compares, so equal DoorCams hash equally.
         */
        @Override
        public final int hashCode() {
            // To read the nesting, start at the innermost call: it is the one whose arguments
            // close on the seed line with saveDay. Each ", field, 31)" that follows closes the
            // next enclosing call, so batteryLevelNum belongs to the outermost call. A new field
            // must be added both here and in equals to keep the hash contract.
            return this.rssiLevelNum.hashCode() + DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    (this.attrs.hashCode() + (this.deviceInfo.hashCode() * 31)) * 31, this.saveDay, 31),
                    this.saveToCloud, 31), this.type, 31), this.rollingDay, 31), this.hasTzInfo, 31),
                    this.reservedFwUp, 31), this.ctlConnStat, 31), this.remainExpireTime, 31),
                    this.trialExpireTime, 31), this.pushNoti, 31), this.powerType, 31), this.gmtOffset, 31),
                    this.camFwLatest, 31), this.normalFwUpdate, 31), this.normalFwupVer, 31),
                    this.batteryLevelNum, 31);
        }

        /**
         * Produces DoorCam(deviceInfo=..., attrs=..., ...) listing all nineteen values in
         * declaration order, with the toString output of deviceInfo and attrs nested inside. The
         * labels gmt_offset, normal_fw_update and normal_fwup_ver differ from the Java field
         * names, so log searches should use those labels.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("DoorCam(deviceInfo=");
            builder.append(this.deviceInfo);
            builder.append(", attrs=");
            builder.append(this.attrs);
            builder.append(", saveDay=");
            builder.append(this.saveDay);
            builder.append(", saveToCloud=");
            builder.append(this.saveToCloud);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", rollingDay=");
            builder.append(this.rollingDay);
            builder.append(", hasTzInfo=");
            builder.append(this.hasTzInfo);
            builder.append(", reservedFwUp=");
            builder.append(this.reservedFwUp);
            builder.append(", ctlConnStat=");
            builder.append(this.ctlConnStat);
            builder.append(", remainExpireTime=");
            builder.append(this.remainExpireTime);
            builder.append(", trialExpireTime=");
            builder.append(this.trialExpireTime);
            builder.append(", pushNoti=");
            builder.append(this.pushNoti);
            builder.append(", powerType=");
            builder.append(this.powerType);
            builder.append(", gmt_offset=");
            builder.append(this.gmtOffset);
            builder.append(", camFwLatest=");
            builder.append(this.camFwLatest);
            builder.append(", normal_fw_update=");
            builder.append(this.normalFwUpdate);
            builder.append(", normal_fwup_ver=");
            builder.append(this.normalFwupVer);
            builder.append(", batteryLevelNum=");
            builder.append(this.batteryLevelNum);
            builder.append(", rssiLevelNum=");
            return DebugLog.finish(builder, this.rssiLevelNum, ")");
        }

        /**
         * Writes deviceInfo, then attrs, then the seventeen strings from saveDay to rssiLevelNum.
         * The Creator reads two nested objects and then seventeen strings in exactly this
         * sequence.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // The two nested objects write themselves inline with the same flags. Their own
            // creators must consume exactly what they wrote, or every string after them is read
            // from the wrong position.
            this.deviceInfo.writeToParcel(parcel, flags);
            this.attrs.writeToParcel(parcel, flags);
            parcel.writeString(this.saveDay);
            parcel.writeString(this.saveToCloud);
            parcel.writeString(this.type);
            parcel.writeString(this.rollingDay);
            parcel.writeString(this.hasTzInfo);
            parcel.writeString(this.reservedFwUp);
            parcel.writeString(this.ctlConnStat);
            parcel.writeString(this.remainExpireTime);
            parcel.writeString(this.trialExpireTime);
            parcel.writeString(this.pushNoti);
            parcel.writeString(this.powerType);
            parcel.writeString(this.gmtOffset);
            parcel.writeString(this.camFwLatest);
            parcel.writeString(this.normalFwUpdate);
            parcel.writeString(this.normalFwupVer);
            parcel.writeString(this.batteryLevelNum);
            parcel.writeString(this.rssiLevelNum);
        }

        /**
         * A raw Parcelable.Creator whose createFromParcel rebuilds a DoorCam by calling the public
         * constructor, so the constructor's null checks also guard parcel input.
         */
        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads DeviceCommonInfo, then CamAttr, then seventeen strings: four per line for
                // four lines plus one. This relies on left-to-right argument evaluation. The count
                // must equal what writeToParcel wrote, and a null string makes the constructor
                // throw a NullPointerException.
                return new DoorCam(DeviceCommonInfo.CREATOR.createFromParcel(parcel), CamAttr.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString());
            }

            /**
             * Allocates an empty DoorCam array of the requested length for the framework to fill
             * when a typed array is unparceled.
             */
            @Override
            public final Object[] newArray(int size) {
                return new DoorCam[size];
            }
        }
    }

    /**
     * Has the same nineteen values in the same order as DoorCam, but attrs is a Cam2Attr and
     * camFwLatest, normalFwUpdate and normalFwupVer are not final. A DoorCam2 never equals a
     * DoorCam, because each equals checks its own class.
     */
    public static final class DoorCam2 extends HomeListInfo {
        /**
         * Must stay a public static field named CREATOR, since the Parcel machinery looks it up by
         * that name on DoorCam2 when restoring one.
         */
        public static final Parcelable.Creator<DoorCam2> CREATOR = new Creator();

        /**
         * Parceled directly after deviceInfo using Cam2Attr's own writeToParcel and CREATOR.
         * Cam2Attr's equals and hashCode feed into DoorCam2's.
         */
        public final Cam2Attr attrs;
        public final DeviceCommonInfo deviceInfo;
        public final String saveDay;
        /**
         * DoorCam2 has seven mutable fields: saveToCloud, pushNoti, camFwLatest, normalFwUpdate,
         * normalFwupVer, batteryLevelNum and rssiLevelNum. Changing any of them after the object
         * is stored as a hash key changes its hashCode.
         */
        public String saveToCloud;
        public final String type;
        public final String rollingDay;
        public final String hasTzInfo;
        public final String reservedFwUp;
        public final String ctlConnStat;
        public final String remainExpireTime;
        public final String trialExpireTime;
        public String pushNoti;
        public final String powerType;
        public final String gmtOffset;
        public String camFwLatest;
        public String normalFwUpdate;
        public String normalFwupVer;
        public String batteryLevelNum;
        public String rssiLevelNum;

        /**
         * Takes its parameters in the same order as DoorCam's constructor, apart from the attrs
         * type. The nineteen checks run before any assignment and throw a NullPointerException
         * naming the first null argument, using the labels gmt_offset, normal_fw_update and
         * normal_fwup_ver where noted.
         */
        public DoorCam2(DeviceCommonInfo deviceInfo, Cam2Attr attrs, String saveDay, String saveToCloud, String type, String rollingDay, String hasTzInfo, String reservedFwUp, String ctlConnStat, String remainExpireTime, String trialExpireTime, String pushNoti, String powerType, String gmtOffset, String camFwLatest, String normalFwUpdate, String normalFwupVer, String batteryLevelNum, String rssiLevelNum) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            Intrinsics.checkNotNullParameter(saveDay, "saveDay");
            Intrinsics.checkNotNullParameter(saveToCloud, "saveToCloud");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(rollingDay, "rollingDay");
            Intrinsics.checkNotNullParameter(hasTzInfo, "hasTzInfo");
            Intrinsics.checkNotNullParameter(reservedFwUp, "reservedFwUp");
            Intrinsics.checkNotNullParameter(ctlConnStat, "ctlConnStat");
            Intrinsics.checkNotNullParameter(remainExpireTime, "remainExpireTime");
            Intrinsics.checkNotNullParameter(trialExpireTime, "trialExpireTime");
            Intrinsics.checkNotNullParameter(pushNoti, "pushNoti");
            Intrinsics.checkNotNullParameter(powerType, "powerType");
            Intrinsics.checkNotNullParameter(gmtOffset, "gmt_offset");
            Intrinsics.checkNotNullParameter(camFwLatest, "camFwLatest");
            Intrinsics.checkNotNullParameter(normalFwUpdate, "normal_fw_update");
            Intrinsics.checkNotNullParameter(normalFwupVer, "normal_fwup_ver");
            Intrinsics.checkNotNullParameter(batteryLevelNum, "batteryLevelNum");
            Intrinsics.checkNotNullParameter(rssiLevelNum, "rssiLevelNum");
            // The assignments follow parameter order, which the Creator mirrors when it passes
            // values read from the parcel.
            this.deviceInfo = deviceInfo;
            this.attrs = attrs;
            this.saveDay = saveDay;
            this.saveToCloud = saveToCloud;
            this.type = type;
            this.rollingDay = rollingDay;
            this.hasTzInfo = hasTzInfo;
            this.reservedFwUp = reservedFwUp;
            this.ctlConnStat = ctlConnStat;
            this.remainExpireTime = remainExpireTime;
            this.trialExpireTime = trialExpireTime;
            this.pushNoti = pushNoti;
            this.powerType = powerType;
            this.gmtOffset = gmtOffset;
            this.camFwLatest = camFwLatest;
            this.normalFwUpdate = normalFwUpdate;
            this.normalFwupVer = normalFwupVer;
            this.batteryLevelNum = batteryLevelNum;
            this.rssiLevelNum = rssiLevelNum;
        }

        /**
         * Returns the held Cam2Attr reference itself rather than a new object.
         */
        public final Cam2Attr getAttrs() {
            return this.attrs;
        }

        /**
         * Plain field reads. batteryLevelNum and rssiLevelNum can also be read or replaced
         * directly as public fields.
         */
        public final DeviceCommonInfo getDeviceInfo() { return this.deviceInfo; }
        public final String getBatteryLevelNum() { return this.batteryLevelNum; }
        public final String getRssiLevelNum() { return this.rssiLevelNum; }

        /**
         * Zero means no file descriptors or other special objects are flagged in a DoorCam2
         * parcel.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Returns true only when every one of the nineteen fields matches by Intrinsics.areEqual.
         * It checks deviceInfo and attrs first and stops at the first difference.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Excludes DoorCam and DoorCam3 even though the three share most fields, since each of
            // them extends HomeListInfo directly and none extends another.
            if (!(obj instanceof DoorCam2)) {
                return false;
            }
            DoorCam2 doorCam2 = (DoorCam2) obj;
            if (!Intrinsics.areEqual(this.deviceInfo, doorCam2.deviceInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attrs, doorCam2.attrs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveDay, doorCam2.saveDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveToCloud, doorCam2.saveToCloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, doorCam2.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rollingDay, doorCam2.rollingDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasTzInfo, doorCam2.hasTzInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reservedFwUp, doorCam2.reservedFwUp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ctlConnStat, doorCam2.ctlConnStat)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.remainExpireTime, doorCam2.remainExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trialExpireTime, doorCam2.trialExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushNoti, doorCam2.pushNoti)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.powerType, doorCam2.powerType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gmtOffset, doorCam2.gmtOffset)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.camFwLatest, doorCam2.camFwLatest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwUpdate, doorCam2.normalFwUpdate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwupVer, doorCam2.normalFwupVer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.batteryLevelNum, doorCam2.batteryLevelNum)) {
                return false;
            }
            // Reaching this final comparison means the first eighteen fields already matched.
            return Intrinsics.areEqual(this.rssiLevelNum, doorCam2.rssiLevelNum);
        }

        /**
         * Same scheme as DoorCam: a seed from attrs and deviceInfo, sixteen DebugLog.hashField
         * calls for saveDay through batteryLevelNum, then rssiLevelNum.hashCode() added. With a
         * deviceInfo hash of 1 and an attrs hash of 0, the seed is (0 + 31) * 31 = 961. The method
         * needs deviceInfo, attrs and rssiLevelNum to be non-null when it runs.
         */
        @Override
        public final int hashCode() {
            return this.rssiLevelNum.hashCode() + DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    (this.attrs.hashCode() + (this.deviceInfo.hashCode() * 31)) * 31, this.saveDay, 31),
                    this.saveToCloud, 31), this.type, 31), this.rollingDay, 31), this.hasTzInfo, 31),
                    this.reservedFwUp, 31), this.ctlConnStat, 31), this.remainExpireTime, 31),
                    this.trialExpireTime, 31), this.pushNoti, 31), this.powerType, 31), this.gmtOffset, 31),
                    this.camFwLatest, 31), this.normalFwUpdate, 31), this.normalFwupVer, 31),
                    this.batteryLevelNum, 31);
        }

        /**
         * Lists the nineteen values in declaration order under the label DoorCam2, nesting the
         * output of DeviceCommonInfo.toString and Cam2Attr.toString. DebugLog.finish closes the
         * text after rssiLevelNum.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("DoorCam2(deviceInfo=");
            builder.append(this.deviceInfo);
            builder.append(", attrs=");
            builder.append(this.attrs);
            builder.append(", saveDay=");
            builder.append(this.saveDay);
            builder.append(", saveToCloud=");
            builder.append(this.saveToCloud);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", rollingDay=");
            builder.append(this.rollingDay);
            builder.append(", hasTzInfo=");
            builder.append(this.hasTzInfo);
            builder.append(", reservedFwUp=");
            builder.append(this.reservedFwUp);
            builder.append(", ctlConnStat=");
            builder.append(this.ctlConnStat);
            builder.append(", remainExpireTime=");
            builder.append(this.remainExpireTime);
            builder.append(", trialExpireTime=");
            builder.append(this.trialExpireTime);
            builder.append(", pushNoti=");
            builder.append(this.pushNoti);
            builder.append(", powerType=");
            builder.append(this.powerType);
            builder.append(", gmt_offset=");
            builder.append(this.gmtOffset);
            builder.append(", camFwLatest=");
            builder.append(this.camFwLatest);
            builder.append(", normal_fw_update=");
            builder.append(this.normalFwUpdate);
            builder.append(", normal_fwup_ver=");
            builder.append(this.normalFwupVer);
            builder.append(", batteryLevelNum=");
            builder.append(this.batteryLevelNum);
            builder.append(", rssiLevelNum=");
            return DebugLog.finish(builder, this.rssiLevelNum, ")");
        }

        /**
         * Writes deviceInfo and attrs as nested blocks, then seventeen strings, in the order the
         * Creator reads them back.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            this.deviceInfo.writeToParcel(parcel, flags);
            // Cam2Attr writes its own block here. Its creator must read exactly that block back,
            // or saveDay and every later string would be taken from the wrong position.
            this.attrs.writeToParcel(parcel, flags);
            parcel.writeString(this.saveDay);
            parcel.writeString(this.saveToCloud);
            parcel.writeString(this.type);
            parcel.writeString(this.rollingDay);
            parcel.writeString(this.hasTzInfo);
            parcel.writeString(this.reservedFwUp);
            parcel.writeString(this.ctlConnStat);
            parcel.writeString(this.remainExpireTime);
            parcel.writeString(this.trialExpireTime);
            parcel.writeString(this.pushNoti);
            parcel.writeString(this.powerType);
            parcel.writeString(this.gmtOffset);
            parcel.writeString(this.camFwLatest);
            parcel.writeString(this.normalFwUpdate);
            parcel.writeString(this.normalFwupVer);
            parcel.writeString(this.batteryLevelNum);
            parcel.writeString(this.rssiLevelNum);
        }

        /**
         * Raw Parcelable.Creator for DoorCam2. It goes through the public constructor, so parcel
         * data receives the same null checks as direct construction.
         */
        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes DeviceCommonInfo, then Cam2Attr, then seventeen strings, in argument
                // order. A readString result of null for any slot ends in a NullPointerException
                // from the constructor.
                return new DoorCam2(DeviceCommonInfo.CREATOR.createFromParcel(parcel), Cam2Attr.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString());
            }

            /**
             * Allocates a DoorCam2 array of the requested size, with all slots null, for the
             * framework to fill.
             */
            @Override
            public final Object[] newArray(int size) {
                return new DoorCam2[size];
            }
        }
    }

    /**
     * DoorCam3 holds twenty values: the DoorCam2 set with a Cam3Attr, plus sku, which sits between
     * gmtOffset and camFwLatest in the constructor, equals, hashCode, toString and the parcel. It
     * is the only subclass with a getSku accessor.
     */
    public static final class DoorCam3 extends HomeListInfo {
        /**
         * Looked up by name when a DoorCam3 is read from a Parcel, so it must remain a public
         * static field named CREATOR.
         */
        public static final Parcelable.Creator<DoorCam3> CREATOR = new Creator();

        /**
         * Parceled right after deviceInfo using Cam3Attr's own writeToParcel and CREATOR. It is
         * compared second in equals.
         */
        public final Cam3Attr attrs;
        public final DeviceCommonInfo deviceInfo;
        public final String saveDay;
        public String saveToCloud;
        public final String type;
        public final String rollingDay;
        public final String hasTzInfo;
        public final String reservedFwUp;
        public final String ctlConnStat;
        public final String remainExpireTime;
        public final String trialExpireTime;
        public String pushNoti;
        public final String powerType;
        public final String gmtOffset;
        /**
         * Final and non-null. It is the fifteenth constructor parameter and the thirteenth string
         * in the parcel, directly after gmtOffset, so its position must stay the same in
         * writeToParcel and the Creator.
         */
        public final String sku;
        public String camFwLatest;
        public String normalFwUpdate;
        public String normalFwupVer;
        public String batteryLevelNum;
        public String rssiLevelNum;

        /**
         * Runs twenty null checks in parameter order before assigning anything, so a DoorCam3
         * built here has no null field. The Creator relies on these checks to reject a parcel that
         * yields null.
         */
        public DoorCam3(DeviceCommonInfo deviceInfo, Cam3Attr attrs, String saveDay, String saveToCloud, String type, String rollingDay, String hasTzInfo, String reservedFwUp, String ctlConnStat, String remainExpireTime, String trialExpireTime, String pushNoti, String powerType, String gmtOffset, String sku, String camFwLatest, String normalFwUpdate, String normalFwupVer, String batteryLevelNum, String rssiLevelNum) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            Intrinsics.checkNotNullParameter(saveDay, "saveDay");
            Intrinsics.checkNotNullParameter(saveToCloud, "saveToCloud");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(rollingDay, "rollingDay");
            Intrinsics.checkNotNullParameter(hasTzInfo, "hasTzInfo");
            Intrinsics.checkNotNullParameter(reservedFwUp, "reservedFwUp");
            Intrinsics.checkNotNullParameter(ctlConnStat, "ctlConnStat");
            Intrinsics.checkNotNullParameter(remainExpireTime, "remainExpireTime");
            Intrinsics.checkNotNullParameter(trialExpireTime, "trialExpireTime");
            Intrinsics.checkNotNullParameter(pushNoti, "pushNoti");
            Intrinsics.checkNotNullParameter(powerType, "powerType");
            Intrinsics.checkNotNullParameter(gmtOffset, "gmt_offset");
            // If sku is null, the NullPointerException message names SKU, not sku.
            Intrinsics.checkNotNullParameter(sku, "SKU");
            Intrinsics.checkNotNullParameter(camFwLatest, "camFwLatest");
            Intrinsics.checkNotNullParameter(normalFwUpdate, "normal_fw_update");
            Intrinsics.checkNotNullParameter(normalFwupVer, "normal_fwup_ver");
            Intrinsics.checkNotNullParameter(batteryLevelNum, "batteryLevelNum");
            Intrinsics.checkNotNullParameter(rssiLevelNum, "rssiLevelNum");
            // Assignment order mirrors parameter order. Because eighteen of the parameters are
            // Strings, any caller that swaps two of them still compiles and silently stores values
            // in the wrong fields.
            this.deviceInfo = deviceInfo;
            this.attrs = attrs;
            this.saveDay = saveDay;
            this.saveToCloud = saveToCloud;
            this.type = type;
            this.rollingDay = rollingDay;
            this.hasTzInfo = hasTzInfo;
            this.reservedFwUp = reservedFwUp;
            this.ctlConnStat = ctlConnStat;
            this.remainExpireTime = remainExpireTime;
            this.trialExpireTime = trialExpireTime;
            this.pushNoti = pushNoti;
            this.powerType = powerType;
            this.gmtOffset = gmtOffset;
            this.sku = sku;
            this.camFwLatest = camFwLatest;
            this.normalFwUpdate = normalFwUpdate;
            this.normalFwupVer = normalFwupVer;
            this.batteryLevelNum = batteryLevelNum;
            this.rssiLevelNum = rssiLevelNum;
        }

        /**
         * Returns the held Cam3Attr reference itself.
         */
        public final Cam3Attr getAttrs() {
            return this.attrs;
        }

        public final DeviceCommonInfo getDeviceInfo() { return this.deviceInfo; }
        public final String getBatteryLevelNum() { return this.batteryLevelNum; }
        public final String getRssiLevelNum() { return this.rssiLevelNum; }
        /**
         * The only sku accessor. The field is final, so this value cannot change after
         * construction.
         */
        public final String getSku() { return this.sku; }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Compares all twenty fields with Intrinsics.areEqual and returns false at the first
         * difference. Only another DoorCam3 can be equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DoorCam3)) {
                return false;
            }
            DoorCam3 doorCam3 = (DoorCam3) obj;
            if (!Intrinsics.areEqual(this.deviceInfo, doorCam3.deviceInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attrs, doorCam3.attrs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveDay, doorCam3.saveDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveToCloud, doorCam3.saveToCloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, doorCam3.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rollingDay, doorCam3.rollingDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasTzInfo, doorCam3.hasTzInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reservedFwUp, doorCam3.reservedFwUp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ctlConnStat, doorCam3.ctlConnStat)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.remainExpireTime, doorCam3.remainExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trialExpireTime, doorCam3.trialExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushNoti, doorCam3.pushNoti)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.powerType, doorCam3.powerType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gmtOffset, doorCam3.gmtOffset)) {
                return false;
            }
            // sku is compared between gmtOffset and camFwLatest. Equality does not depend on the
            // order, but hashCode must include exactly this same field set.
            if (!Intrinsics.areEqual(this.sku, doorCam3.sku)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.camFwLatest, doorCam3.camFwLatest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwUpdate, doorCam3.normalFwUpdate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwupVer, doorCam3.normalFwupVer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.batteryLevelNum, doorCam3.batteryLevelNum)) {
                return false;
            }
            return Intrinsics.areEqual(this.rssiLevelNum, doorCam3.rssiLevelNum);
        }

        /**
         * Seventeen nested DebugLog.hashField calls take in saveDay through batteryLevelNum, with
         * sku between gmtOffset and camFwLatest, and rssiLevelNum.hashCode() is added last. With a
         * deviceInfo hash of 4 and an attrs hash of 7, the seed is (7 + 124) * 31 = 131 * 31 =
         * 4061. The int arithmetic wraps silently on overflow.
         */
        @Override
        public final int hashCode() {
            // There is one more opening DebugLog.hashField( here than in DoorCam2, matching the
            // extra ", this.sku, 31)" closing. The number of opening calls must always equal the
            // number of field closings below, or the expression does not compile.
            return this.rssiLevelNum.hashCode() + DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(
                    (this.attrs.hashCode() + (this.deviceInfo.hashCode() * 31)) * 31, this.saveDay, 31),
                    this.saveToCloud, 31), this.type, 31), this.rollingDay, 31), this.hasTzInfo, 31),
                    this.reservedFwUp, 31), this.ctlConnStat, 31), this.remainExpireTime, 31),
                    this.trialExpireTime, 31), this.pushNoti, 31), this.powerType, 31), this.gmtOffset, 31),
                    this.sku, 31), this.camFwLatest, 31), this.normalFwUpdate, 31), this.normalFwupVer, 31),
                    this.batteryLevelNum, 31);
        }

        /**
         * Adds SKU= between gmt_offset and camFwLatest. Otherwise the layout is the same as
         * DoorCam2's, under the DoorCam3 label.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("DoorCam3(deviceInfo=");
            builder.append(this.deviceInfo);
            builder.append(", attrs=");
            builder.append(this.attrs);
            builder.append(", saveDay=");
            builder.append(this.saveDay);
            builder.append(", saveToCloud=");
            builder.append(this.saveToCloud);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", rollingDay=");
            builder.append(this.rollingDay);
            builder.append(", hasTzInfo=");
            builder.append(this.hasTzInfo);
            builder.append(", reservedFwUp=");
            builder.append(this.reservedFwUp);
            builder.append(", ctlConnStat=");
            builder.append(this.ctlConnStat);
            builder.append(", remainExpireTime=");
            builder.append(this.remainExpireTime);
            builder.append(", trialExpireTime=");
            builder.append(this.trialExpireTime);
            builder.append(", pushNoti=");
            builder.append(this.pushNoti);
            builder.append(", powerType=");
            builder.append(this.powerType);
            builder.append(", gmt_offset=");
            builder.append(this.gmtOffset);
            builder.append(", SKU=");
            builder.append(this.sku);
            builder.append(", camFwLatest=");
            builder.append(this.camFwLatest);
            builder.append(", normal_fw_update=");
            builder.append(this.normalFwUpdate);
            builder.append(", normal_fwup_ver=");
            builder.append(this.normalFwupVer);
            builder.append(", batteryLevelNum=");
            builder.append(this.batteryLevelNum);
            builder.append(", rssiLevelNum=");
            return DebugLog.finish(builder, this.rssiLevelNum, ")");
        }

        /**
         * Writes deviceInfo, attrs and then eighteen strings, with sku as the thirteenth string,
         * directly after gmtOffset.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            this.deviceInfo.writeToParcel(parcel, flags);
            this.attrs.writeToParcel(parcel, flags);
            parcel.writeString(this.saveDay);
            parcel.writeString(this.saveToCloud);
            parcel.writeString(this.type);
            parcel.writeString(this.rollingDay);
            parcel.writeString(this.hasTzInfo);
            parcel.writeString(this.reservedFwUp);
            parcel.writeString(this.ctlConnStat);
            parcel.writeString(this.remainExpireTime);
            parcel.writeString(this.trialExpireTime);
            parcel.writeString(this.pushNoti);
            parcel.writeString(this.powerType);
            parcel.writeString(this.gmtOffset);
            // Moving this write without moving the matching read in the Creator would shift
            // camFwLatest and every later string by one slot.
            parcel.writeString(this.sku);
            parcel.writeString(this.camFwLatest);
            parcel.writeString(this.normalFwUpdate);
            parcel.writeString(this.normalFwupVer);
            parcel.writeString(this.batteryLevelNum);
            parcel.writeString(this.rssiLevelNum);
        }

        /**
         * Raw Parcelable.Creator for DoorCam3. It reconstructs the object through the public
         * constructor, so null strings are rejected there.
         */
        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes DeviceCommonInfo, Cam3Attr and eighteen strings (four lines of four
                // plus two), evaluated left to right. This must match the twenty-value write
                // sequence in writeToParcel.
                return new DoorCam3(DeviceCommonInfo.CREATOR.createFromParcel(parcel), Cam3Attr.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString());
            }

            /**
             * Allocates a DoorCam3 array of the requested length with every element null.
             */
            @Override
            public final Object[] newArray(int size) {
                return new DoorCam3[size];
            }
        }
    }

    /**
     * RemoBell has the same nineteen-value layout as DoorCam, with a BellAttr. As in DoorCam, only
     * saveToCloud, pushNoti, batteryLevelNum and rssiLevelNum are non-final. It offers accessors
     * only for attrs and deviceInfo, so battery and rssi values are read as public fields.
     */
    public static final class RemoBell extends HomeListInfo {
        /**
         * Must stay a public static field named CREATOR, since it is looked up by name when a
         * RemoBell is unparceled.
         */
        public static final Parcelable.Creator<RemoBell> CREATOR = new Creator();

        /**
         * Parceled immediately after deviceInfo through BellAttr's own writeToParcel and CREATOR.
         * BellAttr's equals and hashCode contribute to RemoBell's.
         */
        public final BellAttr attrs;
        public final DeviceCommonInfo deviceInfo;
        public final String saveDay;
        public String saveToCloud;
        public final String type;
        public final String rollingDay;
        public final String hasTzInfo;
        public final String reservedFwUp;
        public final String ctlConnStat;
        public final String remainExpireTime;
        public final String trialExpireTime;
        public String pushNoti;
        public final String powerType;
        public final String gmtOffset;
        public final String camFwLatest;
        public final String normalFwUpdate;
        public final String normalFwupVer;
        /**
         * These two public, mutable fields are the last values written to the parcel, and they
         * take part in equals and hashCode like every other field.
         */
        public String batteryLevelNum;
        public String rssiLevelNum;

        /**
         * Checks the nineteen arguments for null in parameter order and throws a
         * NullPointerException at the first null, before any field is set. Three of the labels use
         * underscores, and those labels appear in the exception message.
         */
        public RemoBell(DeviceCommonInfo deviceInfo, BellAttr attrs, String saveDay, String saveToCloud, String type, String rollingDay, String hasTzInfo, String reservedFwUp, String ctlConnStat, String remainExpireTime, String trialExpireTime, String pushNoti, String powerType, String gmtOffset, String camFwLatest, String normalFwUpdate, String normalFwupVer, String batteryLevelNum, String rssiLevelNum) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            Intrinsics.checkNotNullParameter(saveDay, "saveDay");
            Intrinsics.checkNotNullParameter(saveToCloud, "saveToCloud");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(rollingDay, "rollingDay");
            Intrinsics.checkNotNullParameter(hasTzInfo, "hasTzInfo");
            Intrinsics.checkNotNullParameter(reservedFwUp, "reservedFwUp");
            Intrinsics.checkNotNullParameter(ctlConnStat, "ctlConnStat");
            Intrinsics.checkNotNullParameter(remainExpireTime, "remainExpireTime");
            Intrinsics.checkNotNullParameter(trialExpireTime, "trialExpireTime");
            Intrinsics.checkNotNullParameter(pushNoti, "pushNoti");
            Intrinsics.checkNotNullParameter(powerType, "powerType");
            Intrinsics.checkNotNullParameter(gmtOffset, "gmt_offset");
            Intrinsics.checkNotNullParameter(camFwLatest, "camFwLatest");
            Intrinsics.checkNotNullParameter(normalFwUpdate, "normal_fw_update");
            Intrinsics.checkNotNullParameter(normalFwupVer, "normal_fwup_ver");
            Intrinsics.checkNotNullParameter(batteryLevelNum, "batteryLevelNum");
            Intrinsics.checkNotNullParameter(rssiLevelNum, "rssiLevelNum");
            // Assignments follow parameter order, which the Creator reproduces from the parcel.
            // Since all values after attrs are Strings, swapping two of them would compile without
            // complaint.
            this.deviceInfo = deviceInfo;
            this.attrs = attrs;
            this.saveDay = saveDay;
            this.saveToCloud = saveToCloud;
            this.type = type;
            this.rollingDay = rollingDay;
            this.hasTzInfo = hasTzInfo;
            this.reservedFwUp = reservedFwUp;
            this.ctlConnStat = ctlConnStat;
            this.remainExpireTime = remainExpireTime;
            this.trialExpireTime = trialExpireTime;
            this.pushNoti = pushNoti;
            this.powerType = powerType;
            this.gmtOffset = gmtOffset;
            this.camFwLatest = camFwLatest;
            this.normalFwUpdate = normalFwUpdate;
            this.normalFwupVer = normalFwupVer;
            this.batteryLevelNum = batteryLevelNum;
            this.rssiLevelNum = rssiLevelNum;
        }

        /**
         * Returns the held BellAttr reference itself.
         */
        public final BellAttr getAttrs() {
            return this.attrs;
        }

        public final DeviceCommonInfo getDeviceInfo() { return this.deviceInfo; }

        /**
         * Zero flags no file descriptors or other special objects in a RemoBell parcel.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Equal only when all nineteen fields match by Intrinsics.areEqual, checked in declaration
         * order with an early false at the first difference.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another RemoBell passes. RemoBellS and RemoBellW are separate final classes, so
            // they never compare equal to a RemoBell.
            if (!(obj instanceof RemoBell)) {
                return false;
            }
            RemoBell remoBell = (RemoBell) obj;
            if (!Intrinsics.areEqual(this.deviceInfo, remoBell.deviceInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attrs, remoBell.attrs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveDay, remoBell.saveDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveToCloud, remoBell.saveToCloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, remoBell.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rollingDay, remoBell.rollingDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasTzInfo, remoBell.hasTzInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reservedFwUp, remoBell.reservedFwUp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ctlConnStat, remoBell.ctlConnStat)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.remainExpireTime, remoBell.remainExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trialExpireTime, remoBell.trialExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushNoti, remoBell.pushNoti)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.powerType, remoBell.powerType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gmtOffset, remoBell.gmtOffset)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.camFwLatest, remoBell.camFwLatest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwUpdate, remoBell.normalFwUpdate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwupVer, remoBell.normalFwupVer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.batteryLevelNum, remoBell.batteryLevelNum)) {
                return false;
            }
            return Intrinsics.areEqual(this.rssiLevelNum, remoBell.rssiLevelNum);
        }

        /**
         * Same nineteen-field scheme as DoorCam. With a deviceInfo hash of 10 and an attrs hash of
         * 1, the seed is (1 + 310) * 31 = 311 * 31 = 9641, which then passes through sixteen
         * DebugLog.hashField calls before rssiLevelNum.hashCode() is added. deviceInfo, attrs and
         * rssiLevelNum must be non-null, or this throws.
         */
        @Override
        public final int hashCode() {
            return this.rssiLevelNum.hashCode() + DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    (this.attrs.hashCode() + (this.deviceInfo.hashCode() * 31)) * 31, this.saveDay, 31),
                    this.saveToCloud, 31), this.type, 31), this.rollingDay, 31), this.hasTzInfo, 31),
                    this.reservedFwUp, 31), this.ctlConnStat, 31), this.remainExpireTime, 31),
                    this.trialExpireTime, 31), this.pushNoti, 31), this.powerType, 31), this.gmtOffset, 31),
                    this.camFwLatest, 31), this.normalFwUpdate, 31), this.normalFwupVer, 31),
                    this.batteryLevelNum, 31);
        }

        /**
         * Lists all nineteen values under the RemoBell label in declaration order, using the
         * underscore labels for gmtOffset, normalFwUpdate and normalFwupVer.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("RemoBell(deviceInfo=");
            builder.append(this.deviceInfo);
            builder.append(", attrs=");
            builder.append(this.attrs);
            builder.append(", saveDay=");
            builder.append(this.saveDay);
            builder.append(", saveToCloud=");
            builder.append(this.saveToCloud);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", rollingDay=");
            builder.append(this.rollingDay);
            builder.append(", hasTzInfo=");
            builder.append(this.hasTzInfo);
            builder.append(", reservedFwUp=");
            builder.append(this.reservedFwUp);
            builder.append(", ctlConnStat=");
            builder.append(this.ctlConnStat);
            builder.append(", remainExpireTime=");
            builder.append(this.remainExpireTime);
            builder.append(", trialExpireTime=");
            builder.append(this.trialExpireTime);
            builder.append(", pushNoti=");
            builder.append(this.pushNoti);
            builder.append(", powerType=");
            builder.append(this.powerType);
            builder.append(", gmt_offset=");
            builder.append(this.gmtOffset);
            builder.append(", camFwLatest=");
            builder.append(this.camFwLatest);
            builder.append(", normal_fw_update=");
            builder.append(this.normalFwUpdate);
            builder.append(", normal_fwup_ver=");
            builder.append(this.normalFwupVer);
            builder.append(", batteryLevelNum=");
            builder.append(this.batteryLevelNum);
            builder.append(", rssiLevelNum=");
            return DebugLog.finish(builder, this.rssiLevelNum, ")");
        }

        /**
         * Writes two nested blocks and then seventeen strings, ending with batteryLevelNum and
         * rssiLevelNum, in the order the Creator expects.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            this.deviceInfo.writeToParcel(parcel, flags);
            // BellAttr writes its own block in place. Its creator must read exactly what it wrote,
            // or every later string is misaligned.
            this.attrs.writeToParcel(parcel, flags);
            parcel.writeString(this.saveDay);
            parcel.writeString(this.saveToCloud);
            parcel.writeString(this.type);
            parcel.writeString(this.rollingDay);
            parcel.writeString(this.hasTzInfo);
            parcel.writeString(this.reservedFwUp);
            parcel.writeString(this.ctlConnStat);
            parcel.writeString(this.remainExpireTime);
            parcel.writeString(this.trialExpireTime);
            parcel.writeString(this.pushNoti);
            parcel.writeString(this.powerType);
            parcel.writeString(this.gmtOffset);
            parcel.writeString(this.camFwLatest);
            parcel.writeString(this.normalFwUpdate);
            parcel.writeString(this.normalFwupVer);
            parcel.writeString(this.batteryLevelNum);
            parcel.writeString(this.rssiLevelNum);
        }

        /**
         * Raw Parcelable.Creator for RemoBell. It rebuilds through the constructor, so parcel
         * input gets the same null checks as direct construction.
         */
        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads DeviceCommonInfo, BellAttr and then seventeen strings, in left-to-right
                // argument order. The count matches writeToParcel exactly, and a null string fails
                // the constructor check.
                return new RemoBell(DeviceCommonInfo.CREATOR.createFromParcel(parcel), BellAttr.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString());
            }

            /**
             * Allocates a RemoBell array of the requested size, with null slots for the framework
             * to fill.
             */
            @Override
            public final Object[] newArray(int size) {
                return new RemoBell[size];
            }
        }
    }

    /**
     * RemoBellS holds eighteen values: the RemoBell set with a BellSAttr and no batteryLevelNum.
     * Its hashCode therefore uses fifteen DebugLog.hashField calls and its parcel carries sixteen
     * strings. Only saveToCloud, pushNoti and rssiLevelNum are non-final.
     */
    public static final class RemoBellS extends HomeListInfo {
        /**
         * Looked up by name when a RemoBellS is read from a Parcel, so it must remain a public
         * static field named CREATOR.
         */
        public static final Parcelable.Creator<RemoBellS> CREATOR = new Creator();

        /**
         * Parceled directly after deviceInfo through BellSAttr's own writeToParcel and CREATOR,
         * and compared second in equals.
         */
        public final BellSAttr attrs;
        public final DeviceCommonInfo deviceInfo;
        public final String saveDay;
        public String saveToCloud;
        public final String type;
        public final String rollingDay;
        public final String hasTzInfo;
        public final String reservedFwUp;
        public final String ctlConnStat;
        public final String remainExpireTime;
        public final String trialExpireTime;
        public String pushNoti;
        public final String powerType;
        public final String gmtOffset;
        public final String camFwLatest;
        public final String normalFwUpdate;
        public final String normalFwupVer;
        /**
         * The last field in every per-field method of this class. With no batteryLevelNum, it
         * follows normalFwupVer directly in the parcel and in toString.
         */
        public String rssiLevelNum;

        /**
         * Eighteen null checks run in parameter order before any assignment. A null argument
         * throws a NullPointerException naming the parameter, or its underscore label for the
         * three fields that use one.
         */
        public RemoBellS(DeviceCommonInfo deviceInfo, BellSAttr attrs, String saveDay, String saveToCloud, String type, String rollingDay, String hasTzInfo, String reservedFwUp, String ctlConnStat, String remainExpireTime, String trialExpireTime, String pushNoti, String powerType, String gmtOffset, String camFwLatest, String normalFwUpdate, String normalFwupVer, String rssiLevelNum) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            Intrinsics.checkNotNullParameter(saveDay, "saveDay");
            Intrinsics.checkNotNullParameter(saveToCloud, "saveToCloud");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(rollingDay, "rollingDay");
            Intrinsics.checkNotNullParameter(hasTzInfo, "hasTzInfo");
            Intrinsics.checkNotNullParameter(reservedFwUp, "reservedFwUp");
            Intrinsics.checkNotNullParameter(ctlConnStat, "ctlConnStat");
            Intrinsics.checkNotNullParameter(remainExpireTime, "remainExpireTime");
            Intrinsics.checkNotNullParameter(trialExpireTime, "trialExpireTime");
            Intrinsics.checkNotNullParameter(pushNoti, "pushNoti");
            Intrinsics.checkNotNullParameter(powerType, "powerType");
            Intrinsics.checkNotNullParameter(gmtOffset, "gmt_offset");
            Intrinsics.checkNotNullParameter(camFwLatest, "camFwLatest");
            Intrinsics.checkNotNullParameter(normalFwUpdate, "normal_fw_update");
            Intrinsics.checkNotNullParameter(normalFwupVer, "normal_fwup_ver");
            Intrinsics.checkNotNullParameter(rssiLevelNum, "rssiLevelNum");
            // The assignment order follows the parameter order that the Creator reproduces from
            // the parcel.
            this.deviceInfo = deviceInfo;
            this.attrs = attrs;
            this.saveDay = saveDay;
            this.saveToCloud = saveToCloud;
            this.type = type;
            this.rollingDay = rollingDay;
            this.hasTzInfo = hasTzInfo;
            this.reservedFwUp = reservedFwUp;
            this.ctlConnStat = ctlConnStat;
            this.remainExpireTime = remainExpireTime;
            this.trialExpireTime = trialExpireTime;
            this.pushNoti = pushNoti;
            this.powerType = powerType;
            this.gmtOffset = gmtOffset;
            this.camFwLatest = camFwLatest;
            this.normalFwUpdate = normalFwUpdate;
            this.normalFwupVer = normalFwupVer;
            this.rssiLevelNum = rssiLevelNum;
        }

        /**
         * Returns the held BellSAttr reference itself.
         */
        public final BellSAttr getAttrs() {
            return this.attrs;
        }

        public final DeviceCommonInfo getDeviceInfo() { return this.deviceInfo; }

        /**
         * Zero declares that a RemoBellS parcel flags no file descriptors or other special
         * objects.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Compares the eighteen fields with Intrinsics.areEqual and returns false at the first
         * mismatch. Only another RemoBellS can be equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RemoBellS)) {
                return false;
            }
            RemoBellS remoBellS = (RemoBellS) obj;
            if (!Intrinsics.areEqual(this.deviceInfo, remoBellS.deviceInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attrs, remoBellS.attrs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveDay, remoBellS.saveDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveToCloud, remoBellS.saveToCloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, remoBellS.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rollingDay, remoBellS.rollingDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasTzInfo, remoBellS.hasTzInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reservedFwUp, remoBellS.reservedFwUp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ctlConnStat, remoBellS.ctlConnStat)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.remainExpireTime, remoBellS.remainExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trialExpireTime, remoBellS.trialExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushNoti, remoBellS.pushNoti)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.powerType, remoBellS.powerType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gmtOffset, remoBellS.gmtOffset)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.camFwLatest, remoBellS.camFwLatest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwUpdate, remoBellS.normalFwUpdate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwupVer, remoBellS.normalFwupVer)) {
                return false;
            }
            // Reaching here means the first seventeen fields matched, so rssiLevelNum alone
            // decides the result.
            return Intrinsics.areEqual(this.rssiLevelNum, remoBellS.rssiLevelNum);
        }

        /**
         * The seed is built from attrs and deviceInfo, then fifteen DebugLog.hashField calls take
         * in saveDay through normalFwupVer, and rssiLevelNum.hashCode() is added. A deviceInfo
         * hash of 1 with an attrs hash of -31 gives a seed of (-31 + 31) * 31 = 0, the same as two
         * zero hashes. Different nested objects can therefore collide, and equals is what tells
         * them apart.
         */
        @Override
        public final int hashCode() {
            return this.rssiLevelNum.hashCode() + DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    (this.attrs.hashCode() + (this.deviceInfo.hashCode() * 31)) * 31, this.saveDay, 31),
                    this.saveToCloud, 31), this.type, 31), this.rollingDay, 31), this.hasTzInfo, 31),
                    this.reservedFwUp, 31), this.ctlConnStat, 31), this.remainExpireTime, 31),
                    this.trialExpireTime, 31), this.pushNoti, 31), this.powerType, 31), this.gmtOffset, 31),
                    this.camFwLatest, 31), this.normalFwUpdate, 31), this.normalFwupVer, 31);
        }

        /**
         * Lists the eighteen values under the RemoBellS label. normal_fwup_ver is followed
         * directly by rssiLevelNum, because there is no battery entry.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("RemoBellS(deviceInfo=");
            builder.append(this.deviceInfo);
            builder.append(", attrs=");
            builder.append(this.attrs);
            builder.append(", saveDay=");
            builder.append(this.saveDay);
            builder.append(", saveToCloud=");
            builder.append(this.saveToCloud);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", rollingDay=");
            builder.append(this.rollingDay);
            builder.append(", hasTzInfo=");
            builder.append(this.hasTzInfo);
            builder.append(", reservedFwUp=");
            builder.append(this.reservedFwUp);
            builder.append(", ctlConnStat=");
            builder.append(this.ctlConnStat);
            builder.append(", remainExpireTime=");
            builder.append(this.remainExpireTime);
            builder.append(", trialExpireTime=");
            builder.append(this.trialExpireTime);
            builder.append(", pushNoti=");
            builder.append(this.pushNoti);
            builder.append(", powerType=");
            builder.append(this.powerType);
            builder.append(", gmt_offset=");
            builder.append(this.gmtOffset);
            builder.append(", camFwLatest=");
            builder.append(this.camFwLatest);
            builder.append(", normal_fw_update=");
            builder.append(this.normalFwUpdate);
            builder.append(", normal_fwup_ver=");
            builder.append(this.normalFwupVer);
            builder.append(", rssiLevelNum=");
            return DebugLog.finish(builder, this.rssiLevelNum, ")");
        }

        /**
         * Writes deviceInfo, attrs and then sixteen strings from saveDay to rssiLevelNum. Any
         * other reader of this parcel must expect sixteen strings, not the seventeen a RemoBell
         * writes.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            this.deviceInfo.writeToParcel(parcel, flags);
            // BellSAttr writes its own block here, and its creator has to consume exactly that
            // block for the strings that follow to line up.
            this.attrs.writeToParcel(parcel, flags);
            parcel.writeString(this.saveDay);
            parcel.writeString(this.saveToCloud);
            parcel.writeString(this.type);
            parcel.writeString(this.rollingDay);
            parcel.writeString(this.hasTzInfo);
            parcel.writeString(this.reservedFwUp);
            parcel.writeString(this.ctlConnStat);
            parcel.writeString(this.remainExpireTime);
            parcel.writeString(this.trialExpireTime);
            parcel.writeString(this.pushNoti);
            parcel.writeString(this.powerType);
            parcel.writeString(this.gmtOffset);
            parcel.writeString(this.camFwLatest);
            parcel.writeString(this.normalFwUpdate);
            parcel.writeString(this.normalFwupVer);
            parcel.writeString(this.rssiLevelNum);
        }

        /**
         * Raw Parcelable.Creator for RemoBellS. It reconstructs through the constructor, so a null
         * string from the parcel throws a NullPointerException.
         */
        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads DeviceCommonInfo, BellSAttr and then sixteen strings, four lines of four,
                // left to right. This matches the write sequence exactly.
                return new RemoBellS(DeviceCommonInfo.CREATOR.createFromParcel(parcel), BellSAttr.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            /**
             * Allocates a RemoBellS array of the requested size, with all slots null.
             */
            @Override
            public final Object[] newArray(int size) {
                return new RemoBellS[size];
            }
        }
    }

    /**
     * RemoBellW has the same eighteen-value shape as RemoBellS, with a BellWAttr and no
     * batteryLevelNum. Since the two classes differ only in the attrs type, only their class
     * checks in equals and the creator used for attrs keep them apart.
     */
    public static final class RemoBellW extends HomeListInfo {
        /**
         * Must stay a public static field named CREATOR, since it is found by name when a
         * RemoBellW is unparceled.
         */
        public static final Parcelable.Creator<RemoBellW> CREATOR = new Creator();

        /**
         * Parceled after deviceInfo through BellWAttr's own writeToParcel and CREATOR. It takes
         * part in equals and hashCode through BellWAttr's implementations.
         */
        public final BellWAttr attrs;
        public final DeviceCommonInfo deviceInfo;
        public final String saveDay;
        /**
         * saveToCloud, pushNoti and rssiLevelNum are the mutable fields here. Reassigning any of
         * them changes equals and hashCode results for this object.
         */
        public String saveToCloud;
        public final String type;
        public final String rollingDay;
        public final String hasTzInfo;
        public final String reservedFwUp;
        public final String ctlConnStat;
        public final String remainExpireTime;
        public final String trialExpireTime;
        public String pushNoti;
        public final String powerType;
        public final String gmtOffset;
        public final String camFwLatest;
        public final String normalFwUpdate;
        public final String normalFwupVer;
        public String rssiLevelNum;

        /**
         * Checks the eighteen arguments for null in parameter order, throwing a
         * NullPointerException at the first null before any field is assigned. The three
         * underscore labels are what the exception message shows for those parameters.
         */
        public RemoBellW(DeviceCommonInfo deviceInfo, BellWAttr attrs, String saveDay, String saveToCloud, String type, String rollingDay, String hasTzInfo, String reservedFwUp, String ctlConnStat, String remainExpireTime, String trialExpireTime, String pushNoti, String powerType, String gmtOffset, String camFwLatest, String normalFwUpdate, String normalFwupVer, String rssiLevelNum) {
            Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            Intrinsics.checkNotNullParameter(saveDay, "saveDay");
            Intrinsics.checkNotNullParameter(saveToCloud, "saveToCloud");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(rollingDay, "rollingDay");
            Intrinsics.checkNotNullParameter(hasTzInfo, "hasTzInfo");
            Intrinsics.checkNotNullParameter(reservedFwUp, "reservedFwUp");
            Intrinsics.checkNotNullParameter(ctlConnStat, "ctlConnStat");
            Intrinsics.checkNotNullParameter(remainExpireTime, "remainExpireTime");
            Intrinsics.checkNotNullParameter(trialExpireTime, "trialExpireTime");
            Intrinsics.checkNotNullParameter(pushNoti, "pushNoti");
            Intrinsics.checkNotNullParameter(powerType, "powerType");
            Intrinsics.checkNotNullParameter(gmtOffset, "gmt_offset");
            Intrinsics.checkNotNullParameter(camFwLatest, "camFwLatest");
            Intrinsics.checkNotNullParameter(normalFwUpdate, "normal_fw_update");
            Intrinsics.checkNotNullParameter(normalFwupVer, "normal_fwup_ver");
            Intrinsics.checkNotNullParameter(rssiLevelNum, "rssiLevelNum");
            // The assignments mirror parameter order, which the Creator relies on when it passes
            // values read from the parcel.
            this.deviceInfo = deviceInfo;
            this.attrs = attrs;
            this.saveDay = saveDay;
            this.saveToCloud = saveToCloud;
            this.type = type;
            this.rollingDay = rollingDay;
            this.hasTzInfo = hasTzInfo;
            this.reservedFwUp = reservedFwUp;
            this.ctlConnStat = ctlConnStat;
            this.remainExpireTime = remainExpireTime;
            this.trialExpireTime = trialExpireTime;
            this.pushNoti = pushNoti;
            this.powerType = powerType;
            this.gmtOffset = gmtOffset;
            this.camFwLatest = camFwLatest;
            this.normalFwUpdate = normalFwUpdate;
            this.normalFwupVer = normalFwupVer;
            this.rssiLevelNum = rssiLevelNum;
        }

        /**
         * Returns the held BellWAttr reference itself.
         */
        public final BellWAttr getAttrs() {
            return this.attrs;
        }

        public final DeviceCommonInfo getDeviceInfo() { return this.deviceInfo; }

        /**
         * Zero means no file descriptors or other special objects are flagged in a RemoBellW
         * parcel.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Returns true only when all eighteen fields match by Intrinsics.areEqual, checked in
         * declaration order.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A RemoBellS with identical values is rejected here, because RemoBellW and RemoBellS
            // are unrelated final classes.
            if (!(obj instanceof RemoBellW)) {
                return false;
            }
            RemoBellW remoBellW = (RemoBellW) obj;
            if (!Intrinsics.areEqual(this.deviceInfo, remoBellW.deviceInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.attrs, remoBellW.attrs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveDay, remoBellW.saveDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.saveToCloud, remoBellW.saveToCloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, remoBellW.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rollingDay, remoBellW.rollingDay)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasTzInfo, remoBellW.hasTzInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reservedFwUp, remoBellW.reservedFwUp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ctlConnStat, remoBellW.ctlConnStat)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.remainExpireTime, remoBellW.remainExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trialExpireTime, remoBellW.trialExpireTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushNoti, remoBellW.pushNoti)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.powerType, remoBellW.powerType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gmtOffset, remoBellW.gmtOffset)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.camFwLatest, remoBellW.camFwLatest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwUpdate, remoBellW.normalFwUpdate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalFwupVer, remoBellW.normalFwupVer)) {
                return false;
            }
            return Intrinsics.areEqual(this.rssiLevelNum, remoBellW.rssiLevelNum);
        }

        /**
         * Fifteen DebugLog.hashField calls follow the attrs and deviceInfo seed, and
         * rssiLevelNum.hashCode() is added last. Overflow wraps silently: a deviceInfo hash of
         * 100000000 times 31 is 3100000000, which exceeds the int maximum of 2147483647 and wraps
         * to 3100000000 - 4294967296 = -1194967296 before attrs is added.
         */
        @Override
        public final int hashCode() {
            return this.rssiLevelNum.hashCode() + DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(DebugLog.hashField(
                    (this.attrs.hashCode() + (this.deviceInfo.hashCode() * 31)) * 31, this.saveDay, 31),
                    this.saveToCloud, 31), this.type, 31), this.rollingDay, 31), this.hasTzInfo, 31),
                    this.reservedFwUp, 31), this.ctlConnStat, 31), this.remainExpireTime, 31),
                    this.trialExpireTime, 31), this.pushNoti, 31), this.powerType, 31), this.gmtOffset, 31),
                    this.camFwLatest, 31), this.normalFwUpdate, 31), this.normalFwupVer, 31);
        }

        /**
         * Lists the eighteen values under the RemoBellW label, nesting the DeviceCommonInfo and
         * BellWAttr text. DebugLog.finish closes the output after rssiLevelNum.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("RemoBellW(deviceInfo=");
            builder.append(this.deviceInfo);
            builder.append(", attrs=");
            builder.append(this.attrs);
            builder.append(", saveDay=");
            builder.append(this.saveDay);
            builder.append(", saveToCloud=");
            builder.append(this.saveToCloud);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", rollingDay=");
            builder.append(this.rollingDay);
            builder.append(", hasTzInfo=");
            builder.append(this.hasTzInfo);
            builder.append(", reservedFwUp=");
            builder.append(this.reservedFwUp);
            builder.append(", ctlConnStat=");
            builder.append(this.ctlConnStat);
            builder.append(", remainExpireTime=");
            builder.append(this.remainExpireTime);
            builder.append(", trialExpireTime=");
            builder.append(this.trialExpireTime);
            builder.append(", pushNoti=");
            builder.append(this.pushNoti);
            builder.append(", powerType=");
            builder.append(this.powerType);
            builder.append(", gmt_offset=");
            builder.append(this.gmtOffset);
            builder.append(", camFwLatest=");
            builder.append(this.camFwLatest);
            builder.append(", normal_fw_update=");
            builder.append(this.normalFwUpdate);
            builder.append(", normal_fwup_ver=");
            builder.append(this.normalFwupVer);
            builder.append(", rssiLevelNum=");
            return DebugLog.finish(builder, this.rssiLevelNum, ")");
        }

        /**
         * Writes deviceInfo, attrs and then sixteen strings, in exactly the order the Creator
         * reads them.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            this.deviceInfo.writeToParcel(parcel, flags);
            // BellWAttr's block sits between deviceInfo and saveDay. Any change to what BellWAttr
            // writes must be matched by its creator, or every later string here is misread.
            this.attrs.writeToParcel(parcel, flags);
            parcel.writeString(this.saveDay);
            parcel.writeString(this.saveToCloud);
            parcel.writeString(this.type);
            parcel.writeString(this.rollingDay);
            parcel.writeString(this.hasTzInfo);
            parcel.writeString(this.reservedFwUp);
            parcel.writeString(this.ctlConnStat);
            parcel.writeString(this.remainExpireTime);
            parcel.writeString(this.trialExpireTime);
            parcel.writeString(this.pushNoti);
            parcel.writeString(this.powerType);
            parcel.writeString(this.gmtOffset);
            parcel.writeString(this.camFwLatest);
            parcel.writeString(this.normalFwUpdate);
            parcel.writeString(this.normalFwupVer);
            parcel.writeString(this.rssiLevelNum);
        }

        /**
         * Raw Parcelable.Creator for RemoBellW. It rebuilds through the public constructor, so
         * values read from the parcel get the same null checks.
         */
        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes DeviceCommonInfo, BellWAttr and then sixteen strings, in argument
                // order. If any readString returns null, the constructor throws instead of
                // producing an object.
                return new RemoBellW(DeviceCommonInfo.CREATOR.createFromParcel(parcel), BellWAttr.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            /**
             * Allocates a RemoBellW array of the requested length, with every element null, for
             * the framework to fill.
             */
            @Override
            public final Object[] newArray(int size) {
                return new RemoBellW[size];
            }
        }
    }
}
