package com.jalvotro.mtwa.ui.adapters.utils

import com.jalvotro.mtwa.ui.vo.ArticleItem

/**
 * Shared by the article list adapters: rows are the same article when their articleId matches.
 */
internal object ArticleItemDiff : AdapterDataHelper.ItemDiff<ArticleItem> {
    override fun areItemsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean {
        return oldItem.articleId == newItem.articleId
    }

    override fun areContentsTheSame(oldItem: ArticleItem, newItem: ArticleItem): Boolean {
        return oldItem == newItem
    }
}
