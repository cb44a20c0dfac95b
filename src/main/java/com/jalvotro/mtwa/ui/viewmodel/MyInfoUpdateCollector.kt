/*
 * Forwards each Boolean response body emitted by a flow into the view model's _updateMyInfo state,
 * wrapped by UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class MyInfoUpdateCollector(private val viewModel: UserInfoViewModel) : FlowCollector<ApiResponseBody<Boolean>> {

    override suspend fun emit(responseBody: ApiResponseBody<Boolean>) {
        viewModel._updateMyInfo.value = UiState.of(responseBody)
    }
}
