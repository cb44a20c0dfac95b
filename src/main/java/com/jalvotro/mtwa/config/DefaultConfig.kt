package com.jalvotro.mtwa.config

/**
 * 定义一些默认配置参数
 */
object DefaultConfig {
    /**
     * 默认交易费用：0.0 元
     */
    const val default_fee : Int = 0
}
