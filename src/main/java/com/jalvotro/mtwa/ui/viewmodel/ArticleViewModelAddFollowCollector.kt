/*
 * Stores each emitted Boolean response body in the view model's _addFollow state, wrapped by
 * UiState.of, replacing its previous value.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class ArticleViewModelAddFollowCollector(private val model: ArticleViewModel) : FlowCollector<ApiResponseBody<Boolean>> {
    override suspend fun emit(body: ApiResponseBody<Boolean>) {
        model._addFollow.value = UiState.of(body)
    }
}
