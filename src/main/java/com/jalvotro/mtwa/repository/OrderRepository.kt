/*
 * Exposes the service calls that create vip and coin orders, each as a cold Flow that emits
 * exactly one response body.
 */
package com.jalvotro.mtwa.repository

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOCoinOrderResult
import com.jalvotro.mtwa.repository.dto.DTOVipOrderResult
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class OrderRepository @Inject constructor(
    private val serviceApi: ServiceApi,
) {
    fun addVipOrder( priceId: String ) : Flow<ApiResponseBody<DTOVipOrderResult>> = flow {
        emit(serviceApi.addVipOrder(priceId))
    }
    /**
     * Works like the vip order: nothing is sent until the flow is collected, so collecting it
     * twice sends two requests.
     */
    fun addCoinOrder( id: String ) : Flow<ApiResponseBody<DTOCoinOrderResult>> = flow {
        emit(serviceApi.addCoinOrder(id))
    }
}
