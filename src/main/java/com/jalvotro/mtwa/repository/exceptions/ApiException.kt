package com.jalvotro.mtwa.repository.exceptions

/**
 * A server answer that is not a success, with the server's error code.
 */
class ApiException(message: String?, val errorCode: Int) : Exception(message)
