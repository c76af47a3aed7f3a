/*
 * Wraps one non-null SKU string, read from the JSON key SKU, which is upper case unlike the
 * snake_case keys of the sibling models. It moves between Android components as a Parcel holding
 * that one string. equals, hashCode and toString all depend on that single value.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import app.handlers.AppUtils;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ResGetSkuName
        implements Parcelable {

    public static final Parcelable.Creator<ResGetSkuName> CREATOR = new ResGetSkuName.Creator();
    @SerializedName("SKU")
    private final String sku;

    public ResGetSkuName(String sku) {
        // The null check reports the argument under the JSON key SKU rather than under the Java
        // parameter name.
        Intrinsics.checkNotNullParameter(sku, "SKU");
        this.sku = sku;
    }

    public final String getSku() {
        return this.sku;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResGetSkuName)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.sku, ((ResGetSkuName) o).sku);
        }
    }

    @Override
    public final int hashCode() {
        // sku is never null after construction, so no null guard is needed here. The result is the
        // string's own hash, which is consistent with equals.
        return this.sku.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ResGetSkuName(SKU=", this.sku, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.sku);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the single string that writeToParcel wrote; a null string makes the
            // constructor throw.
            return new ResGetSkuName(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ResGetSkuName[size];
        }
    }
}
