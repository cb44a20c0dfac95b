/*
 * VIP state for one uid: start and end times as Longs and a flag defaulting to false.
 */
package com.jalvotro.mtwa.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vip")
class MyVipEntity {
    @PrimaryKey
    lateinit var uid: String
    var startTime: Long = 0L
    var endTime: Long = 0L
    var vip: Boolean = false
}
