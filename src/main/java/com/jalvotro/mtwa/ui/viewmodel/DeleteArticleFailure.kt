/*
 * Turns an error raised during the delete-article request into a failed state on the article view
 * model.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteArticleFailure (private val viewModel: ArticleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>, e: Throwable) {

        // Overwrites whatever state the field held before.
        viewModel._deleteArticle.value = UiState.fail (e)

    }

}
