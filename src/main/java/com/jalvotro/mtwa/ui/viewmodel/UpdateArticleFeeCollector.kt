/*
 * Receives each ApiResponseBody<Boolean> a flow emits and publishes it, wrapped by UiState.of, as
 * the view model's current _updateArticleFee state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class UpdateArticleFeeCollector(private val viewModel: ArticleViewModel) :
    FlowCollector<ApiResponseBody<Boolean>> {
    override suspend fun emit(value: ApiResponseBody<Boolean>) {
        viewModel._updateArticleFee.value = UiState.of<Boolean>(value)
    }
}
