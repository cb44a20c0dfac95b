/*
 * Stores the thrown error as a failed search photo list state.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadSearchPhotoListError(e: Throwable) {
    _searchPhotoList.value = UiState.fail(e)
}
