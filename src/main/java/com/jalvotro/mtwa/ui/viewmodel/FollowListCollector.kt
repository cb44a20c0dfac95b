/*
 * Each page response the follow-list flow emits is wrapped by UiState.of and written to the view
 * model's follow-list state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FollowListCollector(
    private val viewModel: ArticleViewModel
) : FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {

    override suspend fun emit(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        // This overwrites whatever loading or failure state was stored before.
        viewModel._followList.value = UiState.of(body)
    }

}
