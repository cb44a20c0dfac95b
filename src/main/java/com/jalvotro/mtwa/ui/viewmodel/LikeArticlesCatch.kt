/*
 * Stores a failed UiState built from the caught throwable in the view model's _likeArticles state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeArticlesCatch(private val model: ArticleViewModel) {
    /**
     * The parameter order follows a Flow.catch handler: the collector comes first, then the error.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<List<DTOArticleItem>>>,
        e: Throwable
    ) {
        model._likeArticles.value = UiState.fail(e)
    }
}
