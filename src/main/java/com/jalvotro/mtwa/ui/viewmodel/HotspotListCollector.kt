/*
 * Each page response from the hotspot-list flow is wrapped by UiState.of and published as the view
 * model's hotspot-list state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class HotspotListCollector(
    private val viewModel: ArticleViewModel
) : FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {

    override suspend fun emit(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // This assignment replaces any earlier loading or failure state.
        viewModel._hotspotList.value = UiState.of(body)
    }

}
