/*
 * Forwards each Boolean report response received from a flow into the view model's _report state,
 * wrapped by UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class ReportCollector(private val model: ArticleViewModel) :
    FlowCollector<ApiResponseBody<Boolean>> {
    override suspend fun emit(value: ApiResponseBody<Boolean>) {
        model._report.value = UiState.of(value)
    }
}
