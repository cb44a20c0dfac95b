/*
 * Publishes each add-like response from a flow into the article view model's add-like state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class AddLikeCollector (private val viewModel: ArticleViewModel) : FlowCollector<ApiResponseBody<Boolean>> {

    override suspend fun emit(value: ApiResponseBody<Boolean>) {

        // Every emission overwrites the previous state value.
        viewModel._addLike.value = UiState.of (value)

    }

}
