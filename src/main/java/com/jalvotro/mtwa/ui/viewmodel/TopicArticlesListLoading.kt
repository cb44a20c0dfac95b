/*
 * Puts the view model's _topicArticlesList into UiState.loading() when invoked, replacing any
 * earlier result; its one-argument collector function shape fits a flow start hook.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class TopicArticlesListLoading(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<List<DTOSquareItem>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOSquareItem>>>) {
        model._topicArticlesList.value = UiState.loading()
    }
}
