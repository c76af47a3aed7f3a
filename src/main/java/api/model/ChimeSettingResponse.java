/*
 * Mutable chime settings with a volume and a ringtone string, mapped to the JSON keys volume and
 * ringtone. Both fields start from non-null defaults and the setters refuse null. That is what
 * lets hashCode call hashCode() on both fields without guards.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ChimeSettingResponse {

    @SerializedName(value = "volume")
    private String volume = "50";

    @SerializedName(value = "ringtone")
    private String ringtone = "car_alarm";

    /**
     * Gets the ringtone identifier.
     *
     * @return The ringtone identifier.
     */
    public final String getRingtone() {
        return this.ringtone;
    }

    /**
     * Gets the volume value.
     *
     * @return The volume value.
     */
    public final String getVolume() {
        return this.volume;
    }

    /**
     * Sets the ringtone identifier.
     *
     * @param value The ringtone identifier.
     */
    public final void setRingtone(String value) {
        // Throws on null instead of storing it, so ringtone stays non-null for hashCode and
        // toString.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.ringtone = value;
    }

    /**
     * Sets the volume value.
     *
     * @param value The volume value.
     */
    public final void setVolume(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.volume = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChimeSettingResponse)) {
            return false;
        }

        ChimeSettingResponse otherResponse = (ChimeSettingResponse) other;

        if (!Intrinsics.areEqual(this.volume, otherResponse.volume)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ringtone, otherResponse.ringtone)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example with the defaults: "50".hashCode() is 53 * 31 + 48 = 1691. That is multiplied by
        // 31 to 52421, and then "car_alarm".hashCode() is added.
        int result = this.volume.hashCode();

        result = result * 31 + this.ringtone.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "ResChimeSetting(volume=" + this.volume + ", ringtone=" + this.ringtone + ")";
    }
}
