/*
 * Wraps the service calls for message lists, message details and read status, each in a
 * single-value Flow that callers collect on their own coroutine.
 */
package com.jalvotro.mtwa.repository

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOMsgDetail
import com.jalvotro.mtwa.repository.dto.DTOMsgItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class MessageRepository @Inject constructor(
    private val serviceApi: ServiceApi,
){
    fun loadMessageList(pn:Int) : Flow<ApiResponseBody<DTOPageList<DTOMsgItem>>> = flow {
        // Runs only when collected, and again for each new collector; an exception from the
        // service reaches the collector instead of a value being emitted.
        emit(serviceApi.loadMessageList(pn))
    }

    fun loadMessageDetail(msgId : String ) : Flow<ApiResponseBody<DTOMsgDetail>> = flow {
        emit(serviceApi.loadMessageDetail(msgId))
    }

    fun updateMessageRead(msgId : String ) : Flow<ApiResponseBody<Boolean>> = flow {
        emit(serviceApi.updateMessageRead(msgId))
    }
}
