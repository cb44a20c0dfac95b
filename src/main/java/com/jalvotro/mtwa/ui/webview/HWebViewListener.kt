/*
 * Callbacks through which WebView clients report load progress and page titles.
 */
package com.jalvotro.mtwa.ui.webview

interface HWebViewListener {

    fun showProgressBar()

    fun onProgressChanged(progress: Int)

    fun hideProgressBar()

    fun onTitleChange(title: String?)

}
