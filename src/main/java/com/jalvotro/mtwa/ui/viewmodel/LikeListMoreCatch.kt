/*
 * Records a failure as a failed UiState in the view model's _likeListMore state, which is a
 * separate field from _likeList.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeListMoreCatch(private val model: ArticleViewModel) {
    /**
     * The collector-then-throwable order matches a Flow.catch handler.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        e: Throwable
    ) {
        model._likeListMore.value = UiState.fail(e)
    }
}
