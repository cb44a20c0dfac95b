/*
 * Stores each cover detail response a flow emits in the view model, wrapped by UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

class ArticleCoverDetailCollector(private val viewModel: ArticleViewModel): FlowCollector<ApiResponseBody<@JvmSuppressWildcards DTOArticleDetail>> {
    override suspend fun emit(value: ApiResponseBody<DTOArticleDetail>) {
        // Each emission overwrites the previous cover detail state, so only the latest response
        // stays.
        viewModel._articleCoverDetail.value = UiState.of(value)
    }
}
