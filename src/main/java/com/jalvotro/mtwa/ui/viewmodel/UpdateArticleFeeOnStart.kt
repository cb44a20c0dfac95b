/*
 * Marks the fee update as in progress by setting _updateArticleFee to UiState.loading; its
 * collector parameter is shaped like a Flow.onStart action.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class UpdateArticleFeeOnStart(private val viewModel: ArticleViewModel) {
    suspend fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>) {
        viewModel._updateArticleFee.value = UiState.loading<Boolean>()
    }
}
