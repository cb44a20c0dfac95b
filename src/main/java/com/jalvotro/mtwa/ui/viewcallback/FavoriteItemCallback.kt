/*
 * Receives taps and long presses on favorite rows; the long-press handler returns whether the
 * event was consumed.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem

interface FavoriteItemCallback {
    fun onClickFavoriteItem(view: View, index: Int, item: ArticleItem)
    fun onLongClickFavoriteItem(view: View, index: Int, item: ArticleItem): Boolean
}
