/*
 * Puts _addArticleCover into UiState.loading when invoked; its signature takes a FlowCollector,
 * matching the shape of a Flow onStart action.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class ArticleViewModelAddArticleCoverStart(private val model: ArticleViewModel) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponseBody<Boolean>>) {
        model._addArticleCover.value = UiState.loading()
    }
}
