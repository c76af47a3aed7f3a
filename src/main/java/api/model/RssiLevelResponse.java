/*
 * Holds a signal reading as strings: numofLevel, an rssi value, four level values and a report
 * date, each mapped to the JSON key in its annotation. The constructor sets every field except the
 * report date, which it fixes to an empty string. Getters expose every field except numofLevel.
 * equals and hashCode cover all seven fields in declaration order, so two instances that differ
 * only in reportDate are unequal. Nothing in the class parses the values as numbers or checks
 * their range.
 */
package api.model;

import LogUtil.DebugLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;
import util.LogBuilder;

@Serializable
public final class RssiLevelResponse {

    /**
     * Read only by equals, hashCode and toString, since no getter returns it.
     */
    @SerializedName("numofLevel")
    private final String numofLevel;

    @SerializedName("rssi")
    private final String rssi;

    @SerializedName("level1")
    private final String level1;

    @SerializedName("level2")
    private final String level2;

    @SerializedName("level3")
    private final String level3;

    @SerializedName("level4")
    private final String level4;

    @SerializedName("report_date")
    private final String reportDate;

    public RssiLevelResponse(final String numofLevel, final String rssi, final String level1, final String level2, final String level3, final String level4) {
        this.numofLevel = numofLevel;
        this.rssi = rssi;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        // The constructor takes no report date, so every instance it builds carries an empty one.
        // A different value can only come from outside this constructor, such as JSON
        // deserialization writing the field directly.
        this.reportDate = "";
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

    public final String getReportDate() {
        // Empty for every instance built by the constructor above.
        return this.reportDate;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RssiLevelResponse)) {
            return false;
        }
        final RssiLevelResponse other = (RssiLevelResponse) obj;
        // Seven null-safe comparisons run in declaration order, and the first differing field
        // returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.numofLevel, other.numofLevel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rssi, other.rssi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.level1, other.level1)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.level2, other.level2)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.level3, other.level3)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.level4, other.level4)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reportDate, other.reportDate)) {
            return false;
        }
        return true;
    }

    public final String getRssi() {
        return this.rssi;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.numofLevel == null ? 0 : this.numofLevel.hashCode();
        // numofLevel's hash (0 when null) is multiplied by 31, and five nested combineHash calls
        // then fold in rssi, level1, level2, level3 and level4, innermost first.
        final int combineHash = DebugLog.combineHash(DebugLog.combineHash(DebugLog.combineHash(DebugLog.combineHash(DebugLog.combineHash(hashCode * 31, this.rssi, 31), this.level1, 31), this.level2, 31), this.level3, 31), this.level4, 31);
        // reportDate is added last, outside the nested calls.
        return (this.reportDate == null ? 0 : this.reportDate.hashCode()) + combineHash;
    }

    @Override
    public final String toString() {
        final String str = this.numofLevel;
        final String str2 = this.rssi;
        final String str3 = this.level1;
        final String str4 = this.level2;
        final String str5 = this.level3;
        final String str6 = this.level4;
        final String str7 = this.reportDate;
        final StringBuilder sb = LogMessageBuilder.startMessage("ResRssiLevelInfo(numofLevel=", str, ", rssi=", str2,
                ", level1=");
        // Each appendParts call writes a value, the next label, another value and the label after
        // that. The fields must therefore be passed in exactly the order their labels appear.
        LogBuilder.appendParts(sb, str3, ", level2=", str4, ", level3=");
        LogBuilder.appendParts(sb, str5, ", level4=", str6, ", report_date=");
        return DebugLog.finishMessage(sb, str7, ")");
    }
}
