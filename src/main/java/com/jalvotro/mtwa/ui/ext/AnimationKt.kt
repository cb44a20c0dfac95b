/*
 * Loads an animation resource. An Animation's start, end and repeat callbacks can be set by
 * configuring a SimpleAnimationListener inside a lambda.
 */
package com.jalvotro.mtwa.ui.ext

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

fun Context.loadAnimation(@AnimRes id: Int): Animation {
    val animation = AnimationUtils.loadAnimation(this, id)
    return animation
}

inline fun Animation.setAnimationListener(listener: SimpleAnimationListener.() -> Unit) {
    val simpleListener = SimpleAnimationListener()
    listener(simpleListener)
    // Replaces any listener already set on the animation.
    setAnimationListener(simpleListener)
}
