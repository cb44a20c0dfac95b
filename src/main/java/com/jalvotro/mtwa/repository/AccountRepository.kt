/*
 * Wraps account service calls in flows that run only when collected and emit the single API
 * response. For logout and account deletion, a successful response whose data is true clears the
 * login record from the local database and from the context-backed store. For a phone change, the
 * same kind of response updates the number in both places. The response is emitted after those
 * writes, so collectors see local state already changed.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.db.dao.LoginDao
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.extensions.removeLoginInfo
import com.jalvotro.mtwa.extensions.setLoginInfo
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AccountRepository @Inject constructor(
    private val context: Context,
    private val serviceApi: ServiceApi,
    private val loginDao: LoginDao
) {

    fun logout(): Flow<ApiResponseBody<Boolean>> = flow {
        val res =
            serviceApi.logout()
        if (res.isSuccessful && res.data.isTrue()) {
            // The database row is deleted only if one exists, but the context store is cleared
            // either way.
            loginDao.getLoginInfo()?.let { loginDao.deleteLoginInfo(it) }
            context.removeLoginInfo()
        }
        emit(res)
    }

    fun changePhoneNumberSmsCode(
        phoneNumber: String
    ): Flow<ApiResponseBody<Boolean>> = flow {
        emit(
            serviceApi.getChangePhoneNumberSmsCode(phoneNumber)
        )
    }

    fun changePhoneNumber(
        phoneNumber: String, smsCode: String
    ): Flow<ApiResponseBody<Boolean>> = flow {
        val res = serviceApi.changePhoneNumber(phoneNumber, smsCode)
        if (res.isSuccessful && res.data.isTrue()) {
            loginDao.getLoginInfo()?.let {
                it.phoneNumber = phoneNumber
                loginDao.update(it)
            }
            // Only an existing context record is rewritten, as a copy carrying the new number.
            context.getLoginInfo()?.let { context.setLoginInfo(it.copy(phoneNumber = phoneNumber)) }
        }

        emit(res)
    }

    fun changePassword(
        password: String,
        newPassword: String
    ): Flow<ApiResponseBody<Boolean>> = flow {
        // A password change leaves local login data untouched.
        emit(
            serviceApi.updatePassword(password, newPassword)
        )
    }

    fun deleteAccount(): Flow<ApiResponseBody<Boolean>> = flow {
        val res =
            serviceApi.deleteAccount()
        // A null data value fails this check, so local data is kept.
        if (res.isSuccessful && res.data == true) {
            loginDao.getLoginInfo()?.let { loginDao.deleteLoginInfo(it) }
            context.removeLoginInfo()
        }
        emit(res)
    }
}
