/*
 * Marks the _myArticles state as loading by assigning UiState.loading().
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.loadMyArticlesStart() {
    _myArticles.value = UiState.loading()
}
