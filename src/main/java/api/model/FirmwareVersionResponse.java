/*
 * Holds seven nullable strings from a firmware-version response, each read from the JSON key in
 * its SerializedName. Getters exist only for firmVer, normalFwUpdate and normalFwupVer, but the
 * other four fields are still compared, hashed and printed. No setters are shown, and equals and
 * hashCode walk the fields in the same declaration order, so equal objects hash alike.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class FirmwareVersionResponse {

    @SerializedName(value = "firm_ver")
    private String firmVer;

    @SerializedName(value = "firm_file_nm")
    private String firmFileName;

    /**
     * The size arrives as a string, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    @SerializedName(value = "firm_file_size")
    private String firmFileSize;

    /**
     * Kept as a plain string; nothing in this class checks its format.
     */
    @SerializedName(value = "firm_download_url")
    private String firmDownloadUrl;

    @SerializedName(value = "cam_model_nm")
    private String camModelName;

    @SerializedName(value = "normal_fw_update")
    private String normalFwUpdate;

    /**
     * The key normal_fwup_ver is distinct from normal_fw_update above, and the two feed separate
     * fields and getters. Swapping the annotations would silently swap the values the getters
     * return.
     */
    @SerializedName(value = "normal_fwup_ver")
    private String normalFwupVer;

    /**
     * Gets the firmware version.
     *
     * @return The firmware version.
     */
    public final String getFirmVer() {
        return this.firmVer;
    }

    /**
     * Gets the normal firmware update status.
     *
     * @return The normal firmware update status.
     */
    public final String getNormalFwUpdate() {
        return this.normalFwUpdate;
    }

    /**
     * Gets the normal firmware update version.
     *
     * @return The normal firmware update version.
     */
    public final String getNormalFwupVer() {
        return this.normalFwupVer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirmwareVersionResponse)) {
            return false;
        }

        FirmwareVersionResponse otherResponse = (FirmwareVersionResponse) other;

        // Checks stop at the first mismatch, and areEqual treats null as equal only to null.
        if (!Intrinsics.areEqual(this.firmVer, otherResponse.firmVer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmFileName, otherResponse.firmFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmFileSize, otherResponse.firmFileSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmDownloadUrl, otherResponse.firmDownloadUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.camModelName, otherResponse.camModelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.normalFwUpdate, otherResponse.normalFwUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.normalFwupVer, otherResponse.normalFwupVer)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, or 0 when that field is null.
        // Example with only normalFwupVer = "a": every earlier step leaves 0, and the last step
        // adds 97, so the result is 97.
        int result = this.firmVer == null ? 0 : this.firmVer.hashCode();

        result = result * 31 + (this.firmFileName == null ? 0 : this.firmFileName.hashCode());
        result = result * 31 + (this.firmFileSize == null ? 0 : this.firmFileSize.hashCode());
        result = result * 31 + (this.firmDownloadUrl == null ? 0 : this.firmDownloadUrl.hashCode());
        result = result * 31 + (this.camModelName == null ? 0 : this.camModelName.hashCode());
        result = result * 31 + (this.normalFwUpdate == null ? 0 : this.normalFwUpdate.hashCode());
        result = result * 31 + (this.normalFwupVer == null ? 0 : this.normalFwupVer.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        String firmVerValue = this.firmVer;
        String firmFileNameValue = this.firmFileName;
        String firmFileSizeValue = this.firmFileSize;
        String firmDownloadUrlValue = this.firmDownloadUrl;
        String camModelNameValue = this.camModelName;
        String normalFwUpdateValue = this.normalFwUpdate;
        String normalFwupVerValue = this.normalFwupVer;

        // Output uses the JSON key names, such as firm_file_nm, rather than the Java names, so
        // logs match raw responses.
        String resultString = "ResFirmNewVerInfo(firm_ver=" + firmVerValue +
                ", firm_file_nm=" + firmFileNameValue +
                ", firm_file_size=" + firmFileSizeValue +
                ", firm_download_url=" + firmDownloadUrlValue +
                ", cam_model_nm=" + camModelNameValue +
                ", normal_fw_update=" + normalFwUpdateValue +
                ", normal_fwup_ver=" + normalFwupVerValue + ")";
        return resultString;
    }
}
