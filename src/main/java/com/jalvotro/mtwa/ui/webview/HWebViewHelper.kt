/*
 * Configures a WebView and wires it to a progress bar and an optional title view, then offers
 * helpers to load a URL or plain text, handle the back key and tear the view down. setupWebView
 * should run first: it builds one HWebViewListener that both HWebViewClient and HWebChromeClient
 * receive, so progress and title events from either client end up on the same widgets. loadUrl
 * shows a bundled asset page instead when Utils reports no connection.
 */
package com.jalvotro.mtwa.ui.webview

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.jalvotro.mtwa.utils.Utils
import java.nio.charset.Charset

object HWebViewHelper {

    fun setupWebView(
        webView: WebView,
        progressBar: ProgressBar,
        titleView: TextView?
    ): WebView {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            loadWithOverviewMode = true
            allowFileAccess = true
            allowContentAccess = true
            // Pages loaded over HTTPS may not pull in HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // File URLs may not script other file URLs or any other origin, even though file
            // access itself is on.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        // Transparent, so the layout behind shows through until the page paints.
        webView.setBackgroundColor(Color.TRANSPARENT)

        val hWebViewListener = object : HWebViewListener {
            override fun showProgressBar() {
                progressBar.visibility = View.VISIBLE
            }

            override fun onProgressChanged(progress: Int) {
                progressBar.progress = progress
            }

            override fun hideProgressBar() {
                progressBar.visibility = View.GONE
            }

            override fun onTitleChange(title: String?) {
                titleView?.text = title
            }
        }

        webView.run {
            webViewClient = HWebViewClient(hWebViewListener)
            webChromeClient = HWebChromeClient(hWebViewListener)
        }

        return webView
    }

    fun loadUrl(webView: WebView, url: String?) {
        // A null url does nothing, so the view keeps whatever it already shows.
        if (url != null) {
            if (Utils.isConnected(webView.context)) {
                webView.loadUrl(url)
            } else {
                webView.loadUrl("file:///android_asset/network_warning.htm")
            }
        }
    }

    fun loadText(webView: WebView, text: String?) {
        if (text != null) {
            // Base and history URLs are null, and the text is shown as plain text rather than
            // rendered as HTML, in the device default charset.
            webView.loadDataWithBaseURL(
                null,
                text,
                "text/plain",
                Charset.defaultCharset().name(),
                null
            )
        }
    }

    fun onKeyDown(webView: WebView, keyCode: Int): Boolean {
        return when {
            // The back key is consumed only when there is history; returning false leaves it to
            // the caller's default handling.
            keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() -> {
                webView.goBackOrForward(-1)
                true
            }
            else -> false
        }
    }

    fun destroyWebView(webView: WebView) {
        // Clears cache, including disk files, and history before destroy; the WebView must not be
        // used after this.
        webView.clearCache(true)
        webView.clearHistory()
        webView.destroy()
    }
}
