package com.jalvotro.mtwa.repository.vo

/**
 * The envelope of every server answer: errorCode 200 means success, errorMsg tells why otherwise.
 */
class ApiResponseBody<out T>(
    val errorCode: Int = 0,
    val errorMsg: String? = null,
    val data: T? = null
) {
    val isSuccessful: Boolean
        get() = errorCode == 200
}
