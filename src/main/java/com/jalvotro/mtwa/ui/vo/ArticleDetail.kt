/*
 * Carries one article's content, author, fee and counter data, along with mutable like, favorite
 * and follow flags for the viewing user. equals and hashCode are written by hand so that the
 * feeTags array takes part by content. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order with the same types, so adding or moving a field means changing
 * both in step.
 */
package com.jalvotro.mtwa.ui.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * articleId, userId, username, userAvatar and feeTags have no default and must not be null. Only
 * the string fields declared nullable may travel through the parcel as null.
 */
data class ArticleDetail(
    val articleId: String,
    val title: String? = null,
    val text: String? = null,
    val cover: String? = null,
    val imageUrls: String? = null,
    val imageThumbUrls: String? = null,
    val imageCount: Int = 0,
    val state: Int = 0,
    val userId: String,
    val username: String,
    val userAvatar: String,
    val updateTime: Long = 0,
    val logTime: Long = 0,
    var like: Boolean = false,
    var favorite: Boolean = false,
    var follow: Boolean = false,
    var fee: Int = 0,
    var vipFee: Int = 0,
    var vipDiscount: Double = 1.0,
    var likeCount: Int = 0,
    var favCount: Int = 0,
    var downloadCount: Int = 0,
    var shareCount: Int = 0,
    var feeTags: Array<String>
) : Parcelable {

    // feeTags is compared and hashed by content, not by reference
    override fun equals(other: Any?): Boolean {
        // The same instance short-cuts to true. After that the runtime classes must match, and a
        // null other fails because other?.javaClass is null.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ArticleDetail

        if (articleId != other.articleId) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (cover != other.cover) return false
        if (imageUrls != other.imageUrls) return false
        if (imageThumbUrls != other.imageThumbUrls) return false
        if (imageCount != other.imageCount) return false
        if (state != other.state) return false
        if (userId != other.userId) return false
        if (username != other.username) return false
        if (userAvatar != other.userAvatar) return false
        if (updateTime != other.updateTime) return false
        if (logTime != other.logTime) return false
        if (like != other.like) return false
        if (favorite != other.favorite) return false
        if (follow != other.follow) return false
        if (fee != other.fee) return false
        if (vipFee != other.vipFee) return false
        if (vipDiscount != other.vipDiscount) return false
        if (likeCount != other.likeCount) return false
        if (favCount != other.favCount) return false
        if (downloadCount != other.downloadCount) return false
        if (shareCount != other.shareCount) return false
        // Without this explicit check, two objects holding separate but equal tag arrays would
        // compare unequal, because arrays compare by reference.
        if (!feeTags.contentEquals(other.feeTags)) return false

        return true
    }

    /**
     * Combines fields in the same order as equals, each step being result = 31 * result +
     * fieldHash. A null string counts as 0, Int fields add their own value, and Long, Boolean and
     * Double use their hashCode. Example: with an articleId hash of 5 and a null title, result is
     * 31 * 5 + 0 = 155 before text is added. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = articleId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (imageUrls?.hashCode() ?: 0)
        result = 31 * result + (imageThumbUrls?.hashCode() ?: 0)
        result = 31 * result + imageCount
        result = 31 * result + state
        result = 31 * result + userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + userAvatar.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + logTime.hashCode()
        result = 31 * result + like.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + follow.hashCode()
        result = 31 * result + fee
        result = 31 * result + vipFee
        result = 31 * result + vipDiscount.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + favCount
        result = 31 * result + downloadCount
        result = 31 * result + shareCount
        // contentHashCode keeps hashCode consistent with the content-based equals, so equal
        // objects hash alike in sets and maps.
        result = 31 * result + feeTags.contentHashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleId)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(cover)
        parcel.writeString(imageUrls)
        parcel.writeString(imageThumbUrls)
        parcel.writeInt(imageCount)
        parcel.writeInt(state)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(userAvatar)
        parcel.writeLong(updateTime)
        parcel.writeLong(logTime)
        // Booleans travel as the ints 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeInt(fee)
        parcel.writeInt(vipFee)
        parcel.writeDouble(vipDiscount)
        parcel.writeInt(likeCount)
        parcel.writeInt(favCount)
        parcel.writeInt(downloadCount)
        parcel.writeInt(shareCount)
        // writeStringArray records the array length before the entries, and createStringArray uses
        // that length to rebuild the array.
        parcel.writeStringArray(feeTags)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleDetail> {
            override fun createFromParcel(source: Parcel): ArticleDetail {
                // Each read must match writeToParcel field for field. A skipped or reordered read
                // shifts every later value onto the wrong field without any error.
                val articleId = source.readString()
                val title = source.readString()
                val text = source.readString()
                val cover = source.readString()
                val imageUrls = source.readString()
                val imageThumbUrls = source.readString()
                val imageCount = source.readInt()
                val state = source.readInt()
                val userId = source.readString()
                val username = source.readString()
                val userAvatar = source.readString()
                val updateTime = source.readLong()
                val logTime = source.readLong()
                val like = source.readInt()
                val favorite = source.readInt()
                val follow = source.readInt()
                val fee = source.readInt()
                val vipFee = source.readInt()
                val vipDiscount = source.readDouble()
                val likeCount = source.readInt()
                val favCount = source.readInt()
                val downloadCount = source.readInt()
                val shareCount = source.readInt()
                val feeTags = source.createStringArray()

                // The !! asserts throw NullPointerException if articleId, userId, username,
                // userAvatar or feeTags came back null from the parcel.
                return ArticleDetail(
                    articleId!!,
                    title,
                    text,
                    cover,
                    imageUrls,
                    imageThumbUrls,
                    imageCount,
                    state,
                    userId!!,
                    username!!,
                    userAvatar!!,
                    updateTime,
                    logTime,
                    like != 0,
                    favorite != 0,
                    follow != 0,
                    fee,
                    vipFee,
                    vipDiscount,
                    likeCount,
                    favCount,
                    downloadCount,
                    shareCount,
                    feeTags!!
                )
            }

            override fun newArray(size: Int): Array<ArticleDetail?> {
                // Supplies a null-filled array of the requested size for when the framework reads
                // arrays of ArticleDetail from a parcel.
                return arrayOfNulls(size)
            }
        }
    }
}
