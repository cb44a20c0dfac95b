/*
 * Sets the view model's _favoriteList to a loading state. Its function type fits a Flow.onStart
 * action for the paged favorite list flow, which runs before any page is emitted.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Runs once when the favorite list flow starts.
internal class FavoriteListLoading(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) {
        // A later emission or failure overwrites this state in the same holder.
        viewModel._favoriteList.value = UiState.loading()
    }
}
