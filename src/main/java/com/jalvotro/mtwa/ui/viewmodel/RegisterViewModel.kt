/*
 * Runs four phone-based account operations (register SMS code, register, reset-password SMS code
 * and password reset) by collecting a flow from the injected repository for each one. Each
 * operation has its own LiveData, which moves from loading to either one state per emitted result
 * or a failure. Every call launches a new coroutine in the ViewModel's scope. Nothing stops two
 * calls to the same operation from running at once, and whichever writes last decides the value
 * observers see.
 */
package com.jalvotro.mtwa.ui.viewmodel

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvotro.mtwa.repository.RegisterRepository
import com.jalvotro.mtwa.repository.vo.UiState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class RegisterViewModel @Inject constructor(private val registerRepository: RegisterRepository) : ViewModel() {

    /**
     * The backing holder for the registration SMS request. It stays empty until getSmsCode is
     * first called, so observers get nothing before that.
     */
    private val _smsCode = MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>()
    /**
     * The getter hands back the same MutableLiveData instance, so the UI observes exactly the
     * object the coroutine writes to.
     */
    val smsCode: MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>
        get() {
            return _smsCode
        }

    fun getSmsCode(phoneNumber: String) {
        // viewModelScope cancels this collection when the ViewModel is cleared. It runs on the
        // main dispatcher, which is where LiveData.value must be set.
        viewModelScope.launch {
            registerRepository.getSmsCode(phoneNumber)
                .onStart {
                    // onStart runs before the repository flow produces anything, so observers see
                    // loading before any result or error.
                    _smsCode.value = com.jalvotro.mtwa.repository.vo.UiState.loading()
                }
                .catch {
                    // catch only intercepts exceptions thrown upstream of it. After it runs the
                    // flow completes, so no further values reach collect.
                    _smsCode.value = com.jalvotro.mtwa.repository.vo.UiState.fail(it)
                }
                .collect {
                    // Each value the repository emits replaces the previous state, so a flow
                    // emitting twice updates observers twice.
                    _smsCode.value = com.jalvotro.mtwa.repository.vo.UiState.of(it)
                }
        }
    }

    private val _submitResetPassword = MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>()
    val submitResetPassword: MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>
        get() = _submitResetPassword

    /**
     * The function shares its name with the property above; Kotlin keeps properties and functions
     * apart, so both resolve.
     */
    fun submitResetPassword(phoneNumber: String, password: String, smsCode: String) {
        viewModelScope.launch {
            registerRepository.resetPassword(phoneNumber, password, smsCode)
                .onStart {
                    _submitResetPassword.value = com.jalvotro.mtwa.repository.vo.UiState.loading()
                }
                .catch {
                    _submitResetPassword.value = com.jalvotro.mtwa.repository.vo.UiState.fail(it)
                }
                .collect {
                    _submitResetPassword.value = com.jalvotro.mtwa.repository.vo.UiState.of(it)
                }
        }
    }

    private val _resetPasswordSmsCode = MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>()
    val resetPasswordSmsCode: MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>
        get() = _resetPasswordSmsCode

    fun getResetPasswordSmsCode(phoneNumber: String) {
        viewModelScope.launch {
            registerRepository.getResetPasswordSmsCode(phoneNumber)
                .onStart {
                    _resetPasswordSmsCode.value = com.jalvotro.mtwa.repository.vo.UiState.loading()
                }
                .catch {
                    _resetPasswordSmsCode.value = com.jalvotro.mtwa.repository.vo.UiState.fail(it)
                }
                .collect {
                    _resetPasswordSmsCode.value = com.jalvotro.mtwa.repository.vo.UiState.of(it)
                }
        }
    }

    private val _submitRegister = MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>()
    val submitRegister: MutableLiveData<com.jalvotro.mtwa.repository.vo.UiState<Boolean>>
        get() = _submitRegister

    /**
     * The avatar and invitationCode arguments may be null and go to the repository unchanged.
     */
    fun submitRegister(
        phoneNumber: String,
        password: String,
        smsCode: String,
        nickname: String,
        avatar: Uri?,
        invitationCode: String?
    ) {
        viewModelScope.launch {
            registerRepository.register(phoneNumber, password, smsCode, nickname, avatar, invitationCode)
                .onStart {
                    _submitRegister.value = com.jalvotro.mtwa.repository.vo.UiState.loading()
                }
                .catch {
                    _submitRegister.value = com.jalvotro.mtwa.repository.vo.UiState.fail(it)
                }
                .collect {
                    _submitRegister.value = com.jalvotro.mtwa.repository.vo.UiState.of(it)
                }
        }
    }
}
