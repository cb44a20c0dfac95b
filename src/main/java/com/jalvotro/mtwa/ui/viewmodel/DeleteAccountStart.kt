/*
 * Marks the delete-account state as loading by assigning UiState.loading().
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.deleteAccountStart() {
    _deleteAccount.value = UiState.loading()
}
