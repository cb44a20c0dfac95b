/*
 * Mirrors each emitted response into the view model's _likeArticles state as a UiState.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeArticlesCollector(private val model: ArticleViewModel): FlowCollector<ApiResponseBody<List<DTOArticleItem>>> {
    /**
     * A new emission replaces whatever value the state held before, with no merging.
     */
    override suspend fun emit(value: ApiResponseBody<List<DTOArticleItem>>) {
        model._likeArticles.value = UiState.of(value)
    }
}
