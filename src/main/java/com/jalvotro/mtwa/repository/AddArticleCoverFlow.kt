/*
 * Uploads cover images for an existing article, turning each Uri into a multipart part named
 * imgFile and emitting the service's single response once the flow is collected.
 */
package com.jalvotro.mtwa.repository

import android.net.Uri
import com.jalvotro.mtwa.repository.utils.createPart
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ArticleRepository.addArticleCoverFlow(imageFiles: Array<Uri>,
    articleId: String): Flow<ApiResponseBody<Boolean>> = flow {
  emit(serviceApi.addArticleCover(imageFiles.map{createPart(context, it, "img" + "File")}.
    toTypedArray(), articleId))
}
