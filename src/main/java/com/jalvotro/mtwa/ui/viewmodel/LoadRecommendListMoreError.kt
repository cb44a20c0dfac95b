/*
 * Records a failed load-more request as a failure state holding the error.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadRecommendListMoreError(e: Throwable) {
    _recommendListLoadMore.setValue(UiState.fail(e))
}
