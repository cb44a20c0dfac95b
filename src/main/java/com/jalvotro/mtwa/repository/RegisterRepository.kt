/*
 * Wraps the account API calls for SMS codes, registration and password reset in cold flows that
 * each emit one response body when collected. Only registration uses the injected context, to turn
 * an optional avatar URI into a multipart part before calling the service.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import android.net.Uri
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.repository.utils.createPart
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class RegisterRepository @Inject constructor(
    private val context: Context,
    private val serviceApi: ServiceApi,
) {
    /**
     * Nothing is sent until the flow is collected, and each collection calls the service again.
     */
    fun getSmsCode(phoneNumber: String): Flow<ApiResponseBody<Boolean>> = flow {
        emit(serviceApi.getRegisterSmsCode(phoneNumber = phoneNumber))
    }

    fun getResetPasswordSmsCode(phoneNumber: String): Flow<ApiResponseBody<Boolean>> = flow {
        emit(serviceApi.getResetPasswordSmsCode(phone = phoneNumber))
    }

    fun register(
        phoneNumber: String,
        password: String,
        smsCode: String,
        nickname: String,
        avatar: Uri?,
        invitationCode: String?
    ): Flow<ApiResponseBody<Boolean>> = flow {
        // A null avatar gives a null part, which is handed to the service as is; otherwise the
        // part is built under the name avatarFile.
        val avatarFile = avatar?.let { createPart(context, it, "avatarFile") }
        emit(
            serviceApi.register(
                phone = phoneNumber, password = password, smsCode = smsCode,
                nickname = nickname, avatar = avatarFile, invitationCode = invitationCode
            )
        )
    }

    fun resetPassword(phoneNumber: String, password: String, smsCode: String): Flow<ApiResponseBody<Boolean>> = flow {
        emit(serviceApi.resetPassword(phone = phoneNumber, password = password, smsCode = smsCode))
    }
}
