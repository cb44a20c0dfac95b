/*
 * Signs the user in by phone number and password, by a WeChat code or as a guest, and keeps the
 * result both in the login table and in the context's login info. The three login flows share one
 * shape: call the API, and on success save a LoginInfoEntity, mirror it through setLoginInfo, then
 * hand over to the DAO's login flow; on failure they throw ApiException. loadLoginInfo reads the
 * same stored row without any network call.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.db.dao.LoginDao
import com.jalvotro.mtwa.db.entity.LoginInfoEntity
import com.jalvotro.mtwa.extensions.setLoginInfo
import com.jalvotro.mtwa.repository.exceptions.ApiException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

@Singleton
class LoginRepository @Inject constructor(
    private val context: Context,
    private val serviceApi: ServiceApi,
    private val loginDao: LoginDao
) {

    /**
     * The stored login, emitted again whenever it changes.
     */
    fun loadLoginInfo(): Flow<LoginInfoEntity?> = loginDao.loadLoginInfo()

    /**
     * Cold flow: the request is made only when collected, and again on every new collection. After
     * a successful save the flow does not complete but keeps emitting the stored row whenever it
     * changes, so collectors also see later logins.
     */
    fun loginByPhoneNumber(phoneNumber: String, password: String): Flow<LoginInfoEntity?> = flow {
        serviceApi.loginPhoneNumber(phoneNumber, password).also { body ->
            if (body.isSuccessful) {
                // A successful body with null data throws NullPointerException here, before
                // anything is saved.
                body.data!!.let { info ->
                    LoginInfoEntity().apply {
                        // All three login paths use this same key value for the row.
                        this.login = "loginInfo"
                        this.uid = info.uid
                        this.token = info.token
                        this.accountType = info.accountType
                        this.phoneNumber = info.phoneNumber
                        this.roleCode = info.roleCode
                    }.also {
                        loginDao.save(it)
                        // The DAO row is written before the context copy; a null phone number
                        // stays null in the row but becomes an empty string in LoginInfo, and
                        // token is passed on as accessToken.
                        context.setLoginInfo(
                            LoginInfo(
                                uid = it.uid,
                                accessToken = it.token,
                                accountType = it.accountType,
                                phoneNumber = it.phoneNumber ?: "",
                                roleCode = it.roleCode
                            )
                        )
                    }
                }
                emitAll(loginDao.loadLoginInfo())
            } else {
                // Failure carries the server's errorMsg and errorCode to the collector, and
                // nothing is saved.
                throw ApiException(body.errorMsg, body.errorCode)
            }
        }
    }

    /**
     * Same steps as loginByPhoneNumber, with the WeChat code as the only credential sent.
     */
    fun loginByWechat(code: String): Flow<LoginInfoEntity?> = flow {
        serviceApi.loginWeChat(code).also { body ->
            if (body.isSuccessful) {
                body.data!!.let { info ->
                    LoginInfoEntity().apply {
                        this.login = "loginInfo"
                        this.uid = info.uid
                        this.token = info.token
                        this.accountType = info.accountType
                        this.phoneNumber = info.phoneNumber
                        this.roleCode = info.roleCode
                    }.also {
                        loginDao.save(it)
                        context.setLoginInfo(
                            LoginInfo(
                                uid = it.uid,
                                accessToken = it.token,
                                accountType = it.accountType,
                                phoneNumber = it.phoneNumber ?: "",
                                roleCode = it.roleCode
                            )
                        )
                    }
                }
                emitAll(loginDao.loadLoginInfo())
            } else {
                throw ApiException(body.errorMsg, body.errorCode)
            }
        }
    }

    /**
     * Same steps again with no credentials; a guest still gets a stored row and context login info
     * like the other paths.
     */
    fun loginByGuest(): Flow<LoginInfoEntity?> = flow {
        serviceApi.loginGuest().also { body ->
            if (body.isSuccessful) {
                body.data!!.let { info ->
                    LoginInfoEntity().apply {
                        this.login = "loginInfo"
                        this.uid = info.uid
                        this.token = info.token
                        this.accountType = info.accountType
                        this.phoneNumber = info.phoneNumber
                        this.roleCode = info.roleCode
                    }.also {
                        loginDao.save(it)
                        context.setLoginInfo(
                            LoginInfo(
                                uid = it.uid,
                                accessToken = it.token,
                                accountType = it.accountType,
                                phoneNumber = it.phoneNumber ?: "",
                                roleCode = it.roleCode
                            )
                        )
                    }
                }
                emitAll(loginDao.loadLoginInfo())
            } else {
                throw ApiException(body.errorMsg, body.errorCode)
            }
        }
    }
}
