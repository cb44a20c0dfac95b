/*
 * Describes a photo with its web url, source width and height, a caption and three user flags, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes each field in
 * declaration order, and CREATOR rebuilds the object by reading them back in that same order.
 * Parcel reads are positional, so both sides must change together.
 */
package com.jalvotro.mtwa.ui.vo

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * 图片实体类
 */
data class PhotoItem(
    var photoId: String,
    /**
     * 网络图片的 url
     */
    var url: String? = null,
    /**
     * 图片源宽
     */
    var width: Int = 0,
    /**
     * 图片原高
     */
    var height: Int = 0,
    /**
     * photo 描述
     */
    var alt: String? = null,
    var updateTime: Date? = null,
    var like: Boolean = false,
    var favorite: Boolean = false,
    var follow: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoItem> {
            override fun createFromParcel(parcel: Parcel): PhotoItem {
                // Reads the fields in the exact order writeToParcel writes them. photoId is
                // asserted non-null with !!, which matches its non-null property.
                return PhotoItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PhotoItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoId)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(alt)
        parcel.writeSerializable(updateTime)
        // Each flag travels as 1 or 0 and is read back by comparing with 0. For example, like =
        // true writes 1, which is restored as true.
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (follow) 1 else 0)
    }
}
