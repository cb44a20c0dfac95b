/*
 * Share record: title, description, target URL and channel, all nullable text.
 */
package com.jalvotro.mtwa.repository.dto

class DTOShareInfo {
    var title: String? = null
    var description: String? = null
    var shareUrl: String? = null
    var shareChannel: String? = null
}
