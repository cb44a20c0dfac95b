/*
 * Stores a thrown error as the failed my-articles state through UiState.fail.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

private suspend fun UserInfoViewModel.myArticlesFailure(e: Throwable) {
    _myArticles.value = UiState.fail(e)
}
