/*
 * Backs a list of photo folders with a checked flag per folder. setData either appends or replaces
 * through AdapterDataHelper with PhotoPickerFolderDiff, which matches rows by folderPath.
 * setSelected keeps at most one row checked by flipping the flag directly on the stored folder
 * objects, and redraws only the rows whose flag changed. getSelectedItem reads that flag back.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemPhotoFolderPickerBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.viewcallback.PhotoPickerFolderItemCallback
import com.jalvotro.mtwa.ui.viewholders.PhotoPickerFolderViewHolder
import com.jalvotro.mtwa.ui.vo.PhotoPickerFolder

class PhotoPickerFolderListAdapter(private val layoutInflater: LayoutInflater,
                                   private val callback: PhotoPickerFolderItemCallback): RecyclerView.Adapter<PhotoPickerFolderViewHolder>() {
    private val items = mutableListOf<PhotoPickerFolder>()

    /**
     * append = true adds data after the current items; otherwise data replaces them.
     */
    fun setData(data: List<PhotoPickerFolder>, append: Boolean) {
        if (append) {
            val start = items.size
            items.addAll(data)
            notifyItemRangeInserted(start, data.size)
        } else {
            AdapterDataHelper.setData(this, items, data, false, PhotoPickerFolderDiff)
        }
    }

    /**
     * Returns the first checked folder, or null when none is checked or the list is empty.
     */
    fun getSelectedItem(): PhotoPickerFolder? = items.firstOrNull { it.checked }

    /**
     * Checks the folder at index, unchecks all others and redraws the rows that changed.
     */
    fun setSelected(index: Int) {
        items.forEachIndexed { i, folder ->
            val checked = i == index
            // Only rows whose flag actually flips are redrawn. With row 1 checked, setSelected(3)
            // notifies rows 1 and 3; an index outside the list unchecks every row and selects
            // none.
            if (folder.checked != checked) {
                folder.checked = checked
                notifyItemChanged(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPickerFolderViewHolder {
        return PhotoPickerFolderViewHolder(ItemPhotoFolderPickerBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: PhotoPickerFolderViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

private object PhotoPickerFolderDiff : AdapterDataHelper.ItemDiff<PhotoPickerFolder> {
    override fun areItemsTheSame(oldItem: PhotoPickerFolder, newItem: PhotoPickerFolder): Boolean {
        return oldItem.folderPath == newItem.folderPath
    }

    override fun areContentsTheSame(oldItem: PhotoPickerFolder, newItem: PhotoPickerFolder): Boolean {
        return oldItem == newItem
    }
}
