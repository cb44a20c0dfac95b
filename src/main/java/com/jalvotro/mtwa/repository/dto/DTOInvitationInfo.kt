/*
 * Mutable holder for a user's invitation code, QR code URL and reward text.
 */
package com.jalvotro.mtwa.repository.dto

class DTOInvitationInfo {
    var userId: String? = null
    var invitationCode: String? = null
    var qrCodeUrl: String? = null
    var rewardDescription: String? = null
}
