/*
 * Stores each Boolean response a flow emits in the view model's delete-like state, wrapped by
 * UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

class DeleteLikeCollector(private val viewModel: ArticleViewModel): FlowCollector<ApiResponseBody<@JvmSuppressWildcards Boolean>> {

    override suspend fun emit(value: ApiResponseBody<Boolean>) {
        // Each emission overwrites the previous state.
        viewModel._deleteLike.value = UiState.of(value)
    }
}
