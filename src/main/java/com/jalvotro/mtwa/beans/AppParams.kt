/*
 * Makes the app parameters Parcelable: writeToParcel stores the URL string and then showAD as 1 or
 * 0, and CREATOR reads them back in that order.
 */
package com.jalvotro.mtwa.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * The app parameters kept in KVStore under APP_PARAMS.
 */
data class AppParams(
    val activityPageUrl: String,
    val showAD: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityPageUrl)
        parcel.writeInt(if (showAD) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppParams> {
            override fun createFromParcel(parcel: Parcel): AppParams {
                // Reads in the order writeToParcel wrote, so any non-zero int becomes true, and a
                // null string throws at the !!.
                return AppParams(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AppParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
