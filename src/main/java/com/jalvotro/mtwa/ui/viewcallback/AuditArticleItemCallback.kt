/*
 * Receives taps on an audit-list article row with position and item.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem

interface AuditArticleItemCallback {
    fun onClickArticleItem(view: View, index: Int, item: ArticleItem)
}
