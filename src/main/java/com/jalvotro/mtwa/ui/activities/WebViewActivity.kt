/*
 * Shows either a URL or a text body in a WebView, chosen by the extras of the launching intent.
 * onCreate picks the close or back button, then hands the WebView, progress bar and an initially
 * empty title view to HWebViewHelper before loading. Key presses go to the helper first. onDestroy
 * gives the WebView to the helper for teardown before the base class is destroyed. openPage is the
 * in-app way to build the intent.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.jalvotro.mtwa.databinding.ActivityWebViewBinding
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.webview.HWebViewHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows a web page, or plain text, from the extras "value" and "type" ("page" or "text"), which
 * openPage and the "<package>.WEBVIEW" action both set.
 */
@AndroidEntryPoint(BaseActivity::class)
class WebViewActivity : Hilt_WebViewActivity() {

    /**
     * Assigned in onCreate; onKeyDown and onDestroy both read it and assume that has happened.
     */
    private lateinit var viewBinding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        // A missing close extra counts as false and shows the back arrow.
        if (intent.getBooleanExtra(EXTRA_CLOSE, false)) setupCloseButton() else setupBackButton()
        // The title starts empty; the helper receives the view so it can fill it in from the page.
        val titleView = setupTitle("")
        val webView = viewBinding.contentView.webView
        HWebViewHelper.setupWebView(webView, viewBinding.contentView.progressBar, titleView)
        val value = intent.getStringExtra(EXTRA_VALUE)
        // Any type other than "text", including a missing one, loads value as a URL; value itself
        // may be null.
        if (intent.getStringExtra(EXTRA_TYPE) == TYPE_TEXT) {
            HWebViewHelper.loadText(webView, value)
        } else {
            HWebViewHelper.loadUrl(webView, value)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When the helper reports the key as handled, the default handling is skipped.
        return HWebViewHelper.onKeyDown(viewBinding.contentView.webView, keyCode) || super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the WebView is torn down while the activity still exists.
        HWebViewHelper.destroyWebView(viewBinding.contentView.webView)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VALUE = "value"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_CLOSE = "close"
        private const val TYPE_PAGE = "page"
        private const val TYPE_TEXT = "text"

        /**
         * The two-argument form always shows the back arrow.
         */
        fun openPage(activity: Activity, url: String) {
            openPage(activity, false, url)
        }

        /**
         * close shows the close icon instead of the back arrow.
         */
        fun openPage(activity: Activity, close: Boolean, url: String) {
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra(EXTRA_VALUE, url)
                    .putExtra(EXTRA_TYPE, TYPE_PAGE)
                    .putExtra(EXTRA_CLOSE, close)
            )
        }
    }
}
