/*
 * Sets the view model's _topics to UiState.loading() when invoked, replacing any earlier result;
 * its one-argument collector function shape fits a flow start hook.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicsLoading(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<List<DTOTopic>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOTopic>>>) {
        model._topics.value = UiState.loading()
    }
}
