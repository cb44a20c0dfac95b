/*
 * Binds the picker cell of the article-edit grid, whose only job is to report taps through
 * onClickPhotoPickerItem; the item list is not read.
 */
package com.jalvotro.mtwa.ui.viewholders

import androidx.viewbinding.ViewBinding
import com.jalvotro.mtwa.databinding.ItemArticlePhotoPickerBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.viewcallback.ArticleEditImageItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleEditPhotoGridItem

class ArticlePhotoPickerItemViewHolder(val viewBinding: ViewBinding) :
    ViewBindingViewHolder(viewBinding) {
    fun bind(
        items: List<ArticleEditPhotoGridItem>,
        callback: ArticleEditImageItemCallback
    ) {
        // The cast throws if another binding type was supplied.
        val pickerContainerBinding =
            (viewBinding as ItemArticlePhotoPickerBinding)

        pickerContainerBinding.root.setOnClickListener {
            callback.onClickPhotoPickerItem()
        }
    }
}
