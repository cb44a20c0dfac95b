/*
 * Holds the string keys naming each supported location provider.
 */
package com.jalvotro.mtwa.types

object LocationProviders {
    /**
     * 百度地图定位
     */
    const val BAIDU_LOCATION = "baidu"

    /**
     * 腾讯地图定位
     */
    const val TENCENT_LOCATION = "tencent"
}
