/*
 * On each emitted response, sets the view state's first two fields to 0 and an empty string, then
 * copies the given username into the user info.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import kotlinx.coroutines.flow.FlowCollector

class UsernameUpdateCollector(
    private val viewModel: UserInfoViewModel,
    private val username: String
) : FlowCollector<ApiResponseBody<Boolean>> {

    override suspend fun emit(value: ApiResponseBody<Boolean>) {
        viewModel.viewState.value = viewModel.viewState.value.copy(0, "")
        viewModel.userInfo.value = viewModel.userInfo.value.copy(username)
    }
}
