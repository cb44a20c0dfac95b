/*
 * Marks the article view model's delete-like state as loading.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteLikeLoading (private val viewModel: ArticleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in ApiResponseBody<Boolean>>) {

        // The previous state is replaced outright, not merged.
        viewModel._deleteLike.value = UiState.loading()

    }

}
