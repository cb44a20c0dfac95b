/*
 * Its signature fits a flow onStart action: before collection begins, it sets the view state's
 * first two fields to 1 and a fixed status message.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import kotlinx.coroutines.flow.FlowCollector

class UsernameUpdateStart(private val viewModel: UserInfoViewModel) :
    suspend (FlowCollector<ApiResponseBody<Boolean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<Boolean>>) {
        viewModel.viewState.value =
            viewModel.viewState.value.copy(1, "正在更新")
    }
}
