/*
 * Sets the follow-list "more" state to UiState.loading while the next page is requested.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FollowListMoreLoading(
    private val viewModel: ArticleViewModel
) {

    /**
     * The single collector parameter mirrors a Flow.onStart action, which runs before the upstream
     * emits.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>
    ) {
        viewModel._followListMore.value = UiState.loading()
    }

}
