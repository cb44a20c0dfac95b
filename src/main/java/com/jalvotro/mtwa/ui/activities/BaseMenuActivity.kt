package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

/**
 * A screen with the shared title bar whose menu entries are set through setMenu1Text and the like.
 */
open class BaseMenuActivity : BaseActivity()
