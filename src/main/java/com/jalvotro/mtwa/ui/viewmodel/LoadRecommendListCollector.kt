/*
 * Collects recommend-list responses from a flow and publishes each one to the view model's
 * recommend list state through UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class LoadRecommendListCollector(private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    override suspend fun emit(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // Assignment overwrites rather than merges, so only the most recently emitted body is kept
        // in this state.
        viewModel._recommendList.value = UiState.of(body)
    }
}
