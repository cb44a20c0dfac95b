/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, grouped into users, articles
 * and other calls, each returning the server's reply wrapped in ApiResponseBody. Retrofit builds
 * the implementation at runtime; each call suspends until the response arrives and is converted
 * into the DTO type named in the signature. Requests are built in one of four ways: @Query
 * parameters on GET, form fields under @FormUrlEncoded, parts under @Multipart, or a converted
 * object under @Body. The interface holds no state, so call order is left to callers, apart from
 * flows where one call's input comes from another, such as sending an SMS code before the call
 * that consumes it.
 */
package com.jalvotro.mtwa.api

import com.jalvotro.mtwa.repository.dto.DTOAppParams
import com.jalvotro.mtwa.repository.dto.DTOAppVersionInfo
import com.jalvotro.mtwa.repository.dto.DTOArticleAuditLog
import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOCoinOrderResult
import com.jalvotro.mtwa.repository.dto.DTOCoinPrice
import com.jalvotro.mtwa.repository.dto.DTODeviceInfo
import com.jalvotro.mtwa.repository.dto.DTODownloadTicket
import com.jalvotro.mtwa.repository.dto.DTOInvitationInfo
import com.jalvotro.mtwa.repository.dto.DTOLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOMsgDetail
import com.jalvotro.mtwa.repository.dto.DTOMsgItem
import com.jalvotro.mtwa.repository.dto.DTOMyInfo
import com.jalvotro.mtwa.repository.dto.DTOMyOverview
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.dto.DTOPayWxParams
import com.jalvotro.mtwa.repository.dto.DTOPayZfbParams
import com.jalvotro.mtwa.repository.dto.DTOShareInfo
import com.jalvotro.mtwa.repository.dto.DTOShareSummary
import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.dto.DTOVipInfo
import com.jalvotro.mtwa.repository.dto.DTOVipOrderResult
import com.jalvotro.mtwa.repository.dto.DTOVipPrice
import com.jalvotro.mtwa.repository.dto.DTOWallet
import com.jalvotro.mtwa.repository.dto.DTOWalletLog
import com.jalvotro.mtwa.repository.vo.ApiResponseBody

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Api接口
 */
interface ServiceApi {

    // --------------------------------------------------------------------------------
    // ----------------------------- users -----------------------------------------------
    @GET("captcha/image")
    suspend fun getCaptchaImage(): ApiResponseBody<String>

    /**
     * With a suspend function returning a body type, a non-2xx HTTP status makes Retrofit throw
     * HttpException rather than return an ApiResponseBody, so callers must catch failures as well
     * as check the wrapper.
     */
    @FormUrlEncoded
    @POST("captcha/check")
    suspend fun checkCaptcha(@Field("captchaCode") captchaCode: String): ApiResponseBody<Boolean>

    /**
     * Sends phone number and password as application/x-www-form-urlencoded fields; Retrofit
     * URL-encodes each value, so special characters in the password arrive intact.
     */
    @FormUrlEncoded
    @POST("login/phoneNumber")
    suspend fun loginPhoneNumber(
        @Field("phoneNumber") phoneNumber: String,
        @Field("password") password: String
    ): ApiResponseBody<DTOLoginInfo>

    /**
     * POST with no parameters, so Retrofit sends an empty request body; the same holds for logout
     * and deleteAccount.
     */
    @POST("login/guest")
    suspend fun loginGuest(): ApiResponseBody<DTOLoginInfo>

    /**
     * The code field takes the authorization code obtained from the WeChat SDK on the device.
     */
    @FormUrlEncoded
    @POST("login/wechat")
    suspend fun loginWeChat(
        @Field("code") code: String
    ): ApiResponseBody<DTOLoginInfo>

    @POST("logout/quit")
    suspend fun logout(): ApiResponseBody<Boolean>

    /**
     * Requests the SMS code that register later submits as smsCode, so this call must come first.
     */
    @FormUrlEncoded
    @POST("register/sms/code")
    suspend fun getRegisterSmsCode(@Field("phoneNumber") phoneNumber: String): ApiResponseBody<Boolean>

    /**
     * Named String parts are turned into request bodies by the configured converter; the unnamed
     * avatar part must be a complete MultipartBody.Part carrying its own name and filename. When
     * avatar or invitationCode is null, Retrofit omits that part.
     */
    @Multipart
    @POST("register/phoneNumber")
    suspend fun register(
        @Part("phoneNumber") phone: String,
        @Part("password") password: String,
        @Part("smsCode") smsCode: String,
        @Part("nickname") nickname: String,
        @Part avatar: MultipartBody.Part?,
        @Part("invitationCode") invitationCode: String?
    ): ApiResponseBody<Boolean>

