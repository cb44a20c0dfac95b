/*
 * Makes the stored login Parcelable by writing its five strings in declaration order and reading
 * them back in the same order in CREATOR, so any change to the fields must be made in both places
 * or values land in the wrong properties.
 */
package com.jalvotro.mtwa.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * The login kept in KVStore under LOGIN_INFO; accessToken goes out as the LoginToken header.
 */
data class LoginInfo(
    val uid: String,
    val accessToken: String,
    val accountType: String,
    val phoneNumber: String,
    val roleCode: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(accessToken)
        parcel.writeString(accountType)
        parcel.writeString(phoneNumber)
        parcel.writeString(roleCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginInfo> {
            override fun createFromParcel(parcel: Parcel): LoginInfo {
                // Each read uses !!, so a null string in any slot throws instead of building the
                // object.
                return LoginInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LoginInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
