/*
 * Publishes each delete-favorite-article response from a flow into the article view model's
 * matching state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFavoriteArticleCollector (private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<Boolean>> {

    override suspend fun emit(value: ApiResponseBody<Boolean>) {

        // DeleteFavoriteArticleLoading and DeleteFavoriteArticleFailure write this same field, so
        // the last writer wins.
        viewModel._deleteFavoriteArticle.value = UiState.of (value)

    }

}
