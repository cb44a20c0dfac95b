/*
 * VIP record with start and end times; isVip stays null until set.
 */
package com.jalvotro.mtwa.repository.dto

class DTOVipInfo {
    var userId: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var isVip: Boolean? = null
}
