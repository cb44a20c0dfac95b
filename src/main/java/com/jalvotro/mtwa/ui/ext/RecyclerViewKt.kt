/*
 * Turns RecyclerView change animations on or off through its item animator.
 */
package com.jalvotro.mtwa.ui.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * A null item animator is skipped, while a non-null animator that is not a SimpleItemAnimator
 * throws ClassCastException.
 */
fun RecyclerView.setSupportsChangeAnimations(supportsChangeAnimations: Boolean) {
    (itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(supportsChangeAnimations)
}

fun RecyclerView.setOffChangeAnimations(){
    setSupportsChangeAnimations(false)
}
