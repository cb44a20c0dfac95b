/*
 * Sets the article detail state to UiState.loading, replacing any earlier value.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

fun ArticleViewModel.articleDetailLoading() {
    _articleDetail.value = UiState.loading()
}
