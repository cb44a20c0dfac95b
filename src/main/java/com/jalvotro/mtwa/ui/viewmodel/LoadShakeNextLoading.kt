/*
 * Sets the shake photo state to loading, replacing any previously held item.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadShakeNextLoading() {
    _shakePhoto.value = UiState.loading()
}
