/*
 * Sets the topic articles state to loading, replacing any earlier result or error.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadTopicArticlesLoading() {
    _topicArticles.value = UiState.loading()
}
