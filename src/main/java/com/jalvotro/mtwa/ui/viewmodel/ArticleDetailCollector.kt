/*
 * Stores each article detail response a flow emits in the view model, wrapped by UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

class ArticleDetailCollector(private val viewModel: ArticleViewModel): FlowCollector<ApiResponseBody<@JvmSuppressWildcards DTOArticleDetail>> {

    override suspend fun emit(value: ApiResponseBody<DTOArticleDetail>) {
        // Each emission overwrites the previous article detail state, so only the latest response
        // stays.
        viewModel._articleDetail.value = UiState.of(value)
    }
}
