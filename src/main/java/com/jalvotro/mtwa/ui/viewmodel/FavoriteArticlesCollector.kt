/*
 * Copies each favorite article list a flow emits into the view model's _favoriteArticles holder,
 * wrapped by UiState.of, for observers of that holder.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteArticlesCollector<T>(private val viewModel: ArticleViewModel):
    FlowCollector<ApiResponseBody<List<DTOArticleItem>>> {
    override suspend fun emit(body: ApiResponseBody<List<DTOArticleItem>>) {
        // A plain assignment, so each emission replaces the previous state and only the latest
        // list is kept.
        viewModel._favoriteArticles.value = UiState.of(body)
    }
}
