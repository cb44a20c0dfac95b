/*
 * Each page response the flow emits is wrapped by UiState.of and published as the view model's
 * favorite-list "more" state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListMoreCollector(
    private val viewModel: ArticleViewModel
) : FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {

    override suspend fun emit(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // Each emission replaces the previous value, so this field holds only the newest page
        // result.
        viewModel._favoriteListMore.value = UiState.of(body)
    }

}
