package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

/**
 * A screen with the shared title bar and no menu: back button and title only.
 */
open class BaseSingleActionbarActivity : BaseActivity()
