/*
 * Stores the thrown error as a failed topic articles state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadTopicArticlesError(e: Throwable) {
    _topicArticles.value = UiState.fail(e)
}
