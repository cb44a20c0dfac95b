/*
 * Sets the view model's _report to UiState.loading() when invoked; as a one-argument collector
 * function, its shape fits a flow start hook.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class ReportSubmitting(private val model: ArticleViewModel) :
    suspend (FlowCollector<ApiResponseBody<Boolean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResponseBody<Boolean>>) {
        model._report.value = UiState.loading()
    }
}
