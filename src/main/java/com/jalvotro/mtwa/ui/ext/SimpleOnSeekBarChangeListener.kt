/*
 * SeekBar listener that forwards progress changes to the single lambda set through
 * progressChanged. Touch start and touch stop are ignored.
 */
package com.jalvotro.mtwa.ui.ext

import android.widget.SeekBar

class SimpleOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener {

    private var _onProgressChanged: ((SeekBar?, Int, Boolean) -> Unit)? = null

    /**
     * A later call replaces the earlier lambda, and progress changes are dropped until one is set.
     */
    fun progressChanged(listener: (SeekBar?, Int, Boolean) -> Unit) {
        _onProgressChanged = listener
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        _onProgressChanged?.invoke(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
