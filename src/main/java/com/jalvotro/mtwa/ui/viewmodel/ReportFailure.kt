/*
 * Stores a given Throwable as UiState.fail in the view model's _report; the (collector, error)
 * function shape fits a flow error handler.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class ReportFailure(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<Boolean>>, err: Throwable) {
        model._report.value = UiState.fail(err)
    }
}
