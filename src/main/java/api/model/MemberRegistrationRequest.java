/*
 * Request body with fifteen string fields, each sent under the JSON key in its SerializedName. The
 * constructor takes nine caller values and fixes six others to constants: join_mgnt_no, mem_nm,
 * mem_cellphone_no, terms_accept_yn, join_channel and ignore_email_auth. Two instances built this
 * way can therefore differ only in the caller-supplied fields. equals compares all fifteen fields
 * in declaration order, and hashCode folds them in that same order.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class MemberRegistrationRequest {

    /**
     * Set by the constructor to a fixed value, never taken from a parameter.
     */
    @SerializedName(value = "join_mgnt_no")
    private final String joinMgntNo;

    @SerializedName(value = "mem_id")
    private final String memId;

    @SerializedName(value = "mem_pw")
    private final String memPw;

    @SerializedName(value = "mem_nm")
    private final String memNm;

    @SerializedName(value = "mem_cellphone_no")
    private final String memCellphoneNo;

    @SerializedName(value = "mem_email")
    private final String memEmail;

    /**
     * Fixed by the constructor, so the terms_accept_yn value sent does not depend on caller input.
     */
    @SerializedName(value = "terms_accept_yn")
    private final String termsAcceptYn;

    @SerializedName(value = "join_channel")
    private final String joinChannel;

    @SerializedName(value = "ignore_email_auth")
    private final String ignoreEmailAuth;

    /**
     * Caller-supplied and not null-checked; the value is passed through unchanged.
     */
    @SerializedName(value = "send_ad")
    private final String sendAd;

    /**
     * The JSON key is user_phoneno, with no underscore before no, unlike mem_cellphone_no. Gson
     * uses this exact spelling.
     */
    @SerializedName(value = "user_phoneno")
    private final String userPhoneNo;

    @SerializedName(value = "user_firstname")
    private final String userFirstName;

    @SerializedName(value = "user_lastname")
    private final String userLastName;

    @SerializedName(value = "user_zipcode")
    private final String userZipCode;

    @SerializedName(value = "user_country")
    private final String userCountry;

    /**
     * Constructs a MemberRegistrationRequest object.
     *
     * @param memId The member ID.
     * @param memPw The member password.
     * @param memEmail The member email.
     * @param sendAd Flag indicating whether to send advertisements.
     * @param userPhoneNo The user phone number.
     * @param userFirstName The user first name.
     * @param userLastName The user last name.
     * @param userZipCode The user zip code.
     * @param userCountry The user country.
     */
    public MemberRegistrationRequest(String memId, String memPw, String memEmail, String sendAd, String userPhoneNo, String userFirstName, String userLastName, String userZipCode, String userCountry) {
        // Only userPhoneNo is null-checked. The other eight parameters are stored as given and may
        // be null.
        Intrinsics.checkNotNullParameter(userPhoneNo, "user_phoneno");

        // This and the next five constant assignments fix values that no parameter can change.
        // Because string literals are never null, hashCode can call hashCode() on these fields
        // directly.
        this.joinMgntNo = "";
        this.memId = memId;
        this.memPw = memPw;
        this.memNm = "AAA";
        this.memCellphoneNo = "0000";
        this.memEmail = memEmail;
        this.termsAcceptYn = "Y";
        this.joinChannel = "01";
        this.ignoreEmailAuth = "N";
        this.sendAd = sendAd;
        this.userPhoneNo = userPhoneNo;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.userZipCode = userZipCode;
        this.userCountry = userCountry;
    }

    /**
     * Only memId and memPw have getters; the remaining fields are read only through equals,
     * hashCode, toString or serialization.
     */
    public final String getMemId() {
        return this.memId;
    }

    public final String getMemPw() {
        return this.memPw;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberRegistrationRequest)) {
            return false;
        }

        MemberRegistrationRequest registrationRequest = (MemberRegistrationRequest) other;

        // Comparison returns false at the first differing field. Since six fields are constants,
        // only the nine caller values can differ between instances built by this constructor.
        if (!Intrinsics.areEqual(this.joinMgntNo, registrationRequest.joinMgntNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memId, registrationRequest.memId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memPw, registrationRequest.memPw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memNm, registrationRequest.memNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memCellphoneNo, registrationRequest.memCellphoneNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memEmail, registrationRequest.memEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsAcceptYn, registrationRequest.termsAcceptYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.joinChannel, registrationRequest.joinChannel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ignoreEmailAuth, registrationRequest.ignoreEmailAuth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendAd, registrationRequest.sendAd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPhoneNo, registrationRequest.userPhoneNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userFirstName, registrationRequest.userFirstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userLastName, registrationRequest.userLastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userZipCode, registrationRequest.userZipCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCountry, registrationRequest.userCountry)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode() is called directly on the six constants and on userPhoneNo, all non-null once
        // the constructor has run. Objects.hashCode, which returns 0 for null, covers the eight
        // fields that may be null. Keeping the same fields as equals is what keeps equal requests
        // hashing alike.
        int result = this.joinMgntNo.hashCode();

        // Example of one step: if result is 1 and memId is "a", it becomes 1 * 31 + 97 = 128. A
        // null memId would give 1 * 31 + 0 = 31.
        result = result * 31 + Objects.hashCode(this.memId);
        result = result * 31 + Objects.hashCode(this.memPw);
        result = result * 31 + this.memNm.hashCode();
        result = result * 31 + this.memCellphoneNo.hashCode();
        result = result * 31 + Objects.hashCode(this.memEmail);
        result = result * 31 + this.termsAcceptYn.hashCode();
        result = result * 31 + this.joinChannel.hashCode();
        result = result * 31 + this.ignoreEmailAuth.hashCode();
        result = result * 31 + Objects.hashCode(this.sendAd);
        result = result * 31 + this.userPhoneNo.hashCode();
        result = result * 31 + Objects.hashCode(this.userFirstName);
        result = result * 31 + Objects.hashCode(this.userLastName);
        result = result * 31 + Objects.hashCode(this.userZipCode);
        result = result * 31 + Objects.hashCode(this.userCountry);

        return result;
    }

    @Override
    public final String toString() {
        // Each field is copied to a local and then appended under its JSON key in declaration
        // order, so the printed order matches equals and hashCode.
        String joinMgntNoValue = this.joinMgntNo;
        String memIdValue = this.memId;
        String memPwValue = this.memPw;
        String memNmValue = this.memNm;
        String memCellphoneNoValue = this.memCellphoneNo;
        String memEmailValue = this.memEmail;
        String termsAcceptYnValue = this.termsAcceptYn;
        String joinChannelValue = this.joinChannel;
        String ignoreEmailAuthValue = this.ignoreEmailAuth;
        String sendAdValue = this.sendAd;
        String userPhoneNoValue = this.userPhoneNo;
        String userFirstNameValue = this.userFirstName;
        String userLastNameValue = this.userLastName;
        String userZipCodeValue = this.userZipCode;
        String userCountryValue = this.userCountry;

        String resultString = "ReqMemberReg2Info(join_mgnt_no=" + joinMgntNoValue +
                ", mem_id=" + memIdValue +
                ", mem_pw=" + memPwValue +
                ", mem_nm=" + memNmValue +
                ", mem_cellphone_no=" + memCellphoneNoValue +
                ", mem_email=" + memEmailValue +
                ", terms_accept_yn=" + termsAcceptYnValue +
                ", join_channel=" + joinChannelValue +
                ", ignore_email_auth=" + ignoreEmailAuthValue +
                ", send_ad=" + sendAdValue +
                ", user_phoneno=" + userPhoneNoValue +
                ", user_firstname=" + userFirstNameValue +
                ", user_lastname=" + userLastNameValue +
                ", user_zipcode=" + userZipCodeValue +
                ", user_country=" + userCountryValue + ")";

        return resultString;
    }
}
