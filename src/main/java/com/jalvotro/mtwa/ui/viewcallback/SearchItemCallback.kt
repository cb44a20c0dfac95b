/*
 * Receives taps on an article row in search results.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem

interface SearchItemCallback {
    fun onClickSearchItem(view: View, index: Int, item: ArticleItem)
}
