/*
 * Replaces the view model's _likeList state with a failed UiState that carries the caught
 * throwable.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeListCatch(private val model: ArticleViewModel) {
    /**
     * The collector-then-throwable parameters fit the handler shape that Flow.catch accepts.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        e: Throwable
    ) {
        model._likeList.value = UiState.fail(e)
    }
}
