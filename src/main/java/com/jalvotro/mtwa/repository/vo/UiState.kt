/*
 * Bundles a UI-facing result with its status, an error code and message, and optional data.
 * Companion factories build each state: loading carries no data, failures take the exception's
 * code or else 15000, and success uses 200.
 */
package com.jalvotro.mtwa.repository.vo

import com.jalvotro.mtwa.repository.exceptions.ApiException

data class UiState<T>(
    val status: Status,
    val errorCode: Int = 0,
    val errorMsg: String,
    val data: T?
) {
    constructor(status: Status) : this(status, 0, "", null)

    companion object {
        fun <T> loading(): UiState<T> {
            return UiState(Status.LOADING)
        }

        fun <T> fail(throwable: ApiException): UiState<T> {
            return UiState(Status.ERROR, throwable.errorCode, throwable.message ?: "", null)
        }

        fun <T> fail(throwable: Throwable): UiState<T> {
            return UiState(Status.ERROR, 15000, throwable.message ?: "", null)
        }

        fun <T> success(data: T): UiState<T> {
            return UiState(Status.SUCCESS, 200, "", data)
        }

        // Code, message and data are copied either way; only the status follows isSuccessful, and
        // a null message becomes empty.
        fun <T> of(apiResponseBody: ApiResponseBody<T>): UiState<T> {
            return if (apiResponseBody.isSuccessful)
                UiState(Status.SUCCESS, apiResponseBody.errorCode, apiResponseBody.errorMsg ?: "", apiResponseBody.data)
            else
                UiState(Status.ERROR, apiResponseBody.errorCode, apiResponseBody.errorMsg ?: "", apiResponseBody.data)
        }
    }
}
