/*
 * Holds a session identifier and a camera identifier, serialized under the JSON keys session_id
 * and cam_id. Unlike the parcelable models beside it, it is mutable and not Parcelable. It can
 * start empty through the no-argument constructor and be filled later by the setters, which reject
 * null just as the two-argument constructor does.
 */
package com.torlavio.remobell.model;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import text.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ReqRssiLevelInfo {

    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("cam_id")
    private String camId;

    /**
     * Chains through the int constructor to the two-argument one, which sets both fields to empty
     * strings so they are non-null before any setter runs.
     */
    public ReqRssiLevelInfo() {
        this(0);
    }

    public ReqRssiLevelInfo(String session_id, String cam_id) {
        Intrinsics.checkNotNullParameter(session_id, "session_id");
        Intrinsics.checkNotNullParameter(cam_id, "cam_id");
        this.sessionId = session_id;
        this.camId = cam_id;
    }

    public ReqRssiLevelInfo(int unused) {
        this("", "");
    }

    public final String getCamId() {
        return this.camId;
    }

    public final void setCamId(String camId) {
        Intrinsics.checkNotNullParameter(camId, "<set-?>");
        this.camId = camId;
    }

    public final void setSessionId(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "<set-?>");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ReqRssiLevelInfo)) {
            return false;
        } else {
            ReqRssiLevelInfo other = (ReqRssiLevelInfo) o;
            if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.camId, other.camId);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: session "a" (hash 97) and camera "b" (hash 98) give 97 * 31 + 98 = 3105. The
        // result changes whenever a setter runs, so an instance should not be changed while it is
        // a key in a hash-based collection.
        int hash = this.sessionId.hashCode() * 31;
        return this.camId.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return LogMessageBuilder.concat("ReqRssiLevelInfo(session_id=", this.sessionId, ", cam_id=", this.camId, ")");
    }

}
