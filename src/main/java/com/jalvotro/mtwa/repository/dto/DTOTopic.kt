/*
 * Topic record; sort defaults to 0 and the text fields to null.
 */
package com.jalvotro.mtwa.repository.dto

class DTOTopic {
    var code: String? = null
    var name: String? = null
    var icon: String? = null
    var sort: Int = 0
}
