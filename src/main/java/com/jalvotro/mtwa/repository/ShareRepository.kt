/*
 * Exposes the share summary and per-channel share info endpoints as cold flows, each emitting the
 * single response body returned by the service API.
 */
package com.jalvotro.mtwa.repository

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOShareInfo
import com.jalvotro.mtwa.repository.dto.DTOShareSummary
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class ShareRepository @Inject constructor(private val serviceApi: ServiceApi) {
    fun loadShareSummary(): Flow<ApiResponseBody<DTOShareSummary>> = flow {
        emit(serviceApi.loadShareSummary())
    }

    /**
     * The channel string goes to the service unchanged, and each collection makes a new call.
     */
    fun loadShareInfo(channel: String): Flow<ApiResponseBody<DTOShareInfo>> = flow {
        emit(serviceApi.loadShareInfo(channel))
    }
}
