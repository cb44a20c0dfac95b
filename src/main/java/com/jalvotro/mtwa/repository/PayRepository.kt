/*
 * Fetches payment parameters for an existing order from the service, with one Flow per payment
 * kind; each flow emits a single response and makes its request only when collected.
 */
package com.jalvotro.mtwa.repository

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOPayWxParams
import com.jalvotro.mtwa.repository.dto.DTOPayZfbParams
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class PayRepository @Inject constructor(
    private val serviceApi: ServiceApi,
) {
    fun getPayWxParams ( orderId : String ) : Flow<ApiResponseBody<DTOPayWxParams>> = flow {
        // Collecting this flow again repeats the request rather than replaying the earlier
        // response.
        emit(serviceApi.getWxPayParams(orderId = orderId))
    }

    fun getPayZfbParams ( orderId : String ) : Flow<ApiResponseBody<DTOPayZfbParams>> = flow {
        emit(serviceApi.getPayZfbParams(orderId=orderId))
    }
}
