/*
 * Icon handler that removes the view's current sticker on touch release; press and drag events are
 * ignored.
 */
package com.jalvotro.mtwa.sticker

import android.view.MotionEvent

class DeleteIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.removeCurrentSticker()
    }
}
