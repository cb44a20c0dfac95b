/*
 * Marks the article view model's delete-favorite state as loading.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFavoriteLoading (private val viewModel: ArticleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>) {

        // DeleteFavoriteCollector and DeleteFavoriteFailure later overwrite this same field.
        viewModel._deleteFavorite.value = UiState.loading()

    }

}
