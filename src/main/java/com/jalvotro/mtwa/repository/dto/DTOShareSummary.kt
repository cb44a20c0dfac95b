/*
 * Holds only the reward description for a share summary.
 */
package com.jalvotro.mtwa.repository.dto

class DTOShareSummary {
    var rewardDescription : String? = null
}
