package com.jalvotro.mtwa.sticker

import android.view.MotionEvent

/**
 * What a corner icon of the current sticker does while it is pressed, dragged and released.
 */
interface StickerIconEvent {
    fun onActionDown(stickerView: StickerView, event: MotionEvent)

    fun onActionMove(stickerView: StickerView, event: MotionEvent)

    fun onActionUp(stickerView: StickerView, event: MotionEvent)
}
