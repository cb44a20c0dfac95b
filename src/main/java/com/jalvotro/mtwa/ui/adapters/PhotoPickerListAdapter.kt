/*
 * Backs a photo-picker grid. setData replaces the whole list and redraws every cell, and each
 * cell's image is sized once from itemSize when the cell is created. Selection lives in each
 * item's isSelect flag, which the count and filter queries read. After changing an item's flag,
 * the caller calls updateItem so that cell is rebound.
 */
package com.jalvotro.mtwa.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemPhotoPickerBinding
import com.jalvotro.mtwa.ui.viewcallback.PhotoPickerItemCallback
import com.jalvotro.mtwa.ui.viewholders.PhotoPickerViewHolder
import com.jalvotro.mtwa.ui.vo.PhotoPickerImage

class PhotoPickerListAdapter(private val layoutInflater: LayoutInflater,
                             private val callback: PhotoPickerItemCallback,
                             private val itemSize: Point): RecyclerView.Adapter<PhotoPickerViewHolder>() {
    /**
     * Owned by the adapter: setData copies the elements in, so later changes to the caller's list
     * are not seen here.
     */
    private val items = mutableListOf<PhotoPickerImage>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PhotoPickerImage>){
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getSelectedSize(): Int {
        return items.count { it.isSelect }
    }

    fun getSelectedItems(): List<PhotoPickerImage> {
        return items.filter { it.isSelect }
    }

    /**
     * Finds the position by equality, so the item passed must equal one already in the list.
     */
    fun updateItem(photoPickerItem: PhotoPickerImage) {
        notifyItemChanged(items.indexOf(photoPickerItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPickerViewHolder {
        val binding = ItemPhotoPickerBinding.inflate(layoutInflater, parent, false)
        binding.ivPhoto.updateLayoutParams<FrameLayout.LayoutParams> {
            width = itemSize.x
            height = itemSize.y
        }
        return PhotoPickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoPickerViewHolder, position: Int) {
        // The position is not passed on; the holder receives the whole list and the callback.
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}
