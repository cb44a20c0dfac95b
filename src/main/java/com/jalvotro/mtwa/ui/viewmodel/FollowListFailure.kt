/*
 * Marks the follow-list state as failed, storing UiState.fail built from the caught error.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FollowListFailure(
    private val viewModel: ArticleViewModel
) {

    /**
     * The parameters mirror a Flow.catch handler's receiver and Throwable, so a reference to
     * invoke fits there.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        e: Throwable
    ) {
        viewModel._followList.value = UiState.fail(e)
    }
}
