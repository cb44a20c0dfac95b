/*
 * Exposes article, topic, feed, social and report operations to callers as Kotlin flows backed by
 * the injected ServiceApi. Most methods wrap one ServiceApi call in a cold flow that emits that
 * call's response once. The request runs only when the flow is collected, and runs again on every
 * new collection. The methods share no state beyond the two constructor fields, so they can be
 * called in any order.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import android.net.Uri

import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.dto.DTOArticleAuditLog
import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.ui.vo.Topic

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Marked as a singleton for the injector, so every injection point within that component shares
 * one instance.
 */
@Singleton
class ArticleRepository @Inject constructor(
    internal val context: Context,
    val serviceApi: ServiceApi
) {

    /**
     * Any exception thrown by the ServiceApi call is not caught here; it reaches whoever collects
     * the flow.
     */
    fun loadTopics(): Flow<ApiResponseBody<List<DTOTopic>>> = flow { emit(serviceApi.loadTopics()) }

    fun loadArticleTopics(articleId: String): Flow<ApiResponseBody<List<DTOTopic>>> = flow { emit(serviceApi.loadArticleTopics(articleId)) }

    /**
     * Wraps the ServiceApi square list, which is typed as DTOSquareItem entries rather than
     * topics.
     */
    fun loadTopicArticlesList(): Flow<ApiResponseBody<List<DTOSquareItem>>> = flow { emit(serviceApi.loadSquareList()) }

    /**
     * The suspend modifier only forces callers into a coroutine; nothing is requested until the
     * returned flow is collected.
     */
    suspend fun loadArticles(topicCode: String): Flow<ApiResponseBody<List<DTOArticleItem>>> = flow { emit(serviceApi.loadArticles(topicCode)) }
    /**
     * Paged overload of loadArticles: pn is passed to the service unchanged, and the result is a
     * DTOPageList instead of a plain list.
     */
    suspend fun loadArticles(pn:Int, topicCode: String): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>> = flow { emit(serviceApi.loadArticles(pn, topicCode)) }


    /**
     * The parameters are passed to addArticleCoverFlow in a different order, with imageFiles first
     * and articleId second.
     */
    fun addArticleCover(articleId: String, imageFiles: Array<Uri>): Flow<ApiResponseBody<Boolean>> = addArticleCoverFlow(imageFiles, articleId)

    /**
     * The arguments are reordered for addArticleFlow as imageFiles, topics, title, text, fee, so a
     * change to either signature must keep this mapping in step.
     */
    fun addArticle(title: String, imageFiles: Array<Uri>, text: String, topics: List<Topic>, fee: Int): Flow<ApiResponseBody<Boolean>> =
        addArticleFlow(imageFiles, topics, title, text, fee)

    fun deleteArticle(articleId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.deleteArticle(articleId)) }

    fun updateArticleTopics(articleId: String, topicCodes: List<String>): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.updateArticleTopics(articleId, topicCodes)) }

    fun updateArticleFee(articleId: String, fee: Int): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.updateArticleFee(articleId, fee)) }

    fun loadShakeNext(): Flow<ApiResponseBody<DTOArticleItem>> = flow { emit(serviceApi.loadShakeNext()) }

    fun loadArticleAuditLog(articleId: String): Flow<ApiResponseBody<DTOArticleAuditLog>> = flow { emit(serviceApi.loadArticleAuditLog(articleId)) }

    /**
     * Each feed pairs an unpaged loader with a paged one taking pn, and the same pattern repeats
     * for the follow, hotspot and like feeds below.
     */
    suspend fun loadRecommendArticles(): Flow<ApiResponseBody<List<DTOArticleItem>>> = flow { emit(serviceApi.loadRecommendArticles()) }
    suspend fun loadRecommendList(pn:Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>> = flow { emit(serviceApi.loadRecommendList(pn)) }

    suspend fun loadFollowArticles(): Flow<ApiResponseBody<List<DTOArticleItem>>> = flow { emit(serviceApi.loadFollowArticles()) }
    suspend fun loadFollowList(pn:Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>> = flow { emit(serviceApi.loadFollowList(pn)) }

    suspend fun loadHotspotArticles(): Flow<ApiResponseBody<List<DTOArticleItem>>> = flow { emit(serviceApi.loadHotspotArticles()) }
    suspend fun loadHotspotList(pn:Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>> = flow { emit(serviceApi.loadHotspotList(pn)) }

    /**
     * Sends the raw search text to serviceApi.loadSearchList.
     */
    suspend fun loadSearchPhotoList(text: String): Flow<ApiResponseBody<List<DTOArticleItem>>> = flow { emit(serviceApi.loadSearchList(text)) }

    fun addReport(articleId: String, reason: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.addReport(articleId, reason)) }

    fun loadArticleDetail(articleId: String): Flow<ApiResponseBody<DTOArticleDetail>> = flow { emit(serviceApi.getArticleDetail(articleId)) }

    /**
     * Takes no article id, so the service decides which cover detail it returns.
     */
    fun loadArticleCoverDetail(): Flow<ApiResponseBody<DTOArticleDetail>> = flow { emit(serviceApi.getArticleCoverDetail()) }

    fun addLike(articleId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.addLikeArticle(articleId)) }

    fun deleteLike(articleId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.deleteLikeArticle(articleId)) }

    fun addFavorite(articleId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.addFavoriteArticle(articleId)) }

    fun deleteFavorite(articleId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.deleteFavoriteArticle(articleId)) }

    fun addFollow(userId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.addFollow(userId)) }

    fun deleteFollow(userId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.deleteFollow(userId)) }

    suspend fun loadLikeArticles(): Flow<ApiResponseBody<List<DTOArticleItem>>> = flow { emit(serviceApi.loadLikeArticles()) }
    suspend fun loadLikeList(pn:Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>> = flow { emit(serviceApi.loadLikeList(pn)) }

    /**
     * Issues the same service request as deleteLike; only the parameter name differs.
     */
    fun deleteLikeArticle(photoId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.deleteLikeArticle(photoId)) }

    /**
     * Unlike the other list loaders, these two are not suspend functions, though they build their
     * flows the same way.
     */
    fun loadFavoriteArticles(): Flow<ApiResponseBody<List<DTOArticleItem>>> = flow { emit(serviceApi.loadFavoriteArticles()) }
    fun loadFavoriteList(pn:Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>> = flow { emit(serviceApi.loadFavoriteList(pn)) }

    /**
     * Issues the same service request as deleteFavorite.
     */
    fun deleteFavoriteArticle(articleId: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.deleteFavoriteArticle(articleId)) }
}
