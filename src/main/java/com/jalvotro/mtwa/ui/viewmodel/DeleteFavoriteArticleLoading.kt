/*
 * Marks the article view model's delete-favorite-article state as loading.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFavoriteArticleLoading (private val viewModel: ArticleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>) {

        // DeleteFavoriteArticleCollector and DeleteFavoriteArticleFailure later overwrite this
        // same field.
        viewModel._deleteFavoriteArticle.value = UiState.loading()

    }

}
