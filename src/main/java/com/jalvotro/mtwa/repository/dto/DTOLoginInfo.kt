/*
 * Immutable login result; every field but phoneNumber must be non-null.
 */
package com.jalvotro.mtwa.repository.dto

class DTOLoginInfo(
    val uid: String,
    val token: String,
    val accountType: String,
    val phoneNumber: String? = null,
    val roleCode: String
)
