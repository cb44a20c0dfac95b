/*
 * Wraps each emitted response with UiState.of and writes it to the view model's _hotspotListMore
 * state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class HotspotListMoreCollector(private val model: ArticleViewModel): FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    /**
     * Each emission is a plain assignment, so it overwrites the previous state value instead of
     * adding to it, and only the latest response is held.
     */
    override suspend fun emit(value: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        model._hotspotListMore.value = UiState.of(value)
    }
}
