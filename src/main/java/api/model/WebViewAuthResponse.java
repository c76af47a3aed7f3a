/*
 * Response model holding an ots string and a web URL, read from the JSON keys ots and weburl and
 * exposed through getters; the class never assigns them itself. equals and hashCode use both
 * fields and handle nulls, and toString lists them for logging.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class WebViewAuthResponse {
    @SerializedName("ots")
    private String ots;

    @SerializedName("weburl")
    private String weburl;

    public final String getOts() {
        // Returns null when the response carried no ots key, since the class sets no default.
        return this.ots;
    }

    public final String getWeburl() {
        return this.weburl;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewAuthResponse)) {
            return false;
        }
        final WebViewAuthResponse other = (WebViewAuthResponse) obj;
        // The comparison is null-safe, so two responses that both lack ots still compare equal on
        // that field.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ots, other.ots)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.weburl, other.weburl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null weburl or ots contributes 0 here. For ots "a" with a null
        // weburl the result is 97*31 = 3007.
        final int hashCode = this.ots == null ? 0 : this.ots.hashCode();
        final String str = this.weburl;
        // ots is weighted by 31 and weburl is added unweighted, so swapping the two values usually
        // changes the hash.
        return (str == null ? 0 : str.hashCode()) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.buildMessage("ResMemWebViewGetAuthInfo(ots=", this.ots, ", weburl=", this.weburl, ")");
    }
}
