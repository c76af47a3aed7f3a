/*
 * Response model holding an rssi value, a level count, four level values and an rssi_reg_dt
 * string, each filled by Gson from the JSON key in its SerializedName. No constructor or setters
 * appear, so outside deserialization every field keeps its default null, and each getter returns
 * the field unchanged. equals compares all seven fields in declaration order, and hashCode folds
 * the same seven in the same order, so equal objects hash alike.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ChimeRssiLevelInfo {

    /**
     * The JSON key is numofLevel, spelled differently from the Java field. Changing this
     * annotation value would stop Gson filling the field from responses that use numofLevel.
     */
    @SerializedName(value = "numofLevel")
    private String numOfLevel;

    @SerializedName(value = "rssi")
    private String rssi;

    @SerializedName(value = "level1")
    private String level1;

    @SerializedName(value = "level2")
    private String level2;

    @SerializedName(value = "level3")
    private String level3;

    @SerializedName(value = "level4")
    private String level4;

    @SerializedName(value = "rssi_reg_dt")
    private String rssiRegDt;

    public final String getLevel1() {
        return this.level1;
    }

    public final String getLevel2() {
        return this.level2;
    }

    public final String getLevel3() {
        return this.level3;
    }

    public final String getLevel4() {
        return this.level4;
    }

    public final String getNumOfLevel() {
        return this.numOfLevel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChimeRssiLevelInfo)) {
            return false;
        }

        ChimeRssiLevelInfo otherChimeRssiLevelInfo = (ChimeRssiLevelInfo) other;

        if (!Intrinsics.areEqual(this.numOfLevel, otherChimeRssiLevelInfo.numOfLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rssi, otherChimeRssiLevelInfo.rssi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level1, otherChimeRssiLevelInfo.level1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level2, otherChimeRssiLevelInfo.level2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level3, otherChimeRssiLevelInfo.level3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level4, otherChimeRssiLevelInfo.level4)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rssiRegDt, otherChimeRssiLevelInfo.rssiRegDt)) {
            return false;
        }

        return true;
    }

    public final String getRssi() {
        return this.rssi;
    }

    public final String getRssiRegDt() {
        return this.rssiRegDt;
    }

    @Override
    public final int hashCode() {
        // Null fields add 0. Example with only rssi = "a" (hash 97): after rssi the result is 97,
        // and each of the five later fields multiplies it by 31. That gives 97 * 31^5 =
        // 2,777,027,647, which exceeds the int range and wraps to -1,517,939,649 by ordinary int
        // arithmetic.
        int result = this.numOfLevel == null ? 0 : this.numOfLevel.hashCode();

        result = result * 31 + (this.rssi == null ? 0 : this.rssi.hashCode());
        result = result * 31 + (this.level1 == null ? 0 : this.level1.hashCode());
        result = result * 31 + (this.level2 == null ? 0 : this.level2.hashCode());
        result = result * 31 + (this.level3 == null ? 0 : this.level3.hashCode());
        result = result * 31 + (this.level4 == null ? 0 : this.level4.hashCode());
        result = result * 31 + (this.rssiRegDt == null ? 0 : this.rssiRegDt.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        String numOfLevelValue = this.numOfLevel;
        String rssiValue = this.rssi;
        String levelValue1 = this.level1;
        String levelValue2 = this.level2;
        String levelValue3 = this.level3;
        String levelValue4 = this.level4;
        String rssiDate = this.rssiRegDt;

        // The label and keys printed here are the JSON names, not the Java field names, so the
        // text lines up with the wire format.
        String resultString = "ResChimeRssiLevelInfo(numofLevel=" + numOfLevelValue +
                ", rssi=" + rssiValue +
                ", level1=" + levelValue1 +
                ", level2=" + levelValue2 +
                ", level3=" + levelValue3 +
                ", level4=" + levelValue4 +
                ", rssi_reg_dt=" + rssiDate + ")";

        return resultString;
    }
}
