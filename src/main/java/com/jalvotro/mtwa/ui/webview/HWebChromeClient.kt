/*
 * Forwards WebView page title and load progress changes to an HWebViewListener, so the hosting
 * screen can update its title text and progress bar, and writes page console messages to the debug
 * log. The title and progress overrides run the platform default before notifying the listener.
 */
package com.jalvotro.mtwa.ui.webview

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

class HWebChromeClient(private val hWebViewListener: HWebViewListener) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        hWebViewListener.onTitleChange(title)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        hWebViewListener.onProgressChanged(newProgress)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d(TAG, "onConsoleMessage - ${consoleMessage.message()}")

        return super.onConsoleMessage(consoleMessage)
    }

    companion object {
        private const val TAG = "HWebChromeClient"
    }

    interface WebPageTitleCallback {
        fun onHeadTitle(title: String)
    }
}
