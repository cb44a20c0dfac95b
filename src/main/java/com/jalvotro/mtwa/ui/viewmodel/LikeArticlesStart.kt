/*
 * Sets the view model's _likeArticles state to a loading UiState.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeArticlesStart(private val model: ArticleViewModel) {
    /**
     * Has the shape of a Flow.onStart action, which takes the collector as its only argument.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOArticleItem>>>) {
        model._likeArticles.value = UiState.loading()
    }
}
