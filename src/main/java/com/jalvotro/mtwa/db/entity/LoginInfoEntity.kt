/*
 * The signed-in account keyed by login, with uid, token, account type, role code and an optional
 * phone number.
 */
package com.jalvotro.mtwa.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "login")
class LoginInfoEntity {
    @PrimaryKey
    lateinit var login: String
    lateinit var uid: String
    lateinit var token: String
    lateinit var accountType: String
    var phoneNumber: String? = null
    lateinit var roleCode: String
}
