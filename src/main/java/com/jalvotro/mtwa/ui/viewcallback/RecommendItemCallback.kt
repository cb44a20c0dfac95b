/*
 * Receives taps on an article row in the recommend list.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem

interface RecommendItemCallback {
    fun onClickRecommendItem(view: View, index: Int, item: ArticleItem)
}
