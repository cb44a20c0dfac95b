/*
 * Turns a caught throwable into a failed UiState and stores it in the view model's
 * _hotspotListMore state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class HotspotListMoreCatch(private val model: ArticleViewModel) {
    /**
     * Takes the collector and the throwable in the order a Flow.catch handler receives them.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        e: Throwable
    ) {
        model._hotspotListMore.value = UiState.fail(e)
    }
}
