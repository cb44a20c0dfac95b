/*
 * Sets the search photo list state to loading, replacing any earlier result or error.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

internal suspend fun ArticleViewModel.loadSearchPhotoListLoading() {
    _searchPhotoList.value = UiState.loading()
}
