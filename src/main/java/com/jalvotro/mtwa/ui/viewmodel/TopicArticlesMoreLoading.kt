/*
 * Sets the view model's _topicArticlesMore to UiState.loading() when invoked, leaving
 * _topicArticles as it was; its one-argument collector function shape fits a flow start hook.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicArticlesMoreLoading(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>
    ) {
        model._topicArticlesMore.value = UiState.loading()
    }
}
