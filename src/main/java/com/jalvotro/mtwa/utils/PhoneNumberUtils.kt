/*
 * Tests whether the whole character sequence is eleven digits beginning with 1; isNotPhoneNumber
 * negates it.
 */
package com.jalvotro.mtwa.utils

import java.util.regex.Pattern

object PhoneNumberUtils {

    private val PHONE_NUM_PATTERN: Pattern = Pattern.compile("^1\\d{10}$")

    fun <T: CharSequence> isPhoneNum(cs: T): Boolean {
        return PHONE_NUM_PATTERN.matcher(cs).matches()
    }

    fun <T: CharSequence> isNotPhoneNumber(cs: T): Boolean {
        return !isPhoneNum(cs)
    }

}
