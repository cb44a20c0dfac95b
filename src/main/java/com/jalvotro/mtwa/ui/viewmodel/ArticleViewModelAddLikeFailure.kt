/*
 * Turns a thrown error into UiState.fail in the view model's _addLike state, overwriting any
 * loading or earlier result value.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class ArticleViewModelAddLikeFailure(private val model: ArticleViewModel) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponseBody<Boolean>>, e: Throwable) {
        model._addLike.value = UiState.fail(e)
    }
}
