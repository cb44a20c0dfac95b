/*
 * Turns a thrown error into UiState.fail in the view model's _addArticleCover state; the collector
 * argument is taken but never used here.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class ArticleViewModelAddArticleCoverFailure(private val model: ArticleViewModel) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponseBody<Boolean>>, e: Throwable) {
        model._addArticleCover.value = UiState.fail(e)
    }
}
