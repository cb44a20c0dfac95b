/*
 * Sets the delete-like-article state to UiState.loading, replacing any earlier value.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

fun ArticleViewModel.deleteLikeArticleLoading() {
    _deleteLikeArticle.value = UiState.loading()
}
