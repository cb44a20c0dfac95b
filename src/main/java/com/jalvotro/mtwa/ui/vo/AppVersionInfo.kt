/*
 * Holds one app version record (code, name, description, APK URL) so Android can pass it in a
 * Parcel. writeToParcel and CREATOR must write and read the fields in the same fixed order and
 * types.
 */
package com.jalvotro.mtwa.ui.vo

import android.os.Parcel
import android.os.Parcelable

data class AppVersionInfo(
    val versionCode: Int,
    val versionName: String,
    val description: String,
    val apkUrl: String
) : Parcelable {
     override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(versionCode)
        parcel.writeString(versionName)
        parcel.writeString(description)
        parcel.writeString(apkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppVersionInfo> {
            override fun createFromParcel(parcel: Parcel): AppVersionInfo {
                // Reads in the order writeToParcel wrote, and a null string in the parcel throws
                // here because of the non-null asserts.
                return AppVersionInfo(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AppVersionInfo?> {
                return arrayOfNulls(size)

            }
        }
    }

}
