/*
 * Records a failed follow-list "more" request as UiState.fail holding the thrown error.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FollowListMoreFailure(
    private val viewModel: ArticleViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        e: Throwable
    ) {
        // Only the "more" state changes here, so a follow list loaded earlier keeps its value.
        viewModel._followListMore.value = UiState.fail(e)
    }
}
