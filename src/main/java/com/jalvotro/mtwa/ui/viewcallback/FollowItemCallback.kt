/*
 * Receives taps on an article row in the follow list.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.ArticleItem

interface FollowItemCallback {
    fun onClickFollowItem(view: View, index: Int, item: ArticleItem)
}
