/*
 * Holds a ringtone name, a sound name and two ints, soundType and rawId, as public final fields.
 * Unlike the request classes it carries no Gson annotations. Equality and hashing cover all four
 * values, and both names may be null.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import util.LogBuilder;

public final class RingtoneItem {

    public final int rawId;
    public final String ringtoneName;
    public final String soundName;
    public final int soundType;

    /**
     * Parameter order differs from field order: the two ints sit between the names, with soundType
     * before rawId, so swapped int arguments still compile.
     */
    public RingtoneItem(String ringtoneName, int soundType, int rawId, String soundName) {
        this.ringtoneName = ringtoneName;
        this.soundName = soundName;
        this.soundType = soundType;
        this.rawId = rawId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RingtoneItem)) {
            return false;
        }
        RingtoneItem ringtoneItem = (RingtoneItem) other;
        if (!Intrinsics.areEqual(this.ringtoneName, ringtoneItem.ringtoneName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.soundName, ringtoneItem.soundName)) {
            return false;
        }
        if (this.soundType == ringtoneItem.soundType && this.rawId == ringtoneItem.rawId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Names are hashed first, ringtoneName (0 if null) * 31 and then soundName via hashStep;
        // soundType and rawId are then each folded in with another multiplication by 31.
        return Integer.hashCode(this.rawId) + ((Integer.hashCode(this.soundType) + LogUtil.DebugLog.hashStep((this.ringtoneName == null ? 0 : this.ringtoneName.hashCode()) * 31, this.soundName, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RingtoneItem(ringtoneName=");
        sb.append(this.ringtoneName);
        sb.append(", soundName=");
        sb.append(this.soundName);
        sb.append(", soundType=");
        sb.append(this.soundType);
        sb.append(", rawId=");
        // LogBuilder.appendIntToString appends rawId and the closing parenthesis, then returns the
        // finished string.
        return LogBuilder.appendIntToString(sb, this.rawId, ")");
    }
}
