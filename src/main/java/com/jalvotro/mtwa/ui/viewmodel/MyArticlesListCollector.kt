/*
 * Collects paged article responses, each a DTOPageList of DTOArticleItem, and stores each one,
 * wrapped by UiState.of, in _myArticlesList.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

private class MyArticlesListCollector(
    private val viewModel: UserInfoViewModel
) : FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    override suspend fun emit(value: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // Only _myArticlesList is written, so a loading state set on _myArticlesListMore stays as
        // it is.
        viewModel._myArticlesList.value = UiState.of(value)
    }
}