    /**
     * Sends the SMS code that resetPassword then submits together with the new password.
     */
    @FormUrlEncoded
    @POST("resetPassword/sms/code")
    suspend fun getResetPasswordSmsCode(@Field("phoneNumber") phone: String): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("resetPassword/new/password")
    suspend fun resetPassword(
        @Field("phoneNumber") phone: String,
        @Field("password") password: String,
        @Field("smsCode") smsCode: String
    ): ApiResponseBody<Boolean>

    /**
     * The server is expected to check password, the current one, before newPassword replaces it.
     */
    @FormUrlEncoded
    @POST("password/update")
    suspend fun updatePassword(
        @Field("password") password: String,
        @Field("newPassword") newPassword: String
    ): ApiResponseBody<Boolean>

    @GET("my/info")
    suspend fun loadMyInfo(): ApiResponseBody<DTOMyInfo>

    @FormUrlEncoded
    @POST("my/update/info")
    suspend fun updateMyInfo(
        @Field("nickname") nickname: String,
        @Field("gender") gender: String? = null,
        @Field("height") height: Int = 0,
        @Field("birthday") birthday: String? = null
    ): ApiResponseBody<Boolean>

    /**
     * Posts to my/update/avatar and returns only a Boolean; updateMyAvatar further down posts to a
     * different path and returns a String.
     */
    @Multipart
    @POST("my/update/avatar")
    suspend fun updateAvatar(@Part avatar: MultipartBody.Part): ApiResponseBody<Boolean>

    @GET("my/overview")
    suspend fun loadMyOverview(): ApiResponseBody<DTOMyOverview>

    @GET("wallet/info")
    suspend fun loadMyWallet(): ApiResponseBody<DTOWallet>

