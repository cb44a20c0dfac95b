/*
 * Icon handler that flips the view's current sticker on touch release, in the direction a subclass
 * supplies; press and drag do nothing.
 */
package com.jalvotro.mtwa.sticker

import android.view.MotionEvent

abstract class AbstractFlipEvent : StickerIconEvent {

    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.flipCurrentSticker(flipDirection)
    }

    abstract val flipDirection: Int
}
