/*
 * Records a cover detail failure by storing the throwable wrapped with UiState.fail.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

fun ArticleViewModel.articleCoverDetailFailed(e: Throwable) {
    _articleCoverDetail.value = UiState.fail(e)
}
