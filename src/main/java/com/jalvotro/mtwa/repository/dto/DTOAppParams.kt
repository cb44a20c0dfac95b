/*
 * Holds app settings; ads show unless isShowAD is set false.
 */
package com.jalvotro.mtwa.repository.dto

class DTOAppParams {
    // 是否显示广告,默认显示
    var isShowAD: Boolean = true
    // 活动页面链接
    var activityPageUrl: String? = null
}
