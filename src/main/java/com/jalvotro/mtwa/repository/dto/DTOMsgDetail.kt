/*
 * Read-only message detail: every property has a private setter, so outside code can only read it.
 * Unlike DTOMsgItem, it also carries typeName.
 */
package com.jalvotro.mtwa.repository.dto

class DTOMsgDetail {
    var id: String? = null
        private set

    var userId: String? = null
        private set

    var type: String? = null
        private set

    var typeName: String? = null
        private set

    var title: String? = null
        private set

    var msgContent: String? = null
        private set

    var state: Int = 0
        private set

    var logTime: Long = 0
        private set
}
