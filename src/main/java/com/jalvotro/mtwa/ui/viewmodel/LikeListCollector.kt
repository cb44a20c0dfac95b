/*
 * Publishes each emitted response to the view model's _likeList state through UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeListCollector(private val model: ArticleViewModel): FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    /**
     * This is a plain assignment, so a later emission overwrites an earlier one instead of merging
     * pages.
     */
    override suspend fun emit(value: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        model._likeList.value = UiState.of(value)
    }
}
