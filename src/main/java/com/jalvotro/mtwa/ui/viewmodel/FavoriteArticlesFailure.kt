/*
 * Turns an exception from the favorite articles flow into a failed UiState on the view model's
 * _favoriteArticles. Its function type has the handler shape that Flow.catch accepts.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Handles an upstream error of the favorite articles flow.
internal class FavoriteArticlesFailure(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<List<DTOArticleItem>>>, Throwable) -> Unit {
    /**
     * The collector argument is ignored, so this handler emits no fallback value downstream and
     * only records the error.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOArticleItem>>>, e: Throwable) {
        viewModel._favoriteArticles.value = UiState.fail(e)
    }
}
