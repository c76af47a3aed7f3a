/*
 * Describes a device model by two name strings and an int image id, and carries them between
 * Android components in a Parcel. The constructor takes imageId first, but the parcel stores it
 * last, so the Creator reads the values into locals before reordering them.
 */
package com.torlavio.remobell.model;

import LogUtil.DebugLog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ModelInfo implements Parcelable {

    public final String model;
    public final String modelSz;
    public final int imageId;

    /**
     * model and modelSz must be non-null; imageId can be any int and is not range-checked.
     */
    public ModelInfo(int imageId, String model, String modelSz) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(modelSz, "modelSz");
        this.model = model;
        this.modelSz = modelSz;
        this.imageId = imageId;
    }

    public int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelInfo)) {
            return false;
        }
        ModelInfo modelInfo = (ModelInfo) obj;
        return Intrinsics.areEqual(model, modelInfo.model) && Intrinsics.areEqual(modelSz, modelInfo.modelSz) && imageId == modelInfo.imageId;
    }

    public final int hashCode() {
        // The two strings are folded through DebugLog.combineHash starting from model's hash times
        // 31, and Integer.hashCode(imageId) adds the id itself; for example, an id of 5 adds 5.
        return Integer.hashCode(imageId) + DebugLog.combineHash(model.hashCode() * 31, modelSz, 31);
    }

    public final String toString() {
        // The id is labelled image_id here, not imageId.
        return "ModelInfo(model=" + model + ", modelSz=" + modelSz + ", image_id=" + imageId + ")";
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(model);
        out.writeString(modelSz);
        out.writeInt(imageId);
    }

    public static final Parcelable.Creator<ModelInfo> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<ModelInfo> {
        @Override
        public ModelInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reading into locals keeps the parcel order model, modelSz, imageId that
            // writeToParcel uses. Passing the reads straight into the constructor would consume
            // the values in the wrong order.
            String model = parcel.readString();
            String modelSz = parcel.readString();
            int imageId = parcel.readInt();
            return new ModelInfo(imageId, model, modelSz);
        }

        @Override
        public ModelInfo[] newArray(int i) {
            return new ModelInfo[i];
        }
    }
}
