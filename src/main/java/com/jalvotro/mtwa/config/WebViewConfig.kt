/*
 * Holds the local asset page a web view shows on network errors.
 */
package com.jalvotro.mtwa.config

object WebViewConfig {
    /**
     * 网络错误提示
     */
    const val network_warning = "file:///android_asset/network_warning.htm"
}
