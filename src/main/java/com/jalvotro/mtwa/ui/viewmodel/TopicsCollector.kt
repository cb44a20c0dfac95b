/*
 * Stores each emitted topic list response in the view model's _topics as UiState.of(value),
 * replacing the previous state on every emission.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicsCollector(private val model: ArticleViewModel) :
    FlowCollector<ApiResponseBody<List<DTOTopic>>> {
    override suspend fun emit(value: ApiResponseBody<List<DTOTopic>>) {
        model._topics.value = UiState.of(value)
    }
}
