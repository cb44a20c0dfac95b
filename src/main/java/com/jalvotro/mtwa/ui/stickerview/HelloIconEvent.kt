/*
 * Sticker icon action that shows a short "Hello World!" toast only when the touch on the icon is
 * released; down and move events do nothing.
 */
package com.jalvotro.mtwa.ui.stickerview

import android.view.MotionEvent
import android.widget.Toast
import com.jalvotro.mtwa.sticker.StickerIconEvent
import com.jalvotro.mtwa.sticker.StickerView

//贴纸上的HelloWorld图标的按钮弹出吐司
class HelloIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {
    }

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        Toast.makeText(stickerView.context, "Hello World!", Toast.LENGTH_SHORT).show()
    }
}
