/*
 * Writes each paged article response it receives into the view model's _topicArticlesMore as
 * UiState.of(value), a field separate from _topicArticles, so both states are held side by side.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicArticlesMoreCollector(private val model: ArticleViewModel) :
    FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    override suspend fun emit(value: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        model._topicArticlesMore.value = UiState.of(value)
    }
}
