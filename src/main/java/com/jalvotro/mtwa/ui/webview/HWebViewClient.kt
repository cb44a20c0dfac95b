/*
 * Passes page-load events to HWebViewListener and replaces the page when its main document fails.
 * onPageStarted shows the progress bar and onPageFinished hides it. onReceivedError loads the
 * warning page for main-frame failures.
 */
package com.jalvotro.mtwa.ui.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalvotro.mtwa.config.WebViewConfig

/**
 * Shows the progress bar while a page loads, and the network warning page when the main page fails.
 */
class HWebViewClient(private val hWebViewListener: HWebViewListener) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        hWebViewListener.showProgressBar()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        hWebViewListener.hideProgressBar()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Failing sub-resources such as images leave the page as it is; only a main-document
        // failure swaps in the warning page, whose own load starts the progress bar again.
        if (request.isForMainFrame) {
            view.loadUrl(WebViewConfig.network_warning)
        }
    }
}
