/*
 * Keeps the signed-in user's profile, statistics overview and VIP status in step between the
 * remote service and the local DAO tables. Each operation is returned as a cold Flow, so no
 * request or write happens until a collector subscribes, and each new collection repeats them. The
 * sync methods call the service, check isSuccessful, and then either change the one local row the
 * DAO getter returns or save a new entity. The two read methods hand back the DAO flows directly,
 * so they show whatever the sync methods last wrote. The context is used to build the upload
 * parts, read the login info and store the VIP flag.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import android.net.Uri
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.db.dao.UserDao
import com.jalvotro.mtwa.db.dao.VipDao
import com.jalvotro.mtwa.db.entity.MyInfoEntity
import com.jalvotro.mtwa.db.entity.MyOverviewEntity
import com.jalvotro.mtwa.db.entity.MyVipEntity
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.extensions.setUserVip
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOInvitationInfo
import com.jalvotro.mtwa.repository.dto.DTOMyInfo
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.exceptions.ApiException
import com.jalvotro.mtwa.repository.utils.createPart
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance shares the context, both DAOs and the service API among all callers; the class
 * keeps no mutable fields, so all cached state lives in the DAO tables.
 */
@Singleton
class MyRepository @Inject constructor(
    private val context: Context,
    private val userDao: UserDao,
    private val vipDao: VipDao,
    private val serviceApi: ServiceApi
) {

    /**
     * Info, overview and VIP are refreshed in that order, each stored in its local table. The flow
     * ends by emitting true, or false at the first unsuccessful response, which stops it there.
     */
    fun loadMyData(): Flow<Boolean>{
        // Nothing here catches exceptions, so a thrown network or DAO error reaches the collector
        // as an error instead of a false value.
        return flow {
            val myInfoBody = serviceApi.loadMyInfo()
            if(!myInfoBody.isSuccessful){
                emit(false)
                return@flow
            }
            // When the body has no data, the local row is left unchanged. Otherwise the rows of
            // another user are removed, then the stored row is updated in place, or a new row is
            // saved when none exists yet.
            myInfoBody.data?.let { dtoMyInfo->
                userDao.deleteOtherInfo(dtoMyInfo.uid.orEmpty())
                val info = userDao.getMyInfo()
                info?.let {
                    it.uid = dtoMyInfo.uid.orEmpty()
                    it.nickname = dtoMyInfo.nickname
                    it.gender = dtoMyInfo.gender
                    it.birthday = dtoMyInfo.birthday
                    it.height = dtoMyInfo.height
                    it.avatar = dtoMyInfo.avatar
                    userDao.update(it)
                }?:run {
                    val newInfo = MyInfoEntity()
                    newInfo.uid = dtoMyInfo.uid.orEmpty()
                    newInfo.nickname = dtoMyInfo.nickname
                    newInfo.gender = dtoMyInfo.gender
                    newInfo.birthday = dtoMyInfo.birthday
                    newInfo.height = dtoMyInfo.height
                    newInfo.avatar = dtoMyInfo.avatar
                    userDao.save(newInfo)
                }
            }
            // By this point the info step has already written its row, so a false emitted here or
            // at the VIP step can leave the profile refreshed while the overview and VIP rows keep
            // older values.
            val myOverviewBody = serviceApi.loadMyOverview()
            if(!myOverviewBody.isSuccessful){
                emit(false)
                return@flow
            }
            myOverviewBody.data?.let { dtoMyOverview->
                userDao.deleteOtherOverviews(dtoMyOverview.userId.orEmpty())
                val overview = userDao.getMyOverview()
                overview?.let {
                    it.uid = dtoMyOverview.userId.orEmpty()
                    it.likeCount = dtoMyOverview.likeCount
                    it.favCount = dtoMyOverview.favCount
                    it.downloadCount = dtoMyOverview.downloadCount
                    it.followCount = dtoMyOverview.followCount
                    it.fansCount = dtoMyOverview.fansCount
                    it.browseCount = dtoMyOverview.browseCount
                    userDao.updateMyOverview(it)
                }?:run {
                    val newOverview = MyOverviewEntity()
                    newOverview.uid = dtoMyOverview.userId.orEmpty()
                    newOverview.likeCount = dtoMyOverview.likeCount
                    newOverview.favCount = dtoMyOverview.favCount
                    newOverview.downloadCount = dtoMyOverview.downloadCount
                    newOverview.followCount = dtoMyOverview.followCount
                    newOverview.fansCount = dtoMyOverview.fansCount
                    newOverview.browseCount = dtoMyOverview.browseCount
                    userDao.saveMyOverview(newOverview)
                }
            }
            val myVipBody = serviceApi.loadMyVip()
            if (!myVipBody.isSuccessful) {
                emit(false)
                return@flow
            }
            myVipBody.data?.let { dtoMyVip->
                vipDao.deleteOtherVips(dtoMyVip.userId.orEmpty())
                val myVip = vipDao.getMyVip()
                myVip?.let {
                    it.uid = dtoMyVip.userId.orEmpty()
                    it.startTime = dtoMyVip.startTime
                    it.endTime = dtoMyVip.endTime
                    // Comparing with true turns a null isVip into false: for example, null is
                    // stored as vip = false and then passed to setUserVip(false).
                    it.vip = dtoMyVip.isVip == true
                    vipDao.updateMyVip(it)
                }?:run {
                    val newVip = MyVipEntity()
                    newVip.uid = dtoMyVip.userId.orEmpty()
                    newVip.startTime = dtoMyVip.startTime
                    newVip.endTime = dtoMyVip.endTime
                    newVip.vip = dtoMyVip.isVip == true
                    vipDao.saveMyVip(newVip)
                }
                // The context flag is set only when VIP data is present; with a successful but
                // empty body, both the table and the flag keep their earlier values.
                context.setUserVip(dtoMyVip.isVip == true)
            }
            // True is emitted even when any of the three bodies had no data, because only the
            // isSuccessful checks can end the flow early.
            emit(true)
        }
    }

    /**
     * Applies the same local write as the first step of loadMyData, but reports failure by
     * throwing ApiException with errorMsg and errorCode, so the collector gets an error. On
     * success it emits the whole response body.
     */
    fun loadMyInfo3(): Flow<ApiResponseBody<DTOMyInfo>> {
        return flow {
            val myInfoBody = serviceApi.loadMyInfo()
            if (!myInfoBody.isSuccessful) {
                throw ApiException(myInfoBody.errorMsg, myInfoBody.errorCode)
            }
            myInfoBody.data?.let { dtoMyInfo ->
                userDao.deleteOtherInfo(dtoMyInfo.uid.orEmpty())
                val info = userDao.getMyInfo()
                info?.let {
                    it.uid = dtoMyInfo.uid.orEmpty()
                    it.nickname = dtoMyInfo.nickname
                    it.gender = dtoMyInfo.gender
                    it.birthday = dtoMyInfo.birthday
                    it.height = dtoMyInfo.height
                    it.avatar = dtoMyInfo.avatar
                    userDao.update(it)
                } ?: run {
                    val newInfo = MyInfoEntity()
                    newInfo.uid = dtoMyInfo.uid.orEmpty()
                    newInfo.nickname = dtoMyInfo.nickname
                    newInfo.gender = dtoMyInfo.gender
                    newInfo.birthday = dtoMyInfo.birthday
                    newInfo.height = dtoMyInfo.height
                    newInfo.avatar = dtoMyInfo.avatar
                    userDao.save(newInfo)
                }
            }
            // The body is emitted after the local write has finished, so a collector that then
            // reads the table sees the new values; it is also emitted when data is null.
            emit(myInfoBody)
        }
    }

    /**
     * The nullable type lets a collector receive a value when no overview row is stored.
     */
    fun loadMyOverviewInfo(): Flow<MyOverviewEntity?>{
        return userDao.loadMyOverview()
    }

    fun loadMyInfo(): Flow<MyInfoEntity?>{
        return userDao.loadMyInfo()
    }

    /**
     * Sends the edited fields, with a null nickname sent as an empty string, and writes them
     * locally only after the server accepts them. The response is emitted whether or not it
     * succeeded.
     */
    fun updateMyInfo(myInfoEntity: DTOMyInfo): Flow<ApiResponseBody<Boolean>> {
        return flow {
            val myInfoBody = serviceApi.updateMyInfo(
                nickname = myInfoEntity.nickname.orEmpty(),
                gender = myInfoEntity.gender,
                height = myInfoEntity.height,
                birthday = myInfoEntity.birthday
            )
            if (myInfoBody.isSuccessful) {
                val myInfo = userDao.getMyInfo()
                // Only the four edited fields are changed, so the stored uid and avatar of an
                // existing row are kept.
                myInfo?.let {
                    it.nickname = myInfoEntity.nickname
                    it.gender = myInfoEntity.gender
                    it.birthday = myInfoEntity.birthday
                    it.height = myInfoEntity.height
                    userDao.update(it)
                } ?: run {
                    // With no stored row, the new one takes its uid from the DTO and has no avatar
                    // until a later refresh or avatar update.
                    val newInfo = MyInfoEntity()
                    newInfo.uid = myInfoEntity.uid.orEmpty()
                    newInfo.nickname = myInfoEntity.nickname
                    newInfo.gender = myInfoEntity.gender
                    newInfo.birthday = myInfoEntity.birthday
                    newInfo.height = myInfoEntity.height
                    userDao.save(newInfo)
                }
            }
            emit(myInfoBody)
        }
    }

    /**
     * Sends only the nickname. On success it changes the stored row, or creates one whose uid
     * comes from the login info kept in the context.
     */
    fun updateUsername(username: String): Flow<ApiResponseBody<Boolean>>{
        return flow{
            val resultBody = serviceApi.updateMyInfo(nickname = username)
            if (resultBody.isSuccessful) {
                val myInfo = userDao.getMyInfo()
                myInfo?.let {
                    it.nickname = username
                    userDao.update(it)
                }?: run {
                    val newInfo = MyInfoEntity()
                    // When no login info is stored, the safe call gives null and the uid is saved
                    // as an empty string.
                    newInfo.uid = context.getLoginInfo()?.uid.orEmpty()
                    newInfo.nickname = username
                    userDao.save(newInfo)
                }
            }
            emit(resultBody)
        }
    }

    //更新用户头像
    fun updateAvatar(uri: Uri): Flow<ApiResponseBody<Boolean>>{
        return flow{
            val avatarPart = createPart(context, uri, "avatarFile")
            val updateAvatarBody = serviceApi.updateAvatar(avatarPart)
            // Both a successful status and a data value that passes isTrue are needed before the
            // local row is changed.
            if (updateAvatarBody.isSuccessful && updateAvatarBody.data.isTrue()) {
                //更改本地头像
                userDao.getMyInfo()?.apply {
                    // Stores the local content URI string, not a server address, and does nothing
                    // when no row exists yet.
                    this.avatar = uri.toString()
                    userDao.update(this)
                }
            }
            emit(updateAvatarBody)
        }
    }
    //更新我的头像
    fun updateMyAvatar(uri: Uri): Flow<ApiResponseBody<String>>{
        return flow{
            val avatarPart = createPart(context, uri, "avatarFile")
            val resultBody = serviceApi.updateMyAvatar(avatarPart)
            if (resultBody.isSuccessful) {
                // Here the server's returned string is stored, and a null value is stored as an
                // empty string. As in updateAvatar, a missing local row is not created.
                val avatar: String = resultBody.data.orEmpty()
                val myInfo = userDao.getMyInfo()
                myInfo?.let {
                    it.avatar = avatar
                    userDao.update(it)
                }
            }
            emit(resultBody)
        }
    }

    //加载所有动态
    suspend fun loadMyArticles(): Flow<ApiResponseBody<List<DTOArticleItem>>> {
        // The request runs only when the returned flow is collected, not when this suspend
        // function is called.
        return flow {
            emit(serviceApi.loadMyArticles())
        }
    }

    suspend fun loadMyArticlesList(pn: Int): Flow<ApiResponseBody<DTOPageList<DTOArticleItem>>> {
        return flow {
            // The page number pn is passed to the service unchanged, and the paged body is emitted
            // whether or not it succeeded.
            emit(serviceApi.loadMyArticlesList(pn))
        }
    }

    suspend fun loadInvitationInfo(): Flow<ApiResponseBody<DTOInvitationInfo>> {
        return flow {
            // Emits the response as received, with no status check and no local storage.
            emit(serviceApi.loadInvitationInfo())
        }
    }
}
