/*
 * Marks the topics update as in progress by setting _updateArticleTopics to UiState.loading; its
 * collector parameter is shaped like a Flow.onStart action.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class UpdateArticleTopicsOnStart(private val viewModel: ArticleViewModel) {
    suspend fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>) {
        viewModel._updateArticleTopics.value = UiState.loading<Boolean>()
    }
}
