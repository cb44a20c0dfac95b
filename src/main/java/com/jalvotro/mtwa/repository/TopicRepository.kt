/*
 * Wraps three ServiceApi calls in cold flows. Each function returns a flow that makes its request
 * only when collected and emits the single response body unchanged. No status check, retry or
 * caching is applied.
 */
package com.jalvotro.mtwa.repository

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 话题仓库...
 */
@Singleton
class TopicRepository @Inject constructor(
    private val serviceApi: ServiceApi
) {

    fun loadTopics() = flow<ApiResponseBody<List<DTOTopic>>> {
        val result = serviceApi.loadTopics()
        emit(result)
    }

    fun loadHotspotTopics() = flow<ApiResponseBody<List<DTOTopic>>> {
        val result = serviceApi.loadHotspotTopics()
        emit(result)
    }

    /**
     * Nothing is sent when addTopic is called. Each collection of the returned flow sends the
     * request again.
     */
    fun addTopic(topicName: String) = flow<ApiResponseBody<Boolean>> {
        val result = serviceApi.addTopic(topicName)
        emit(result)
    }

}
