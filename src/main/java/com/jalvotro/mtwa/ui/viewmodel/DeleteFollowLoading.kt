/*
 * Marks the article view model's delete-follow state as loading.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFollowLoading (private val viewModel: ArticleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>) {

        // DeleteFollowCollector and DeleteFollowFailure later overwrite this same field.
        viewModel._deleteFollow.value = UiState.loading()

    }

}
