/*
 * Sets the view model's _articleTopics to a loading state. Its function type fits a Flow.onStart
 * action, which runs before any topics response is emitted.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Runs once when the topics flow starts.
internal class ArticleTopicsLoading(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<List<DTOTopic>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOTopic>>>) {
        // A later emission or failure overwrites this state in the same holder.
        viewModel._articleTopics.value = UiState.loading()
    }
}
