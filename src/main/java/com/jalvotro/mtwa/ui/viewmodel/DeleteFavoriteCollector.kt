/*
 * Publishes each delete-favorite response from a flow into the article view model's
 * delete-favorite state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteFavoriteCollector (private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<Boolean>> {

    override suspend fun emit(value: ApiResponseBody<Boolean>) {

        // DeleteFavoriteLoading and DeleteFavoriteFailure write this same field, so the last
        // writer wins.
        viewModel._deleteFavorite.value = UiState.of (value)

    }

}
