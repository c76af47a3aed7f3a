/*
 * Holds a lifecycle owner and a camera id as one immutable map key. Both parts are required, so
 * equals and hashCode can read them without null checks. Two keys built from equal parts are equal
 * and hash the same.
 */
package androidx.camera.lifecycle;

import androidx.camera.core.internal.CameraUseCaseAdapter$CameraId;
import androidx.lifecycle.v;

// Key of a registered camera: its lifecycle owner and its camera id.
public final class a_2 {
    public final v lifecycleOwner;
    public final d0.a_2 cameraId;

    public a_2(
            v lifecycleOwner,
            d0.a_2 cameraId) {
        // The owner is checked before the id, so when both are null the message names
        // lifecycleOwner.
        if (lifecycleOwner == null) {
            throw new NullPointerException("Null lifecycleOwner");
        }
        this.lifecycleOwner = lifecycleOwner;
        if (cameraId == null) {
            throw new NullPointerException("Null cameraId");
        }
        this.cameraId = cameraId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 that = (a_2) o;
        return (this.lifecycleOwner.equals(that.lifecycleOwner) && this.cameraId.equals(that.cameraId));
    }

    @Override
    public final int hashCode() {
        // Multiplies by the odd constant 1000003 before each XOR, so swapping owner and id usually
        // changes the hash; int overflow just wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.lifecycleOwner.hashCode();
        h *= 1000003;
        h ^= this.cameraId.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Key{" +
                "lifecycleOwner=" + this.lifecycleOwner +
                ", cameraId=" + this.cameraId +
                "}";
    }
}
