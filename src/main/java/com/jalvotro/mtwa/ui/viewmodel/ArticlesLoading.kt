/*
 * Sets the view model's _articles to a loading state. Its function type fits a Flow.onStart
 * action, which runs before any article list is emitted.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

// Runs once when the articles flow starts.
internal class ArticlesLoading(private val viewModel: ArticleViewModel):
    suspend (FlowCollector<ApiResponseBody<List<DTOArticleItem>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<List<DTOArticleItem>>>) {
        // A later emission or failure overwrites this state in the same holder.
        viewModel._articles.value = UiState.loading()
    }
}
