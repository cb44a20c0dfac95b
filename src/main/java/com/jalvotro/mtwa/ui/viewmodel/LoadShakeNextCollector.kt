/*
 * Collects the response for a single next shake item and stores it as the shake photo state, so
 * each emission replaces the item held before.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class LoadShakeNextCollector(private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<DTOArticleItem>> {
    override suspend fun emit(body: ApiResponseBody<DTOArticleItem>) {
        viewModel._shakePhoto.value = UiState.of(body)
    }
}
