/*
 * Backs a list of Topic cells that all share one fixed pixel size. onCreateViewHolder inflates
 * each cell and overwrites its layout width and height from itemSize before wrapping it in a
 * holder. setData replaces the list through AdapterDataHelper with TopicDiff, which matches cells
 * by code.
 */
package com.jalvotro.mtwa.ui.adapters

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemTopicBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.viewcallback.TopicItemCallback
import com.jalvotro.mtwa.ui.viewholders.TopicItemViewHolder
import com.jalvotro.mtwa.ui.vo.Topic

class TopicsAdapter(private val layoutInflater: LayoutInflater,
                    private val callback: TopicItemCallback,
                    private val itemSize: Point): RecyclerView.Adapter<TopicItemViewHolder>() {
    private val items = mutableListOf<Topic>()

    fun setData(data: List<Topic>) {
        AdapterDataHelper.setData(this, items, data, false, TopicDiff)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicItemViewHolder {
        val binding = ItemTopicBinding.inflate(layoutInflater, parent, false)
        // itemSize.x and itemSize.y become the pixel width and height of every cell.
        binding.root.updateLayoutParams {
            width = itemSize.x
            height = itemSize.y
        }
        return TopicItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

/**
 * Topics with equal code are the same cell; any other difference between them counts as changed
 * content.
 */
private object TopicDiff : AdapterDataHelper.ItemDiff<Topic> {
    override fun areItemsTheSame(oldItem: Topic, newItem: Topic): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: Topic, newItem: Topic): Boolean {
        return oldItem == newItem
    }
}
