/*
 * Receives taps on a topic row with its view, position and item.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.Topic

interface TopicItemCallback {
    fun onClickTopicItem(view: View, index: Int, item: Topic)
}
