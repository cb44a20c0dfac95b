/*
 * Collects responses that carry a list of DTOArticleItem and stores each one, wrapped by
 * UiState.of, in _myArticles.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

private class MyArticlesCollector(
    private val viewModel: UserInfoViewModel
) : FlowCollector<ApiResponseBody<List<DTOArticleItem>>> {
    /**
     * Each emission replaces the whole list rather than appending to it.
     */
    override suspend fun emit(value: ApiResponseBody<List<DTOArticleItem>>) {
        viewModel._myArticles.value = UiState.of(value)
    }
}
