/*
 * Shrinks and fades ViewPager2 pages as they move away from the centre, in either horizontal or
 * vertical orientation. Pages more than one page away on either side are made fully transparent.
 * Within one page of centre the scale falls with distance but is held at MIN_SCALE, alpha follows
 * scale from 1 down to MIN_ALPHA, and a translation along the paging axis shifts the page.
 */
package com.jalvotro.mtwa.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

class ZoomOutPageTransformer(@param:RecyclerView.Orientation val orientation: Int) :
    ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        when {
            position < -1f -> view.alpha = 0f
            position <= 1f -> {
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = MIN_SCALE.coerceAtLeast(1 - abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                if (orientation == RecyclerView.HORIZONTAL) {
                    // For a 1000 by 2000 page at position 0.1, horzMargin is 50 and vertMargin
                    // 100, so translation is 100 on the right and 0 on the left.
                    view.translationX =
                        if (position < 0) horzMargin - vertMargin / 2 else horzMargin + vertMargin / 2
                } else {
                    view.translationY =
                        if (position < 0) horzMargin - vertMargin / 2 else horzMargin + vertMargin / 2
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

                // Fade the page relative to its size.
                view.alpha =
                    (MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
            }
            else -> view.alpha = 0f
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
