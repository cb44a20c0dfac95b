/*
 * Stores each emitted Boolean response body in the view model's _addArticle state, wrapped by
 * UiState.of, replacing whatever value it held before.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class ArticleViewModelAddArticleCollector(private val model: ArticleViewModel) : FlowCollector<ApiResponseBody<Boolean>> {
    override suspend fun emit(body: ApiResponseBody<Boolean>) {
        model._addArticle.value = UiState.of(body)
    }
}
