/*
 * Exposes three wallet calls from the injected ServiceApi as cold flows for callers to collect.
 * Each flow runs its request only when collected and runs it again on every new collection. It
 * emits one response body, and any exception from the call reaches the collector.
 */
package com.jalvotro.mtwa.repository

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOCoinPrice
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.dto.DTOWallet
import com.jalvotro.mtwa.repository.dto.DTOWalletLog
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class WalletRepository @Inject constructor(
    private val serviceApi: ServiceApi
) {
    suspend fun loadWallet(): Flow<ApiResponseBody<DTOWallet>> = flow {
        emit(serviceApi.loadMyWallet())
    }

    /**
     * pn is handed to ServiceApi unchanged as the page number.
     */
    suspend fun loadWalletLogs(pn: Int): Flow<ApiResponseBody<DTOPageList<DTOWalletLog>>> = flow {
        emit(serviceApi.loadWalletLogs(pn = pn))
    }

    suspend fun loadCoinPrices(): Flow<ApiResponseBody<List<DTOCoinPrice>>> = flow {
        emit(serviceApi.loadCoinPrices())
    }
}
