/*
 * Fetches the current user's membership from ServiceApi, mirrors it into VipDao and a
 * context-level flag, then passes the response on; price loading just relays the API. Both
 * functions build cold flows, so the request and every storage step run only when a collector
 * subscribes, and run again on each collection. A failed or empty response surfaces as an
 * ApiException thrown to the collector before anything is stored.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.db.dao.VipDao
import com.jalvotro.mtwa.db.entity.MyVipEntity
import com.jalvotro.mtwa.extensions.setUserVip
import com.jalvotro.mtwa.repository.dto.DTOVipInfo
import com.jalvotro.mtwa.repository.dto.DTOVipPrice
import com.jalvotro.mtwa.repository.exceptions.ApiException
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class VipRepository @Inject constructor(
    private val context: Context,
    private val serviceApi: ServiceApi,
    private val vipDao: VipDao
) {

    /**
     * 获取我会员信息...
     */
    suspend fun loadMyVip(): Flow<ApiResponseBody<DTOVipInfo>> {
        return flow {
            // 请求会员信息...
            val resp = serviceApi.loadMyVip()
            // A failed response ends the flow here, so the stored record and the flag keep their
            // previous values.
            if (!resp.isSuccessful) {
                throw ApiException(resp.errorMsg, resp.errorCode)
            }
            val data = resp.data ?: throw ApiException("无数据", 500)

            // 存储会员信息...
            vipDao.deleteOtherVips(data.userId ?: "")
            val myVip = vipDao.getMyVip()
            // Records of another user are removed; this user's record is updated in place, or a new
            // one is saved when none is stored.
            if (myVip != null) {
                myVip.apply {
                    uid = data.userId ?: ""
                    startTime = data.startTime
                    endTime = data.endTime
                    // A null isVip is stored as not a member, and the flag set below treats it the
                    // same way.
                    vip = data.isVip ?: false
                }
                vipDao.updateMyVip(myVip)
            } else {
                vipDao.saveMyVip(MyVipEntity().apply {
                    uid = data.userId ?: ""
                    startTime = data.startTime
                    endTime = data.endTime
                    vip = data.isVip ?: false
                })
            }

            // 存储会员信息到本地...
            context.setUserVip((data.isVip ?: false))

            // 返回...
            emit(resp)
        }
    }

    /**
     * 获取会员模板...
     */
    suspend fun loadVipPrices(): Flow<ApiResponseBody<List<DTOVipPrice>>> {
        // Unlike loadMyVip, this response is neither checked for success nor stored; the body is
        // emitted as received.
        return flow {
            // 请求会员价格列表...
            val resp = serviceApi.loadVipPrices()

            // 返回...
            emit(resp)
        }
    }

}
