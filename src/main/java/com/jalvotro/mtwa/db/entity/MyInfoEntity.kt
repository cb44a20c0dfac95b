/*
 * Room row of table user keyed by uid, which must be set before the entity is saved.
 */
package com.jalvotro.mtwa.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
class MyInfoEntity {
    @PrimaryKey
    lateinit var uid: String
    var nickname: String? = null
    var gender: String? = null
    var birthday: String? = null
    var height: Int = 0
    var avatar: String? = null
}
