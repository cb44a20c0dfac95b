/*
 * Holds one article's text, author details, timestamps, per-user like, favorite and follow flags,
 * and counters. It flattens them into a Parcel in a fixed order that CREATOR reads back in the
 * same order. Booleans become 0/1 ints, and the two dates use Java serialization. Non-null strings
 * are asserted as they are read back.
 */
package com.jalvotro.mtwa.ui.vo

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ArticleItem(
    val articleId: String,
    val title: String,
    val text: String,
    val cover: String? = null,
    val imageUrls: String? = null,
    val imageThumbUrls: String? = null,
    val imageCount: Int = 0,
    val state: Int = 0,
    val userId: String,
    val username: String,
    val userAvatar: String,
    val updateTime: Date,
    val logTime: Date,
    var like: Boolean = false,
    var favorite: Boolean = false,
    var follow: Boolean = false,
    var likeCount: Int = 0,
    var favCount: Int = 0,
    var downloadCount: Int = 0,
    var shareCount: Int = 0,
    var fee: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleId)
        parcel.writeString(title)
        parcel.writeString(text)
        // cover, imageUrls and imageThumbUrls may be null. writeString records the null and
        // readString returns it, so these three stay nullable on the reading side.
        parcel.writeString(cover)
        parcel.writeString(imageUrls)
        parcel.writeString(imageThumbUrls)
        parcel.writeInt(imageCount)
        parcel.writeInt(state)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(userAvatar)
        // Date is Serializable, so it is written through Java serialization rather than as a
        // primitive. The reader casts the result back to Date.
        parcel.writeSerializable(updateTime)
        parcel.writeSerializable(logTime)
        // Each flag is stored as 1 or 0, and on reading any nonzero int becomes true.
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeInt(favCount)
        parcel.writeInt(downloadCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(fee)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleItem> {
            override fun createFromParcel(parcel: Parcel): ArticleItem {
                return ArticleItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            // Returns a null-filled array of the requested size. The framework uses it when
            // unparceling arrays of ArticleItem.
            override fun newArray(size: Int): Array<ArticleItem?> {
                return arrayOfNulls<ArticleItem?>(size)
            }
        }
    }
}
