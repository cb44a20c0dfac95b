package com.jalvotro.mtwa.ui.vo

/**
 * The profile screen's progress: code 1 while a request runs, 0 when done, -1 on failure.
 */
data class ViewState(
    val code: Int,
    val message: String
)
