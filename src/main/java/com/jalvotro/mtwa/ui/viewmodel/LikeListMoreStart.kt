/*
 * Puts the view model's _likeListMore state into loading and leaves _likeList as it is.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeListMoreStart(private val model: ArticleViewModel) {
    /**
     * Takes only the collector, which is the shape of a Flow.onStart action.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) {
        model._likeListMore.value = UiState.loading()
    }
}
