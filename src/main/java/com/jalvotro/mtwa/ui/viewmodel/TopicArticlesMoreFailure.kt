/*
 * Records a Throwable as UiState.fail in the view model's _topicArticlesMore, touching only that
 * field so _topicArticles keeps its own state; the (collector, error) function shape fits a flow
 * error handler.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicArticlesMoreFailure(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResponseBody<DTOPageList<DTOArticleItem>>>,
        err: Throwable
    ) {
        model._topicArticlesMore.value = UiState.fail(err)
    }
}
