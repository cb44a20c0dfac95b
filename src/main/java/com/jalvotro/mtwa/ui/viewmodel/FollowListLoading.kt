/*
 * Puts the follow-list state into UiState.loading before any page arrives.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FollowListLoading(
    private val viewModel: ArticleViewModel
) {

    /**
     * Taking only a collector mirrors a Flow.onStart action, which runs before the upstream emits
     * anything.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>
    ) {
        viewModel._followList.value = UiState.loading()
    }

}
