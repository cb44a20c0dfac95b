/*
 * Sets the load-more state to loading, replacing any earlier page result or error.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadRecommendListMoreLoading() {
    _recommendListLoadMore.setValue(UiState.loading())
}
