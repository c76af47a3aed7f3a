/*
 * Response model with two URL strings, read from the JSON keys legalurl and supporturl and exposed
 * through getters; the class never assigns them itself. equals and hashCode use both fields, and
 * toString lists them for logs.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import text.LogMessageBuilder;

@Serializable
public final class ServiceUrlResponse {

    @SerializedName("legalurl")
    private String legalUrl;

    @SerializedName("supporturl")
    private String supportUrl;

    public final String getLegalUrl() {
        return this.legalUrl;
    }

    public final String getSupportUrl() {
        return this.supportUrl;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceUrlResponse)) {
            return false;
        }
        final ServiceUrlResponse other = (ServiceUrlResponse) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.legalUrl, other.legalUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.supportUrl, other.supportUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.legalUrl == null ? 0 : this.legalUrl.hashCode();
        // legalUrl is weighted by 31 and supportUrl is added, with nulls counting as 0. A response
        // that has only supportUrl "a" hashes to 97.
        return (this.supportUrl == null ? 0 : this.supportUrl.hashCode()) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.buildMessage("ResServiceUrl(legalurl=", this.legalUrl, ", supporturl=", this.supportUrl, ")");
    }
}
