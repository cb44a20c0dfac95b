/*
 * Records an article detail failure by storing the throwable wrapped with UiState.fail.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

fun ArticleViewModel.articleDetailFailed(e: Throwable) {
    _articleDetail.value = UiState.fail(e)
}
