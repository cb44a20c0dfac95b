/*
 * Turns an exception from the articles flow into a failed UiState on the view model's _articles.
 * Its function type has the handler shape that Flow.catch accepts.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Handles an upstream error of the articles flow.
internal class ArticlesFailure(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<List<DTOArticleItem>>>, Throwable) -> Unit {
    /**
     * The collector argument is ignored, so this handler emits no fallback value downstream and
     * only records the error.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOArticleItem>>>, e: Throwable) {
        viewModel._articles.value = UiState.fail(e)
    }
}
