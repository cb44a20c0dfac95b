/*
 * Sets the cover detail state to UiState.loading, replacing any earlier value.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

fun ArticleViewModel.articleCoverDetailLoading() {
    _articleCoverDetail.value = UiState.loading()
}
