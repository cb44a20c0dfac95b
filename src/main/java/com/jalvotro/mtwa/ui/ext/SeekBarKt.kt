/*
 * Sets a SeekBar change listener built by configuring a SimpleOnSeekBarChangeListener in a lambda,
 * and replaces any listener already set.
 */
package com.jalvotro.mtwa.ui.ext

import android.widget.SeekBar

inline fun SeekBar.setOnSeekBarChangeListener( listener: SimpleOnSeekBarChangeListener.() -> Unit ) {
    val simpleListener = SimpleOnSeekBarChangeListener()
    listener(simpleListener)
    setOnSeekBarChangeListener(simpleListener)
}
