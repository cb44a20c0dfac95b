/*
 * Collects responses for loading further recommend pages into a separate load-more state, so
 * _recommendList itself is left untouched.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class LoadRecommendListMoreCollector(private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    override suspend fun emit(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // Each emission replaces the previous load-more value, so the newest page response is the
        // one kept.
        viewModel._recommendListLoadMore.value = UiState.of(body)
    }
}
