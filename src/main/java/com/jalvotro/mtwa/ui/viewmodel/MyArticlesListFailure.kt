/*
 * Stores a thrown error as the failed article-list state through UiState.fail.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.myArticlesListFailure(e: Throwable) {
    _myArticlesList.value = UiState.fail(e)
}
