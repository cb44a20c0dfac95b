package com.jalvotro.mtwa.sticker

import android.view.MotionEvent

/**
 * Dragging the icon scales and turns the current sticker about its centre.
 */
class ZoomIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        stickerView.zoomAndRotateCurrentSticker(event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.currentSticker?.let { stickerView.onStickerOperationListener?.onStickerZoomFinished(it) }
    }
}
