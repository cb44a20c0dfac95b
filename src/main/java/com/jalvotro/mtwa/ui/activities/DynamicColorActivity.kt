package com.jalvotro.mtwa.ui.activities

import android.os.Bundle

import com.google.android.material.color.DynamicColors
import com.jalvotro.mtwa.ui.base.BaseActivity

/**
 * A screen with the shared title bar whose colours follow the system's dynamic colours where the
 * device offers them.
 */
open class DynamicColorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        DynamicColors.applyToActivityIfAvailable(this)
        super.onCreate(savedInstanceState)
    }
}
