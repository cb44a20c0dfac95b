/*
 * Callbacks reporting whether the user accepted or declined the privacy agreement.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

interface OnPrivacyAgreementListener {
    fun onPrivacyAgreementOk()
    fun onPrivacyAgreementCancel()
}
