/*
 * Animation listener that forwards each callback to the lambda registered through onStart, onEnd
 * or onRepeat. An event with no registered lambda does nothing.
 */
package com.jalvotro.mtwa.ui.ext

import android.view.animation.Animation

class SimpleAnimationListener: Animation.AnimationListener {
    private var _onAnimationStart: ((Animation?) -> Unit)? = null
    private var _onAnimationEnd: ((Animation?) -> Unit)? = null
    private var _onAnimationRepeat: ((Animation?) -> Unit)? = null

    /**
     * Each event keeps only one lambda, so a later call replaces the earlier one.
     */
    fun onStart(listener: (Animation?) -> Unit) {
        this._onAnimationStart = listener
    }

    fun onEnd(listener: (Animation?) -> Unit) {
        this._onAnimationEnd = listener
    }

    fun onRepeat(listener: (Animation?) -> Unit) {
        this._onAnimationRepeat = listener
    }

    override fun onAnimationStart(animation: Animation?) {
        // The safe call makes an unregistered event a no-op.
        _onAnimationStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation?) {
        _onAnimationEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        _onAnimationRepeat?.invoke(animation)
    }
}
