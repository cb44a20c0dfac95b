/*
 * Copies each paged favorite list (a DTOPageList of articles) that a flow emits into the view
 * model's _favoriteList holder, wrapped by UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListCollector<T>(private val viewModel: ArticleViewModel):
    FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    override suspend fun emit(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // The whole value is replaced on every emission. Pages are not appended to earlier ones
        // here, so any combining of pages has to happen before emission.
        viewModel._favoriteList.value = UiState.of(body)
    }
}
