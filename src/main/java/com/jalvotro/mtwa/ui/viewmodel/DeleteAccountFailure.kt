/*
 * Stores a thrown error as the failed delete-account state through UiState.fail.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.deleteAccountFailure(e: Throwable) {
    _deleteAccount.value = UiState.fail(e)
}
