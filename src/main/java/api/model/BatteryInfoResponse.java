/*
 * Holds a battery reply that Gson fills from seven string keys: batteryLevel, numofLevel and
 * level1 through level5. No constructor or setter assigns them, and callers read each one through
 * its getter. equals, hashCode and toString all walk the fields as batteryLevel, numOfLevel, then
 * level1 to level5, which differs from declaration order, so the three methods stay consistent
 * with one another.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;
import util.LogBuilder;
import LogUtil.DebugLog;

@Serializable
public final class BatteryInfoResponse {
    @SerializedName("batteryLevel")
    private String batteryLevel;
    @SerializedName("level1")
    private String level1;
    @SerializedName("level2")
    private String level2;
    @SerializedName("level3")
    private String level3;
    @SerializedName("level4")
    private String level4;
    @SerializedName("level5")
    private String level5;
    /**
     * The Java name differs in case from the JSON key numofLevel, and only this annotation maps
     * one to the other; changing the annotation changes the key read from the wire.
     */
    @SerializedName("numofLevel")
    private String numOfLevel;

    @Override
    public final int hashCode() {
        // Each nested mixHash folds one more field into a seed of the batteryLevel hash times 31:
        // first numOfLevel, then level1 through level4.
        int result = DebugLog.mixHash(DebugLog.mixHash(DebugLog.mixHash(DebugLog.mixHash(DebugLog.mixHash((this.batteryLevel == null ? 0 : this.batteryLevel.hashCode()) * 31, this.numOfLevel, 31), this.level1, 31), this.level2, 31), this.level3, 31), this.level4, 31);
        // A null batteryLevel or level5 counts as 0, like the other levels.
        return (this.level5 == null ? 0 : this.level5.hashCode()) + result;
    }

    @Override
    public final String toString() {
        String batteryLevel = this.batteryLevel;
        String numOfLevel = this.numOfLevel;
        String level1 = this.level1;
        String level2 = this.level2;
        String level3 = this.level3;
        String level4 = this.level4;
        String level5 = this.level5;
        // Labels use the JSON key spellings, so numofLevel prints with a lower-case o.
        StringBuilder sb = LogMessageBuilder.start("ResBatteryInfo(batteryLevel=", batteryLevel, ", numofLevel=", numOfLevel, ", level1=");
        LogBuilder.append(sb, level1, ", level2=", level2, ", level3=");
        LogBuilder.append(sb, level3, ", level4=", level4, ", level5=");
        return DebugLog.appendAndBuild(sb, level5, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryInfoResponse)) {
            return false;
        }
        // Any one differing field, including null against non-null, makes the two replies unequal.
        if (!Intrinsics.areEqual(this.batteryLevel, ((BatteryInfoResponse) obj).batteryLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numOfLevel, ((BatteryInfoResponse) obj).numOfLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level1, ((BatteryInfoResponse) obj).level1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level2, ((BatteryInfoResponse) obj).level2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level3, ((BatteryInfoResponse) obj).level3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level4, ((BatteryInfoResponse) obj).level4)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.level5, ((BatteryInfoResponse) obj).level5)) {
            return false;
        }
        return true;
    }

    public final String getBatteryLevel() {
        return this.batteryLevel;
    }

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

    public final String getLevel5() {
        return this.level5;
    }

    public final String getNumOfLevel() {
        return this.numOfLevel;
    }
}
