/*
 * Flip icon handler that passes the vertical flag, 2.
 */
package com.jalvotro.mtwa.sticker

class FlipVerticallyEvent : AbstractFlipEvent() {

    // Vertical flip flag
    override val flipDirection: Int
        get() = 2
}
