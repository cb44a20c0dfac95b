/*
 * Wraps one orderInfo string for a Zfb payment; null until set.
 */
package com.jalvotro.mtwa.repository.dto

class DTOPayZfbParams {
    var orderInfo: String? = null
}
