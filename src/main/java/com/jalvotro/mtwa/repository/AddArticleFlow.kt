/*
 * Creates an article from cover image Uris, topics, title, text and fee, emitting the service's
 * one response only when the returned cold flow is collected.
 */
package com.jalvotro.mtwa.repository

import android.net.Uri
import com.jalvotro.mtwa.repository.utils.createPart
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.ui.vo.Topic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ArticleRepository.addArticleFlow(imageFiles: Array<Uri>, topics: List<Topic>,
                      title: String, text: String, fee: Int): Flow<ApiResponseBody<Boolean>> = flow{
  val coverFiles=imageFiles.map{createPart(context, it, "img" + "File")}.toTypedArray()
  // The service receives only each topic's code, not the whole Topic.
  val topicCodes=topics.map{it.code}
  emit(serviceApi.addArticle(coverFiles, title, text, topicCodes, fee))
}
