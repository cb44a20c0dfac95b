/*
 * Sets the audit log state to UiState.loading, replacing any earlier value.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.UiState

fun ArticleViewModel.articleAuditLogLoading() {
    _articleAuditLog.value = UiState.loading()
}
