/*
 * Key names for client parameters; currently only the activity-page URL key.
 */
package com.jalvotro.mtwa.types

object ClientParamKeys {
    /**
     * 活动页面通用URL
     */
    const val ACTIVITY_PAGE_URL = "ACTIVITY_PAGE_URL"
}
