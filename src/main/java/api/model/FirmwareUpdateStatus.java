/*
 * Response model for firmware update status, read from the JSON keys force_fw_update,
 * current_fw_version and latest_fw_version. It has no constructor or setter, so the class itself
 * never assigns these fields. Callers read the three strings through getters. equals and hashCode
 * cover all three fields, and toString lists them in declaration order.
 */
package api.model;

import LogUtil.DebugLog;
import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class FirmwareUpdateStatus {

    @SerializedName("force_fw_update")
    private String forceFwUpdate;

    @SerializedName("current_fw_version")
    private String currentFwVersion;

    @SerializedName("latest_fw_version")
    private String latestFwVersion;

    public final String getCurrentFwVersion() {
        return this.currentFwVersion;
    }

    public final String getForceFwUpdate() {
        // Returns the raw string from the response without parsing or checking it. The value is
        // null when the key was missing from the response.
        return this.forceFwUpdate;
    }

    public final String getLatestFwVersion() {
        return this.latestFwVersion;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirmwareUpdateStatus)) {
            return false;
        }
        final FirmwareUpdateStatus other = (FirmwareUpdateStatus) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.forceFwUpdate, other.forceFwUpdate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.currentFwVersion, other.currentFwVersion)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.latestFwVersion, other.latestFwVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is forceFwUpdate's hash (0 when null) times 31, which is then combined with
        // currentFwVersion.
        final int hashCode = this.forceFwUpdate == null ? 0 : this.forceFwUpdate.hashCode();
        // latestFwVersion's hash is added outside the combineHash call, and a null value adds 0.
        return (this.latestFwVersion == null ? 0 : this.latestFwVersion.hashCode()) + DebugLog.combineHash(hashCode * 31, this.currentFwVersion, 31);
    }

    @Override
    public final String toString() {
        final String str = this.forceFwUpdate;
        final String str2 = this.currentFwVersion;
        final String str3 = this.latestFwVersion;
        final StringBuilder sb = LogMessageBuilder.startMessage("ResFwUpdateStatus(force_fw_update=", str,
                ", current_fw_version=", str2, ", latest_fw_version=");
        return DebugLog.finishMessage(sb, str3, ")");
    }
}