    /**
     * pn is the page number; each *List call taking pn returns a DTOPageList, while the matching
     * *Articles call takes no page and returns a plain list.
     */
    @GET("wallet/logs")
    suspend fun loadWalletLogs(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOWalletLog>>

    @GET("wallet/coin/prices")
    suspend fun loadCoinPrices(): ApiResponseBody<List<DTOCoinPrice>>

    /**
     * Creates a coin order for the chosen price entry; getWxPayParams and getPayZfbParams then
     * take an orderId to fetch the parameters that the WeChat or Alipay client needs.
     */
    @FormUrlEncoded
    @POST("order/coin/add")
    suspend fun addCoinOrder(@Field("priceId") priceId: String): ApiResponseBody<DTOCoinOrderResult>

    @FormUrlEncoded
    @POST("pay/wx/params")
    suspend fun getWxPayParams(@Field("orderId") orderId: String): ApiResponseBody<DTOPayWxParams>

    @FormUrlEncoded
    @POST("pay/zfb/params")
    suspend fun getPayZfbParams(@Field("orderId") orderId: String): ApiResponseBody<DTOPayZfbParams>

    @GET("vip/prices")
    suspend fun loadVipPrices(): ApiResponseBody<List<DTOVipPrice>>

    /**
     * VIP orders use the same flow as coin orders: create the order here, then request payment
     * parameters by order id.
     */
    @FormUrlEncoded
    @POST("order/vip/add")
    suspend fun addVipOrder(@Field("priceId") priceId: String): ApiResponseBody<DTOVipOrderResult>

    @GET("my/vip")
    suspend fun loadMyVip(): ApiResponseBody<DTOVipInfo>

    @GET("share/summary")
    suspend fun loadShareSummary(): ApiResponseBody<DTOShareSummary>

    /**
     * channel goes out as the shareChannel query parameter, so share info can vary per channel.
     */
    @GET("share/info")
    suspend fun loadShareInfo(@Query("shareChannel") channel: String): ApiResponseBody<DTOShareInfo>

    @GET("invitation/info")
    suspend fun loadInvitationInfo(): ApiResponseBody<DTOInvitationInfo>

    @FormUrlEncoded
    @POST("feedback/add")
    suspend fun addFeedback(@Field("content") content: String): ApiResponseBody<Boolean>

    /**
     * Sends an SMS code to the new number, which changePhoneNumber then submits along with the
     * code.
     */
    @FormUrlEncoded
    @POST("account/change/phoneNumber/sms/code")
    suspend fun getChangePhoneNumberSmsCode(@Field("phoneNumber") phoneNumber: String): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("account/change/phoneNumber")
    suspend fun changePhoneNumber(
        @Field("phoneNumber") phone: String,
        @Field("smsCode") smsCode: String
    ): ApiResponseBody<Boolean>

    /**
     * Takes no arguments, so the account is picked out by whatever credentials the HTTP client
     * attaches, not by anything in this call.
     */
    @POST("account/delete")
    suspend fun deleteAccount(): ApiResponseBody<Boolean>

    // --------------------------------------------------------------------------------
    // ----------------------------- articles -----------------------------------------------
    @GET("square/list")
    suspend fun loadSquareList(): ApiResponseBody<List<DTOSquareItem>>

    /**
     * Paged feed; pn is passed unchanged as a query parameter, so its starting value is whatever
     * the server expects.
     */
    @GET("recommend/list")
    suspend fun loadRecommendList(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("recommend/articles")
    suspend fun loadRecommendArticles(): ApiResponseBody<List<DTOArticleItem>>

    @GET("follow/list")
    suspend fun loadFollowList(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("follow/articles")
    suspend fun loadFollowArticles(): ApiResponseBody<List<DTOArticleItem>>

    @GET("topic/hotspot/list")
    suspend fun loadHotspotTopics(): ApiResponseBody<List<DTOTopic>>

    @GET("topic/list")
    suspend fun loadTopics(): ApiResponseBody<List<DTOTopic>>

    /**
     * Overloads loadArticles(topicCode) further down; the pn parameter selects this paged
     * topic/articles endpoint over the unpaged article/list one.
     */
    @GET("topic/articles")
    suspend fun loadArticles(
        @Query("pn") pn: Int,
        @Query("topicCode") topicCode: String
    ): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("hotspot/list")
    suspend fun loadHotspotList(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("hotspot/articles")
    suspend fun loadHotspotArticles(): ApiResponseBody<List<DTOArticleItem>>

    @GET("myArticles/list")
    suspend fun loadMyArticlesList(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("my/articles")
    suspend fun loadMyArticles(): ApiResponseBody<List<DTOArticleItem>>

    @GET("like/list")
    suspend fun loadLikeList(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("like/articles")
    suspend fun loadLikeArticles(): ApiResponseBody<List<DTOArticleItem>>

    @GET("favorite/list")
    suspend fun loadFavoriteList(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("favorite/articles")
    suspend fun loadFavoriteArticles(): ApiResponseBody<List<DTOArticleItem>>

    /**
     * The search text is URL-encoded into the query string, and the whole result comes back as one
     * list with no paging.
     */
    @GET("search/articles")
    suspend fun loadSearchList(@Query("text") text: String): ApiResponseBody<List<DTOArticleItem>>

    /**
     * Returns a single article per call instead of a list.
     */
    @GET("shake/next")
    suspend fun loadShakeNext(): ApiResponseBody<DTOArticleItem>

    @GET("article/detail")
    suspend fun getArticleDetail(@Query("articleId") articleId: String): ApiResponseBody<DTOArticleDetail>

    /**
     * Fetches a download ticket for the article before its content is downloaded.
     */
    @GET("article/download/ticket")
    suspend fun loadArticleDownloadTicket(@Query("articleId") articleId: String): ApiResponseBody<DTODownloadTicket>

    @GET("article/topics")
    suspend fun loadArticleTopics(@Query("articleId") articleId: String): ApiResponseBody<List<DTOTopic>>

    /**
     * Same name as the paged topic overload but with topicCode alone; it hits article/list and
     * returns an unpaged list.
     */
    @GET("article/list")
    suspend fun loadArticles(@Query("topicCode") topicCode: String): ApiResponseBody<List<DTOArticleItem>>

    /**
     * A null text leaves the text parameter out, so a search returns unfiltered history; the
     * trailing comma after pn is allowed Kotlin syntax.
     */
    @GET("audit/history")
    suspend fun loadAuditHistoryArticles(
        @Query("text") text: String?,
        @Query("pn") pn: Int,
    ): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("audit/articles")
    suspend fun loadAuditArticles(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOArticleItem>>

    @GET("article/auditLog")
    suspend fun loadArticleAuditLog(@Query("articleId") articleId: String): ApiResponseBody<DTOArticleAuditLog>

    /**
     * Takes no article id, so which cover detail comes back is decided by the server.
     */
    @GET("article/cover/detail")
    suspend fun getArticleCoverDetail(): ApiResponseBody<DTOArticleDetail>

    /**
     * Like and favorite each use separate add and delete endpoints rather than one toggle call.
     */
    @FormUrlEncoded
    @POST("like/add/article")
    suspend fun addLikeArticle(@Field("articleId") articleId: String): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("like/delete/article")
    suspend fun deleteLikeArticle(@Field("articleId") articleId: String): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("favorite/add/article")
    suspend fun addFavoriteArticle(@Field("articleId") articleId: String): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("favorite/delete/article")
    suspend fun deleteFavoriteArticle(@Field("articleId") articleId: String): ApiResponseBody<Boolean>

    /**
     * Every element of imgFiles is added as its own part, and each topic code in the List becomes
     * a separate topicCodes part. fee is an Int turned into a part by the converter.
     */
    @Multipart
    @POST("article/add")
    suspend fun addArticle(
        @Part imgFiles: Array<MultipartBody.Part>,
        @Part("title") title: String,
        @Part("text") text: String,
        @Part("topicCodes") topics: List<String>,
        @Part("fee") fee: Int,
    ): ApiResponseBody<Boolean>

    /**
     * Uploads cover images for an article that already exists, identified by articleId.
     */
    @Multipart
    @POST("article/cover/add")
    suspend fun addArticleCover(
        @Part imgFiles: Array<MultipartBody.Part>,
        @Part("articleId") articleId: String
    ): ApiResponseBody<Boolean>

    /**
     * Under form encoding a List field is sent as one topicCodes=value pair per element, so an
     * empty list sends no topicCodes field at all.
     */
    @FormUrlEncoded
    @POST("article/update/topics")
    suspend fun updateArticleTopics(
        @Field("articleId") articleId: String,
        @Field("topicCodes") topics: List<String>,
    ): ApiResponseBody<Boolean>

    /**
     * fee is sent as its decimal string form in the form body.
     */
    @FormUrlEncoded
    @POST("article/update/fee")
    suspend fun updateArticleFee(
        @Field("articleId") articleId: String,
        @Field("fee") fee: Int
    ): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("article/delete")
    suspend fun deleteArticle(@Field("articleId") articleId: String): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("article/report")
    suspend fun addReport(
        @Field("articleId") articleId: String,
        @Field("reason") reason: String
    ): ApiResponseBody<Boolean>

    /**
     * flag and remark are free strings sent unchanged; the accepted flag values are set by the
     * server.
     */
    @FormUrlEncoded
    @POST("audit/submit")
    suspend fun submitAudit(
        @Field("articleId") articleId: String,
        @Field("flag") flag: String,
        @Field("remark") remark: String
    ): ApiResponseBody<Boolean>

    /**
     * Same request shape as updateArticleTopics but on the audit path.
     */
    @FormUrlEncoded
    @POST("audit/update/topics")
    suspend fun auditUpdateArticleTopics(
        @Field("articleId") articleId: String,
        @Field("topicCodes") topics: List<String>,
    ): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("topic/add")
    suspend fun addTopic(@Field("topicName") topicName: String): ApiResponseBody<Boolean>

    // --------------------------------------------------------------------------------
    // ----------------------------- others -----------------------------------------------
    @FormUrlEncoded
    @POST("message/update/read")
    suspend fun updateMessageRead(@Field("msgId") msgId: String): ApiResponseBody<Boolean>

    /**
     * Paged message list; updateMessageRead marks a single message as read by msgId.
     */
    @GET("message/list")
    suspend fun loadMessageList(@Query("pn") pn: Int): ApiResponseBody<DTOPageList<DTOMsgItem>>

    @GET("message/detail")
    suspend fun loadMessageDetail(@Query("msgId") msgId: String): ApiResponseBody<DTOMsgDetail>

    /**
     * Follow and unfollow take the target user's id; the current user is known from the session.
     */
    @FormUrlEncoded
    @POST("follow/add")
    suspend fun addFollow(@Field("userId") userId: String): ApiResponseBody<Boolean>

    @FormUrlEncoded
    @POST("follow/delete")
    suspend fun deleteFollow(@Field("userId") userId: String): ApiResponseBody<Boolean>

    @GET("app/params")
    suspend fun getAppParams(): ApiResponseBody<DTOAppParams>

    /**
     * publishChannel is sent as a query parameter so the version info returned can depend on the
     * distribution channel.
     */
    @GET("app/version/info")
    suspend fun getAppVersionInfo(@Query("publishChannel") publishChannel: String): ApiResponseBody<DTOAppVersionInfo>

    /**
     * Unlike updateAvatar, this path returns a String payload instead of a Boolean.
     */
    @Multipart
    @POST("my/avatar/update")
    suspend fun updateMyAvatar(@Part avatar: MultipartBody.Part): ApiResponseBody<String>

    @POST("app/update/device/info")
    suspend fun updateDeviceInfo(@Body entity: DTODeviceInfo): ApiResponseBody<Boolean>
}
