/*
 * Collects invitation-info responses from a flow and stores each one, wrapped by UiState.of, in
 * the view model's _invitationInfo holder.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOInvitationInfo
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

private class InvitationInfoCollector(
    private val viewModel: UserInfoViewModel
) : FlowCollector<ApiResponseBody<DTOInvitationInfo>> {
    override suspend fun emit(value: ApiResponseBody<DTOInvitationInfo>) {
        // Later emissions overwrite earlier ones.
        viewModel._invitationInfo.value = UiState.of(value)
    }
}
