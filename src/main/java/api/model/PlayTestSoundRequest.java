/*
 * Request body with a session ID, chime ID, ringtone and volume, sent under session_id, chime_id,
 * ringtone and volume. The constructor requires three of the four values, and hashCode mirrors
 * that by guarding only chimeId. equals compares the four fields in declaration order.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import com.videogo.openapi.annotation.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class PlayTestSoundRequest {

    @SerializedName(value = "session_id")
    private final String sessionId;

    @SerializedName(value = "chime_id")
    private final String chimeId;

    @SerializedName(value = "ringtone")
    private final String ringtone;

    @SerializedName(value = "volume")
    private final String volume;

    /**
     * Constructs a PlayTestSoundRequest object.
     *
     * @param sessionId The session ID.
     * @param chimeId The chime identifier.
     * @param ringtone The ringtone identifier.
     * @param volume The volume value.
     */
    public PlayTestSoundRequest(String sessionId, String chimeId, String ringtone, String volume) {
        // Checks run in the order session_id, ringtone, volume, and all of them run before any
        // assignment. The first null throws, and no instance is produced. chimeId is not checked
        // and may be stored as null.
        Intrinsics.checkNotNullParameter(sessionId, "session_id");
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");
        Intrinsics.checkNotNullParameter(volume, "volume");

        this.sessionId = sessionId;
        this.chimeId = chimeId;
        this.ringtone = ringtone;
        this.volume = volume;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PlayTestSoundRequest)) {
            return false;
        }

        PlayTestSoundRequest otherRequest = (PlayTestSoundRequest) other;

        if (!Intrinsics.areEqual(this.sessionId, otherRequest.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chimeId, otherRequest.chimeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ringtone, otherRequest.ringtone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.volume, otherRequest.volume)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.sessionId.hashCode();

        // Example: sessionId "a", chimeId null, ringtone "b", volume "c" give 97. Then 97 * 31 + 0
        // = 3007, 3007 * 31 + 98 = 93315, and 93315 * 31 + 99 = 2892864.
        result = result * 31 + (this.chimeId == null ? 0 : this.chimeId.hashCode());
        result = result * 31 + this.ringtone.hashCode();
        result = result * 31 + this.volume.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        String sessionId = this.sessionId;
        String chimeId = this.chimeId;
        String ringtone = this.ringtone;
        String volume = this.volume;

        return "ReqPlayTestSound(session_id=" + sessionId + ", chime_id=" + chimeId + ", ringtone=" + ringtone + ", volume=" + volume + ")";
    }
}
