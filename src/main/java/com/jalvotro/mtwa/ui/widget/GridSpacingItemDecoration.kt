/*
 * Adds spacing around grid cells in a RecyclerView, working from each item's column, its adapter
 * position modulo spanCount.
 */
package com.jalvotro.mtwa.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spanSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view) % spanCount

        if (includeEdge) {
            // With spanCount 3 and spanSpace 30, columns get left/right 30/10, 20/20 and 10/30, so
            // outer edges and each inner gap are all 30.
            outRect.left = spanSpace - pos * spanSpace / spanCount
            outRect.right = (pos + 1) * spanSpace / spanCount
            // Only the first row gets top space here, and every row gets bottom space.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = spanSpace
            }
            outRect.bottom = spanSpace
        } else {
            // Without edges the outer sides are 0 and inner gaps still total spanSpace: 0/20,
            // 10/10, 20/0 for the same numbers.
            outRect.left = pos * spanSpace / spanCount
            outRect.right = spanSpace - (pos + 1) * spanSpace / spanCount
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                outRect.top = spanSpace
            }
        }
    }

}
