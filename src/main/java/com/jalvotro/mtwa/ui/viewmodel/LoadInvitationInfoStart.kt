/*
 * Puts the invitation-info state into loading by assigning UiState.loading().
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.loadInvitationInfoStart() {
    _invitationInfo.value = UiState.loading()
}
