/*
 * Read-only message list entry: all seven properties have private setters, so only code inside the
 * class can assign them.
 */
package com.jalvotro.mtwa.repository.dto

class DTOMsgItem {
    var id: String? = null
        private set

    var userId: String? = null
        private set

    var type: String? = null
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
