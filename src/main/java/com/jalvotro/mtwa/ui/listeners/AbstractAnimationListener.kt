/*
 * Turns animation start events into a call to the assignable onStartListener, while repeat and end
 * events do nothing.
 */
package com.jalvotro.mtwa.ui.listeners

import android.view.animation.Animation

interface AbstractAnimationListener : Animation.AnimationListener {

    var onStartListener: (Animation) -> Unit

    override fun onAnimationRepeat(animation: Animation) {
        // ignore
    }

    override fun onAnimationStart(animation: Animation) {
        onStartListener(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        // ignore
    }
}
