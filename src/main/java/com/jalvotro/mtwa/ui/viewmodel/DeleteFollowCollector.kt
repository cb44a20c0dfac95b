/*
 * Publishes each delete-follow response from a flow into the article view model's delete-follow
 * state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFollowCollector (private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<Boolean>> {

    override suspend fun emit(value: ApiResponseBody<Boolean>) {

        // DeleteFollowLoading and DeleteFollowFailure write this same field, so the last writer
        // wins.
        viewModel._deleteFollow.value = UiState.of (value)

    }

}
