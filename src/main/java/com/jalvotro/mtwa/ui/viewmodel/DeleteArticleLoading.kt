/*
 * Marks the article view model's delete-article state as loading.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteArticleLoading (private val viewModel: ArticleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>) {

        // DeleteArticleCollector and DeleteArticleFailure later overwrite this same field.
        viewModel._deleteArticle.value = UiState.loading()

    }

}
