/*
 * Publishes each paged article response the flow emits into the view model's _topicArticles as
 * UiState.of(value), so the latest emission replaces the state held before it.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicArticlesCollector(private val model: ArticleViewModel) :
    FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
    override suspend fun emit(value: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        model._topicArticles.value = UiState.of(value)
    }
}
