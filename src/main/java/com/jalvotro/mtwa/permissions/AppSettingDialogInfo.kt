/*
 * Holds the settings for an app-settings dialog (theme resource, rationale and button texts,
 * request code, intent flags) and flattens them into a Parcel so they can be passed between
 * Android components. writeToParcel writes the fields and the nested Creator rebuilds them in the
 * same order.
 */
package com.jalvotro.mtwa.permissions

import android.os.Parcel
import android.os.Parcelable

/**
 * 配置dialog属性
 */
data class AppSettingDialogInfo(
    var themeResId: Int = 0,
    var rationale: String? = null,
    var title: String? = null,
    var positiveButtonText: String? = null,
    var negativeButtonText: String? = null,
    var requestCode: Int = 0,
    var intentFlags: Int = 0
): Parcelable {
    /**
     * Writes an int, four nullable strings, then two ints; createFromParcel must read in exactly
     * this order, or every later field gets a shifted value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(themeResId)
            writeString(rationale)
            writeString(title)
            writeString(positiveButtonText)
            writeString(negativeButtonText)
            writeInt(requestCode)
            writeInt(intentFlags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppSettingDialogInfo> {
        /**
         * Arguments are positional, so each read lands in the constructor parameter of the same
         * position as its write.
         */
        override fun createFromParcel(parcel: Parcel): AppSettingDialogInfo {
            return AppSettingDialogInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Slots start as null and are filled by the Parcel machinery.
         */
        override fun newArray(size: Int): Array<AppSettingDialogInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppSettingDialogInfo> = Creator()
    }
}
