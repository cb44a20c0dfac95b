/*
 * Holds compile-time IDs for WeChat's open platform and Bugly crash reporting, grouped in nested
 * singleton objects.
 */
package com.jalvotro.mtwa.thirdparty

object ThirdPartyConfig {
    /**
     * 微信相关配置
     */
    object TencentWxConfig {
        /** 腾讯开放平台的ID */
        const val WX_ID = "YOUR_WX_APP_ID"
    }

    /**
     * 腾讯Bugly相关配置
     */
    object TencentBuglyConfig {
        const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    }
}
