/*
 * Records a failed recommend-list load by storing the thrown error as its state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadRecommendListError(e: Throwable) {
    _recommendList.value = UiState.fail(e)
}
