/*
 * Each page response from the follow-list "more" flow is wrapped by UiState.of and stored in the
 * view model.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FollowListMoreCollector(
    private val viewModel: ArticleViewModel
) : FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {

    override suspend fun emit(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // This field is written separately from the follow list itself, so the two states change
        // independently.
        viewModel._followListMore.value = UiState.of(body)
    }

}
