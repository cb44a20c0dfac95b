package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemArticleGridImageBinding
import com.jalvotro.mtwa.databinding.ItemArticlePhotoPickerBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.viewcallback.ArticleEditImageItemCallback
import com.jalvotro.mtwa.ui.viewholders.ArticlePhotoItemViewHolder
import com.jalvotro.mtwa.ui.viewholders.ArticlePhotoPickerItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleEditPhotoGridItem
import java.util.Collections

/**
 * Shows the photos followed by one "add photo" cell, which is always the last position.
 */
class ArticleEditImagesAdapter(private val layoutInflater: LayoutInflater,
                               private val callback: ArticleEditImageItemCallback): RecyclerView.Adapter<ViewBindingViewHolder>() {
    private val items = mutableListOf<ArticleEditPhotoGridItem>()

    val dataItems: List<ArticleEditPhotoGridItem>
        get() = items.toList()

    /**
     * The number of photos, without the "add photo" cell.
     */
    val dateItemCount: Int
        get() = items.size

    /**
     * append = true adds data after the current photos; otherwise data replaces them.
     */
    fun setData(data: List<ArticleEditPhotoGridItem>, append: Boolean) {
        if (append) {
            val start = items.size
            items.addAll(data)
            notifyItemRangeInserted(start, data.size)
        } else {
            AdapterDataHelper.setData(this, items, data, false, ArticleEditPhotoDiff)
        }
    }

    /**
     * Swaps two photos. Both rows are rebound, because each photo's drag listener keeps the
     * position it was bound with. Positions that are not photos (e.g. -1) are ignored.
     */
    fun exchangeData(from: Int, to: Int) {
        if (from !in items.indices || to !in items.indices || from == to) return
        Collections.swap(items, from, to)
        notifyItemChanged(from)
        notifyItemChanged(to)
    }

    /**
     * Removes the photo at index; the photos after it are rebound so their drag listeners get
     * the new positions. An index that is not a photo (e.g. -1) is ignored.
     */
    fun removeItem(index: Int) {
        if (index !in items.indices) return
        items.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, items.size - index)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) VIEW_TYPE_PHOTO else VIEW_TYPE_PICKER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder {
        return if (VIEW_TYPE_PICKER == viewType) {
            ArticlePhotoPickerItemViewHolder(ItemArticlePhotoPickerBinding.inflate(layoutInflater, parent, false))
        } else {
            ArticlePhotoItemViewHolder(ItemArticleGridImageBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        when (holder) {
            is ArticlePhotoItemViewHolder -> holder.bind(items, callback)
            is ArticlePhotoPickerItemViewHolder -> holder.bind(items, callback)
        }
    }

    override fun getItemCount(): Int = items.size + 1

    companion object {
        private const val VIEW_TYPE_PHOTO = 0
        private const val VIEW_TYPE_PICKER = 1
    }
}

private object ArticleEditPhotoDiff : AdapterDataHelper.ItemDiff<ArticleEditPhotoGridItem> {
    override fun areItemsTheSame(oldItem: ArticleEditPhotoGridItem, newItem: ArticleEditPhotoGridItem): Boolean {
        return oldItem.uri == newItem.uri
    }

    override fun areContentsTheSame(oldItem: ArticleEditPhotoGridItem, newItem: ArticleEditPhotoGridItem): Boolean {
        return oldItem == newItem
    }
}
