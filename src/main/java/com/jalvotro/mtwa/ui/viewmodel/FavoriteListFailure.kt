/*
 * Turns an exception from the paged favorite list flow into a failed UiState on the view model's
 * _favoriteList. Its function type has the handler shape that Flow.catch accepts.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Handles an upstream error of the favorite list flow.
internal class FavoriteListFailure(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>, Throwable) -> Unit {
    /**
     * The collector argument is ignored, so this handler emits no fallback page downstream and
     * only records the error.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>, e: Throwable) {
        viewModel._favoriteList.value = UiState.fail(e)
    }
}
