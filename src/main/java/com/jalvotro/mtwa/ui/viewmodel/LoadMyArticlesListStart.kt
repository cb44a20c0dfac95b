/*
 * Marks the _myArticlesList state as loading by assigning UiState.loading().
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.loadMyArticlesListStart() {
    _myArticlesList.value = UiState.loading()
}
