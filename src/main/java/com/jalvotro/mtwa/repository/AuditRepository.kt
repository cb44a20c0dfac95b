/*
 * Wraps ServiceApi's audit calls in cold flows: each method emits exactly one service response
 * when collected, so no request is made until a collector subscribes. The paged lists take a page
 * number pn.
 */
package com.jalvotro.mtwa.repository

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AuditRepository @Inject constructor(private val serviceApi: ServiceApi) {
  fun loadAuditArticles(pn: Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>>{
    return flow{
      emit(serviceApi.loadAuditArticles(pn))
    }
  }

  fun submitAudit(articleId: String, flag: Boolean, remark: String): Flow<ApiResponseBody<Boolean>>{
    // The boolean verdict becomes the Y or N flag the service takes; this conversion runs at call
    // time, before the flow is collected.
    val succFlag=if(flag){"Y"}else{"N"}
    return flow{
      emit(serviceApi.submitAudit(articleId, succFlag, remark))
    }
  }

  fun loadAuditHistoryArticles(text: String?, pn: Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>>{
    return flow{
      emit(serviceApi.loadAuditHistoryArticles(text, pn))
    }
  }

  fun updateArticleTopics(articleId: String, topicCodes: List<String>): Flow<ApiResponseBody<Boolean>>{
    return flow{
      emit(serviceApi.auditUpdateArticleTopics(articleId, topicCodes))
    }
  }
}
