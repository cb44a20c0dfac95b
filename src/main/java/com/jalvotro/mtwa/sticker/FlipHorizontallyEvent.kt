/*
 * Flip icon handler that passes the horizontal flag, 1.
 */
package com.jalvotro.mtwa.sticker

class FlipHorizontallyEvent : AbstractFlipEvent() {

    // Horizontal flip flag
    override val flipDirection: Int
        get() = 1
}
