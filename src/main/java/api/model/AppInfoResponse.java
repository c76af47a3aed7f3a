/*
 * Carries an app-info reply that Gson fills from the keys app_ver, app_market_url, app_file_nm,
 * forced_upd_yn and supporturl. No constructor or setter assigns these fields, so their values
 * come only from deserialization. equals, hashCode and toString each cover all five fields in one
 * order: version, file name, market url, forced flag, support url. Only the version and the forced
 * flag have getters.
 */
package api.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import text.LogMessageBuilder;
import util.LogBuilder;
import LogUtil.DebugLog;

@Serializable
public final class AppInfoResponse {

    @SerializedName("app_ver")
    private String appVer;

    @SerializedName("app_market_url")
    private String appMarketUrl;

    @SerializedName("app_file_nm")
    private String appFileName;

    /**
     * Kept as the raw string from the server; nothing here turns it into a boolean.
     */
    @SerializedName("forced_upd_yn")
    private String forcedUpdate;

    @SerializedName("supporturl")
    private String supportUrl;

    @Override
    public final int hashCode() {
        // Fields are folded in the order appVer, appFileName, appMarketUrl, forcedUpdate, then
        // supportUrl. A null appVer or supportUrl counts as 0. The
        // hash uses the same five fields as equals.
        int result = DebugLog.mixHash(DebugLog.mixHash(DebugLog.mixHash((this.appVer == null ? 0 : this.appVer.hashCode()) * 31, this.appFileName, 31), this.appMarketUrl, 31), this.forcedUpdate, 31);
        // supportUrl is added last with no final multiply by 31, so it is the lowest-order term of
        // the result.
        return (this.supportUrl == null ? 0 : this.supportUrl.hashCode()) + result;
    }

    @Override
    public final String toString() {
        String appVer = this.appVer;
        String appFileName = this.appFileName;
        String appMarketUrl = this.appMarketUrl;
        String forcedUpdate = this.forcedUpdate;
        String supportUrl = this.supportUrl;
        // The text is built by helpers that each append a run of value and label, in the same
        // field order the hash uses rather than declaration order.
        StringBuilder sb = LogMessageBuilder.start("ResAppInfo(app_ver=", appVer, ", app_file_nm=", appFileName, ", app_market_url=");
        LogBuilder.append(sb, appMarketUrl, ", forced_upd_yn=", forcedUpdate, ", supporturl=");
        return DebugLog.appendAndBuild(sb, supportUrl, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfoResponse)) {
            return false;
        }
        // areEqual treats two nulls as equal, so responses missing the same keys still compare
        // equal field by field.
        if (!Intrinsics.areEqual(this.appVer, ((AppInfoResponse) obj).appVer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appFileName, ((AppInfoResponse) obj).appFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appMarketUrl, ((AppInfoResponse) obj).appMarketUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.forcedUpdate, ((AppInfoResponse) obj).forcedUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.supportUrl, ((AppInfoResponse) obj).supportUrl)) {
            return false;
        }
        return true;
    }

    public final String getAppVer() {
        return this.appVer;
    }

    public final String getForcedUpdate() {
        return this.forcedUpdate;
    }
}
