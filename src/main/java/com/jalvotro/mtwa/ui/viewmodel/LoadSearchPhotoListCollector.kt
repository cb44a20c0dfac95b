/*
 * Collects search photo responses, whose payload is a plain article list rather than a paged list,
 * and stores each emission as the search photo list state, replacing the prior one.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class LoadSearchPhotoListCollector(private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<List<DTOArticleItem>>> {
    override suspend fun emit(body: ApiResponseBody<List<DTOArticleItem>>) {
        viewModel._searchPhotoList.value = UiState.of(body)
    }
}
