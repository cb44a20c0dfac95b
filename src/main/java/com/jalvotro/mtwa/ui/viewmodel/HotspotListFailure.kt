/*
 * Records a failed hotspot-list request as UiState.fail carrying the thrown error on the view
 * model.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class HotspotListFailure(
    private val viewModel: ArticleViewModel
) {

    /**
     * The collector and Throwable parameters mirror a Flow.catch handler, so a reference to invoke
     * fits there.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        e: Throwable
    ) {
        viewModel._hotspotList.value = UiState.fail(e)
    }
}
