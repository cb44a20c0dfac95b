/*
 * Fills one SquareItem row: the topic name, a more-articles button and a nested horizontal
 * RecyclerView of the topic's articles. The same SquareItemCallback is passed to the button and to
 * the inner SquareArticlesAdapter, so clicks from both levels reach one handler.
 */
package com.jalvotro.mtwa.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.databinding.ItemSquareBinding
import com.jalvotro.mtwa.ui.adapters.SquareArticlesAdapter
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.viewcallback.SquareItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.ui.vo.SquareItem

class SquareItemViewHolder(val viewBinding: ItemSquareBinding) : ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<SquareItem>, callbackHotspot: SquareItemCallback) {
        val item = items[bindingAdapterPosition]
        viewBinding.tvTopicName.text = item.name
        viewBinding.buttonMoreArticles.setOnClickListener { view -> callbackHotspot.onClickTopicMoreArticles(view, item) }
        updateArticleList(viewBinding.root.context, item.articles, callbackHotspot)
    }

    private fun updateArticleList(context: Context, articles: List<ArticleItem>, callbackHotspot: SquareItemCallback) {
        val layoutInflater = LayoutInflater.from(context)
        // Each bind builds a fresh adapter and layout manager, so the inner list never carries an
        // earlier topic's articles, at the cost of new objects on every bind.
        val articleAdapter = SquareArticlesAdapter(layoutInflater, callbackHotspot)
        viewBinding.topicArticles.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        viewBinding.topicArticles.adapter = articleAdapter
        articleAdapter.setData(articles, false)
    }

}
