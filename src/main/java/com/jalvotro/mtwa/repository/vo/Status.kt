/*
 * Outcome of an operation as shown to the UI: done, pending or failed.
 */
package com.jalvotro.mtwa.repository.vo

enum class Status {
    SUCCESS,
    LOADING,
    ERROR;
}
