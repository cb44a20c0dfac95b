/*
 * Sets the hotspot-list "more" state to UiState.loading while a further page is requested.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class HotspotListMoreLoading(
    private val viewModel: ArticleViewModel
) {

    /**
     * This writes the "more" field, so the hotspot list already loaded keeps its value.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>
    ) {
        viewModel._hotspotListMore.value = UiState.loading()
    }

}
