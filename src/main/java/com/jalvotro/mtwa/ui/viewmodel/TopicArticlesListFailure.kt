/*
 * Stores a Throwable as UiState.fail in the view model's _topicArticlesList, overwriting whatever
 * state that field held; the (collector, error) function shape fits a flow error handler.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicArticlesListFailure(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<List<DTOSquareItem>>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResponseBody<List<DTOSquareItem>>>,
        err: Throwable
    ) {
        model._topicArticlesList.value = UiState.fail(err)
    }
}
