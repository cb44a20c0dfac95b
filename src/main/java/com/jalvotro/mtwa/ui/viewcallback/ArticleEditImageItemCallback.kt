/*
 * Events from the article-edit photo grid: swapping two positions after a drag, tapping the picker
 * cell, and tapping or long-pressing an image.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleEditPhotoGridItem

interface ArticleEditImageItemCallback {
    fun exchangePosition(position1: Int, position2: Int)
    fun onClickPhotoPickerItem()
    fun onClickImageItem(view: View, index: Int, item: ArticleEditPhotoGridItem)
    fun onLongClickImageItem(view: View, index: Int, item: ArticleEditPhotoGridItem): Boolean
}
