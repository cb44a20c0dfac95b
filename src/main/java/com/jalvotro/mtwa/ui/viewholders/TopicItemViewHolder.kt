/*
 * Fills a topic row from the Topic at the holder's adapter position, loads its icon with Coil, and
 * forwards row clicks to the given callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.load
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ItemTopicBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.viewcallback.TopicItemCallback
import com.jalvotro.mtwa.ui.vo.Topic

class TopicItemViewHolder(val viewBinding: ItemTopicBinding): ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<Topic>, callback: TopicItemCallback) {
        val pos = bindingAdapterPosition
        val topic: Topic = items[pos]
        viewBinding.apply {
            tvName.text = topic.name

            // A blank icon string, including one of only spaces, falls back to the bundled logo.
            if (topic.icon.isNotBlank()) {
                ivTopicLogo.load(topic.icon)
            } else {
                ivTopicLogo.load(R.drawable.ic_topic_logo)
            }
            itemView.setOnClickListener {
                // The position is read again at click time, while the topic is the one captured at
                // bind.
                callback.onClickTopicItem(it, bindingAdapterPosition, topic)
            }
        }

    }
}
