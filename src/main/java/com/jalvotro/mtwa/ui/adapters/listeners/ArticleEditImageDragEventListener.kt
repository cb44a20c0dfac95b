/*
 * Lets an image cell accept a drop. On ACTION_DROP it reads the dragged cell's index from the
 * "pos" extra of the first clip item's intent, then asks the callback to swap it with this cell.
 */
package com.jalvotro.mtwa.ui.adapters.listeners

import android.view.DragEvent
import android.view.View

import com.jalvotro.mtwa.ui.viewcallback.ArticleEditImageItemCallback

class ArticleEditImageDragEventListener(private val position: Int,
                                        private val mAdapter: ArticleEditImageItemCallback): View.OnDragListener {
    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        when(event?.action){
            DragEvent.ACTION_DROP ->{
                val intent = event.clipData.getItemAt(0).intent

                val fromPosition = intent.getIntExtra("pos", -1)
                mAdapter.exchangePosition(position, fromPosition)
            }
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps this view receiving
        // the rest of the drag.
        return true
    }
}
