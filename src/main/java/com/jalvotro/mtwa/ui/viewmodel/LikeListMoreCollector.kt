/*
 * Copies each emitted response into the view model's _likeListMore state and leaves _likeList
 * untouched.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LikeListMoreCollector(private val model: ArticleViewModel): FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    /**
     * Each value replaces the previous one, so pages are not accumulated here.
     */
    override suspend fun emit(value: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        model._likeListMore.value = UiState.of(value)
    }
}
