/*
 * Turns an exception from the topics flow into a failed UiState on the view model's
 * _articleTopics. Its function type has the handler shape that Flow.catch accepts.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Handles an upstream error of the topics flow.
internal class ArticleTopicsFailure(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<List<DTOTopic>>>, Throwable) -> Unit {
    /**
     * The collector argument is ignored, so this handler emits no fallback value downstream and
     * only records the error.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOTopic>>>, e: Throwable) {
        viewModel._articleTopics.value = UiState.fail(e)
    }
}
