/*
 * Stores a thrown error as the failed invitation-info state through UiState.fail.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.invitationInfoFailure(e: Throwable) {
    _invitationInfo.value = UiState.fail(e)
}
