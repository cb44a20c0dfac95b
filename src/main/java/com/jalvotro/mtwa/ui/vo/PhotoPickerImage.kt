/*
 * Describes an image offered by the photo picker, with its file and thumbnail paths and URIs, its
 * folder, a selection flag and a checkedIndex number. It lets the image cross Android component
 * boundaries as a Parcelable. writeToParcel and CREATOR must keep the same field order, since
 * Parcel reads are positional.
 */
package com.jalvotro.mtwa.ui.vo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PhotoPickerImage(
    var path: String? = null,
    var thumbPath: String? = null,
    var isSelect: Boolean = false,
    var folderName: String? = null,
    var folderPath: String? = null,
    var name: String? = null,
    var uri: Uri? = null,
    var thumbUri: Uri? = null,
    var checkedIndex: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoPickerImage> {
            override fun createFromParcel(parcel: Parcel): PhotoPickerImage {
                // Any of the strings may come back null. The two Uri values are read with this
                // class's class loader, and each returns null if it was written as null.
                return PhotoPickerImage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PhotoPickerImage::class.java.classLoader),
                    parcel.readParcelable(PhotoPickerImage::class.java.classLoader),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PhotoPickerImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(thumbPath)
        // isSelect is stored as 1 or 0 and restored by the readInt() != 0 check.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(folderName)
        parcel.writeString(folderPath)
        parcel.writeString(name)
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(thumbUri, flags)
        parcel.writeInt(checkedIndex)
    }
}
