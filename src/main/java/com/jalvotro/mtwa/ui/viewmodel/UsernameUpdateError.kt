/*
 * Its signature fits a flow catch action: on an exception it sets the view state's first two
 * fields to -1 and the exception message, or an empty string if that is null.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import kotlinx.coroutines.flow.FlowCollector

class UsernameUpdateError(private val viewModel: UserInfoViewModel) :
    suspend (FlowCollector<ApiResponseBody<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<Boolean>>, e: Throwable) {
        viewModel.viewState.value =
            viewModel.viewState.value.copy(-1, e.message ?: "")
    }
}
