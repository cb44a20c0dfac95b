/*
 * Holds a topic that can be parcelled and carries a mutable checked flag. writeToParcel writes
 * code, name, icon, sort and then the flag. createFromParcel reads them in that exact order.
 */
package com.jalvotro.mtwa.ui.vo

import android.os.Parcel
import android.os.Parcelable

data class Topic(
    val code: String,
    val name: String,
    val icon: String,
    val sort: Int,
    var checked: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(sort)
        // The Boolean travels as an Int: true becomes 1, and on reading any non-zero value becomes
        // true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Topic> {
            override fun createFromParcel(parcel: Parcel): Topic {
                // The order of reads must match writeToParcel; the three string reads assert
                // non-null.
                return Topic(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Topic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
