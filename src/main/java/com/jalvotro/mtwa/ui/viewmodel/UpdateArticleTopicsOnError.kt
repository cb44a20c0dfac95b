/*
 * Replaces the view model's _updateArticleTopics state with UiState.fail carrying the given
 * Throwable; its parameters are shaped like a Flow.catch action.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class UpdateArticleTopicsOnError(private val viewModel: ArticleViewModel) {
    suspend fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>, e: Throwable) {
        viewModel._updateArticleTopics.value =
            UiState.fail<Boolean>(e)
    }
}
