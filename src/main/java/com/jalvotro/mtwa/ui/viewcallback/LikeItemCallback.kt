/*
 * Receives taps and long presses on liked-article rows; long-press returns whether it was
 * consumed.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem

interface LikeItemCallback {
    fun onClickLikeItem(view: View, index: Int, item: ArticleItem)
    fun onLongClickLikeItem(view: View, index: Int, item: ArticleItem): Boolean
}
