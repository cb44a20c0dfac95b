/*
 * Forwards each delete-account response from a flow into the view model's _deleteAccount holder,
 * wrapped by UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

private class DeleteAccountCollector(
    private val viewModel: UserInfoViewModel
) : FlowCollector<ApiResponseBody<Boolean>> {
    override suspend fun emit(value: ApiResponseBody<Boolean>) {
        // Each emission overwrites the previous state.
        viewModel._deleteAccount.value = UiState.of(value)
    }
}
