/*
 * Sets the hotspot-list state to UiState.loading before the first page arrives.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class HotspotListLoading(
    private val viewModel: ArticleViewModel
) {

    /**
     * Taking only a collector mirrors a Flow.onStart action, which runs before anything is
     * emitted.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>
    ) {
        viewModel._hotspotList.value = UiState.loading()
    }

}
