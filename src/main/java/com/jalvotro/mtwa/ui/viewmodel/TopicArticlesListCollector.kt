/*
 * Writes each emitted list of square items into the view model's _topicArticlesList as
 * UiState.of(value); every emission overwrites the value held before it.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicArticlesListCollector(private val model: ArticleViewModel) :
    FlowCollector<ApiResponseBody<List<DTOSquareItem>>> {
    override suspend fun emit(value: ApiResponseBody<List<DTOSquareItem>>) {
        model._topicArticlesList.value = UiState.of(value)
    }
}
