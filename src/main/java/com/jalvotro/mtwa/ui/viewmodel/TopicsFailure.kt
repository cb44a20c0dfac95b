/*
 * Records a Throwable as UiState.fail in the view model's _topics, replacing whatever state it
 * held; the (collector, error) function shape fits a flow error handler.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicsFailure(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<List<DTOTopic>>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ApiResponseBody<List<DTOTopic>>>,
        err: Throwable
    ) {
        model._topics.value = UiState.fail(err)
    }
}
