/*
 * Copies each topics response a flow emits into the view model's _articleTopics holder, wrapped by
 * UiState.of, for observers of that holder.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class ArticleTopicsCollector<T>(private val viewModel: ArticleViewModel):
    FlowCollector<ApiResponseBody<List<DTOTopic>>> {
    override suspend fun emit(body: ApiResponseBody<List<DTOTopic>>) {
        // A plain assignment, so each emission replaces the previous state and only the latest
        // response is kept.
        viewModel._articleTopics.value = UiState.of(body)
    }
}
