/*
 * Wraps one non-null phone number string, read from the JSON key phone_number and carried between
 * Android components as a Parcel holding that single string. equals and hashCode depend only on
 * that string, so two instances with the same number behave as one key in maps and sets.
 */
package com.torlavio.remobell.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.openapi.annotation.Serializable;

import com.google.gson.annotations.SerializedName;

import app.handlers.AppUtils;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ResGetProfilePhoneNumber
        implements Parcelable {

    public static final Parcelable.Creator<ResGetProfilePhoneNumber> CREATOR = new ResGetProfilePhoneNumber.Creator();
    @SerializedName("phone_number")
    private final String phoneNumber;

    public ResGetProfilePhoneNumber(String phone_number) {
        // Throws on null. createFromParcel passes parcel.readString() here, so a parcel holding a
        // null string fails at this point rather than producing an instance with a null number.
        Intrinsics.checkNotNullParameter(phone_number, "phone_number");
        this.phoneNumber = phone_number;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ResGetProfilePhoneNumber)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.phoneNumber, ((ResGetProfilePhoneNumber) o).phoneNumber);
        }
    }

    @Override
    public final int hashCode() {
        // Equal to the string's own hash, which matches equals because equals compares only
        // phoneNumber.
        return this.phoneNumber.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.concatStrings("ResGetProfilePhoneNumber(phone_number=", this.phoneNumber, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Exactly one string is written, and the Creator reads exactly one back.
        out.writeString(this.phoneNumber);
    }

    public static final class Creator
            implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ResGetProfilePhoneNumber(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ResGetProfilePhoneNumber[size];
        }
    }
}
