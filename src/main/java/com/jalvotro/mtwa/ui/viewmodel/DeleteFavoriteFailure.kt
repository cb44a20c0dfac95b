/*
 * Turns an error raised during the delete-favorite request into a failed state on the article view
 * model.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFavoriteFailure (private val viewModel: ArticleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>, e: Throwable) {

        // Overwrites whatever state the field held before.
        viewModel._deleteFavorite.value = UiState.fail (e)

    }

}
