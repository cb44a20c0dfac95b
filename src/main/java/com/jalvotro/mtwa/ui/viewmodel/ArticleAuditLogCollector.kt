/*
 * Stores each audit log response a flow emits in the view model, wrapped by UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleAuditLog
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

class ArticleAuditLogCollector(private val viewModel: ArticleViewModel): FlowCollector<ApiResponseBody<@JvmSuppressWildcards DTOArticleAuditLog>> {
    override suspend fun emit(value: ApiResponseBody<DTOArticleAuditLog>) {
        // Each emission overwrites the previous audit log state, so only the latest response
        // stays.
        viewModel._articleAuditLog.value = UiState.of(value)
    }
}
