/*
 * Publishes each delete-article response from a flow into the article view model's delete-article
 * state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteArticleCollector (private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<Boolean>> {

    override suspend fun emit(value: ApiResponseBody<Boolean>) {

        // DeleteArticleLoading and DeleteArticleFailure write this same field, so the last writer
        // wins.
        viewModel._deleteArticle.value = UiState.of (value)

    }

}
