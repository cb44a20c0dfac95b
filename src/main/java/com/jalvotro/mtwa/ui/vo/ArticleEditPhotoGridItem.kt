/*
 * Represents one grid entry for an image: its item type, a selection flag, folder name and path,
 * file name, and the image and thumbnail Uris. It implements Parcelable so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order.
 */
package com.jalvotro.mtwa.ui.vo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ArticleEditPhotoGridItem(
    val itemType: Int = 0,
    var isSelect: Boolean = false,
    var folderName: String? = null,
    var folderPath: String? = null,
    var name: String? = null,
    var uri: Uri? = null,
    var thumbUri: Uri? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemType)
        // Stores isSelect as 1 or 0, and createFromParcel turns any nonzero value back into true.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(folderName)
        parcel.writeString(folderPath)
        parcel.writeString(name)
        // Both Uris are written as Parcelables, null included, so the reader has to supply a class
        // loader to rebuild them.
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(thumbUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleEditPhotoGridItem> {
            override fun createFromParcel(parcel: Parcel): ArticleEditPhotoGridItem {
                // The arguments follow the constructor order, which matches the write order above.
                // Reordering either side shifts every later field.
                return ArticleEditPhotoGridItem(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(ArticleEditPhotoGridItem::class.java.classLoader),
                    parcel.readParcelable(ArticleEditPhotoGridItem::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ArticleEditPhotoGridItem?> {
                return arrayOfNulls<ArticleEditPhotoGridItem?>(size)
            }
        }
    }
}
