/*
 * Request body pairing a session id with a chime id, mapped by Gson to session_id and chime_id.
 * Both can be replaced after construction, but neither may become null.
 */
package com.torlavio.remobell.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import text.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqChimeRssiLevelInfo {

    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("chime_id")
    private String chimeId;

    /**
     * Chains through the constructor with the ignored int, so both ids start as empty strings.
     */
    public ReqChimeRssiLevelInfo() {
        this(0);
    }

    public ReqChimeRssiLevelInfo(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "session_id");
        Intrinsics.checkNotNullParameter(str2, "chime_id");
        this.sessionId = str;
        this.chimeId = str2;
    }

    public ReqChimeRssiLevelInfo(int ignored) {
        this("", "");
    }

    public final String getChimeId() {
        return chimeId;
    }

    public final void setChimeId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.chimeId = str;
    }

    /**
     * Rejects null like the constructor, so hashCode never dereferences a null sessionId.
     */
    public final void setSessionId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.sessionId = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReqChimeRssiLevelInfo)) {
            return false;
        }
        ReqChimeRssiLevelInfo reqChimeRssiLevelInfo = (ReqChimeRssiLevelInfo) obj;
        return Intrinsics.areEqual(sessionId, reqChimeRssiLevelInfo.sessionId) && Intrinsics.areEqual(chimeId, reqChimeRssiLevelInfo.chimeId);
    }

    public final int hashCode() {
        // Example: session "a" and chime "b" give 97 * 31 + 98 = 3105.
        return chimeId.hashCode() + (sessionId.hashCode() * 31);
    }

    public final String toString() {
        return LogMessageBuilder.concatFields("ReqChimeRssiLevelInfo(session_id=", sessionId, ", chime_id=", chimeId, ")");
    }
}
