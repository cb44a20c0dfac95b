/*
 * Sets the view model's _likeList state to a loading UiState.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeListStart(private val model: ArticleViewModel) {
    /**
     * Accepts just the collector, which matches what a Flow.onStart action receives.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) {
        model._likeList.value = UiState.loading()
    }
}
