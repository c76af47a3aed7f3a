/*
 * Immutable entry of an image id, a setting type and a title. equals and hashCode compare all
 * three fields, and unlike the api request and reply classes it has no Gson annotations.
 */
package api.model;

import LogUtil.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItem {
    public final int imageId;
    public final int settingType;
    public final String title;

    /**
     * The arguments run image id, title, type, which differs from the field order and from the
     * order that hashCode, equals and toString use.
     */
    public SettingItem(int imageId, String title, int settingType) {
        this.imageId = imageId;
        this.settingType = settingType;
        this.title = title;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.imageId);
        // For imageId 1 and settingType 2 this is ((1 * 31) + 2) * 31 = 1023 plus the title hash.
        // A null title counts as 0.
        return (((result * 31) + Integer.hashCode(this.settingType)) * 31) + (this.title == null ? 0 : this.title.hashCode());
    }

    @Override
    public final String toString() {
        // Prints under the label Item, with the title appended last through the shared helper.
        return DebugLog.appendAndBuild(new StringBuilder("Item(imageId=").append(this.imageId).append(", settingType=").append(this.settingType).append(", title="),
                this.title, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingItem)) {
            return false;
        }
        SettingItem settingItem = (SettingItem) obj;
        if (this.imageId != settingItem.imageId) {
            return false;
        }
        if (this.settingType != settingItem.settingType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, settingItem.title)) {
            return false;
        }
        return true;
    }
}
