/*
 * Switches the view model's _recommendList state to a loading UiState.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class RecommendListStart(private val model: ArticleViewModel) {
    /**
     * Accepts just the collector, so it fits the action shape of Flow.onStart, and it writes only
     * to the view model.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) {
        model._recommendList.value = UiState.loading()
    }
}
