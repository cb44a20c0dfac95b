/*
 * Square list events: tapping an article inside a topic, or asking for more articles of that
 * topic.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.ui.vo.SquareItem

interface SquareItemCallback {

    fun onClickTopicArticleItem(view: View, index: Int, item: ArticleItem)

    fun onClickTopicMoreArticles(view: View, squareItem: SquareItem)
}
