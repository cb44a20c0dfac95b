package com.jalvotro.mtwa.sticker

class FlipBothDirectionsEvent : AbstractFlipEvent() {
    // Horizontal and vertical flags combined
    override val flipDirection: Int
        get() = 3
}
