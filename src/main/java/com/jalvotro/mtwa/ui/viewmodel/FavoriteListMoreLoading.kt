/*
 * Sets a loading state on the view model's _favoriteListMore, not on _favoriteList. Its function
 * type fits a Flow.onStart action for a further favorite list page.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Runs once when the next favorite list page starts loading.
internal class FavoriteListMoreLoading(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) {
        // Because a separate holder is written, the already shown _favoriteList state stays
        // untouched while the next page loads.
        viewModel._favoriteListMore.value = UiState.loading()
    }
}
