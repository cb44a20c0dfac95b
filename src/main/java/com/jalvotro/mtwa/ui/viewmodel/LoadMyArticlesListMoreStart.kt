/*
 * Marks the _myArticlesListMore state as loading by assigning UiState.loading().
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.loadMyArticlesListMoreStart() {
    _myArticlesListMore.value = UiState.loading()
}
