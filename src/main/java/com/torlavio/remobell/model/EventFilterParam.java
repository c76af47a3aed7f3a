/*
 * Holds four filter strings, All, PIR, BELL and LIVE, which the no-argument constructor always
 * sets, so every instance carries the same values. It is not Parcelable and has no Gson
 * annotations.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class EventFilterParam {
    public final String filterAll;
    public final String filterLiveView;
    public final String filterMotion;
    public final String filterRings;

    /**
     * Since no other values can be passed in, any two instances are equal under equals and share
     * one hash code.
     */
    public EventFilterParam() {
        this.filterAll = "All";
        this.filterMotion = "PIR";
        this.filterRings = "BELL";
        this.filterLiveView = "LIVE";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventFilterParam)) {
            return false;
        }
        EventFilterParam eventFilterParam = (EventFilterParam) other;
        if (!Intrinsics.areEqual(this.filterAll, eventFilterParam.filterAll)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterMotion, eventFilterParam.filterMotion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterRings, eventFilterParam.filterRings)) {
            return false;
        }
        return Intrinsics.areEqual(this.filterLiveView, eventFilterParam.filterLiveView);
    }

    @Override
    public final int hashCode() {
        // Folds filterAll, filterMotion and filterRings through DebugLog.hashCombine, then adds
        // filterLiveView's hash.
        return this.filterLiveView.hashCode() + DebugLog.hashCombine(DebugLog.hashCombine(this.filterAll.hashCode() * 31, this.filterMotion, 31), this.filterRings, 31);
    }

    @Override
    public final String toString() {
        // Labels use the short names all, motion, rings and liveView rather than the field names.
        StringBuilder sb = new StringBuilder("EventFilterParam(all=");
        sb.append(this.filterAll);
        sb.append(", motion=");
        sb.append(this.filterMotion);
        sb.append(", rings=");
        sb.append(this.filterRings);
        sb.append(", liveView=");
        return DebugLog.appendAndBuild(sb, this.filterLiveView, ")");
    }
}
