/*
 * Pairs a full-size bitmap with its thumbnail for image sharing.
 */
package com.jalvotro.mtwa.wxapi.wx

import android.graphics.Bitmap

data class Bitmaps(
    val bitmap: Bitmap,
    val bitmapThumb: Bitmap,
)
