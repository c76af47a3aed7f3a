/*
 * Holds a country code, a country name and an iso country codes string. Values come either from
 * the JSON keys countryCode, country and isocountryCodes or from the constructor. The constructor
 * stores all three as given with no null checks, so the getters, equals, hashCode and toString all
 * have to tolerate nulls.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class CountryCodeResponse {

    @SerializedName(value = "countryCode")
    private String countryCode;

    @SerializedName(value = "country")
    private String country;

    /**
     * Gson matches the JSON key written here, not the field name. The key's lowercase iso prefix
     * must therefore stay as written for this field to be filled.
     */
    @SerializedName(value = "isocountryCodes")
    private String isoCountryCodes;

    public CountryCodeResponse(String countryCode, String country, String isoCountryCodes) {
        this.countryCode = countryCode;
        this.country = country;
        this.isoCountryCodes = isoCountryCodes;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getIsoCountryCodes() {
        return this.isoCountryCodes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryCodeResponse)) {
            return false;
        }

        CountryCodeResponse otherResponse = (CountryCodeResponse) other;

        if (!Intrinsics.areEqual(this.countryCode, otherResponse.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, otherResponse.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isoCountryCodes, otherResponse.isoCountryCodes)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields add 0. Example: countryCode "a" with the other two null gives 97, then 97 *
        // 31 = 3007, then 3007 * 31 = 93217.
        int result = this.countryCode == null ? 0 : this.countryCode.hashCode();

        result = result * 31 + (this.country == null ? 0 : this.country.hashCode());
        result = result * 31 + (this.isoCountryCodes == null ? 0 : this.isoCountryCodes.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        String codeValue = this.countryCode;
        String countryValue = this.country;
        String isoCodesValue = this.isoCountryCodes;

        // Printed names are the JSON keys, such as isocountryCodes, so log output reads like the
        // wire format.
        String resultString = "ResCountryCode(countryCode=" + codeValue + ", country=" + countryValue + ", isocountryCodes=" + isoCodesValue + ")";
        return resultString;
    }
}
