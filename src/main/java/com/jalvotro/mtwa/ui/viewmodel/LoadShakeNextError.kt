/*
 * Stores the thrown error as a failed shake photo state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadShakeNextError(e: Throwable) {
    _shakePhoto.value = UiState.fail(e)
}
