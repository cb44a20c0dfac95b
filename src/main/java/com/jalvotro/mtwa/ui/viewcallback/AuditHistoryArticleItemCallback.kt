/*
 * Receives taps on an audit-history article row with position and item.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem

interface AuditHistoryArticleItemCallback {
    fun onClickArticleItem(view: View, index: Int, item: ArticleItem)
}
