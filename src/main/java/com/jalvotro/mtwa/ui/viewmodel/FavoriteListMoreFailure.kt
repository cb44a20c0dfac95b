/*
 * Turns a failed favorite-list "more" request into UiState.fail carrying the thrown error, stored
 * on the view model.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListMoreFailure(
    private val viewModel: ArticleViewModel
) {

    /**
     * The receiver-like collector plus Throwable mirror a Flow.catch handler, so a reference to
     * invoke fits that slot.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        e: Throwable
    ) {
        viewModel._favoriteListMore.value = UiState.fail(e)
    }

}
