/*
 * Exposes three account operations to the UI as LiveData of UiState: changing the password,
 * requesting an SMS code for a new phone number, and submitting that phone change. Each public
 * method starts a coroutine in viewModelScope that collects a repository Flow. The coroutine posts
 * loading when collection starts, fail with the exception if the flow throws, and of(body) for
 * each value emitted. The three LiveData are independent, and nothing here requires the SMS code
 * to be requested before the change is submitted.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.repository.AccountRepository
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(private val accountRepository: AccountRepository) : ViewModel() {

    private val _changePassword = MutableLiveData<UiState<Boolean>>()
    val changePassword: MutableLiveData<UiState<Boolean>>
        get() = _changePassword

    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            // onStart, catch and collect all run on viewModelScope's main dispatcher, which is why
            // value can be set directly instead of through postValue.
            accountRepository.changePassword(oldPassword, newPassword)
                .onStart { _changePassword.value = UiState.loading() }
                .catch { e -> _changePassword.value = UiState.fail(e) }
                .collect { body ->
                    _changePassword.value = UiState.of(body)
                }
        }
    }

    private val _changePhoneNumberSmsCode = MutableLiveData<UiState<Boolean>>()
    val changePhoneNumberSmsCode: MutableLiveData<UiState<Boolean>>
        get() = _changePhoneNumberSmsCode

    /**
     * Only the request's result is reported here; the phone number is not stored for the later
     * submit.
     */
    fun getChangePhoneNumberSmsCode(phoneNumber: String) {
        viewModelScope.launch {
            accountRepository.changePhoneNumberSmsCode(phoneNumber)
                .onStart { _changePhoneNumberSmsCode.value = UiState.loading() }
                .catch { e -> _changePhoneNumberSmsCode.value = UiState.fail(e) }
                .collect { body ->
                    _changePhoneNumberSmsCode.value = UiState.of(body)
                }
        }
    }

    private val _changePhoneNumber = MutableLiveData<UiState<Boolean>>()
    val changePhoneNumber: MutableLiveData<UiState<Boolean>>
        get() = _changePhoneNumber

    /**
     * Nothing checks that phoneNumber matches the one passed to getChangePhoneNumberSmsCode.
     */
    fun submitChangePhoneNumber(phoneNumber: String, smsCode: String) {
        viewModelScope.launch {
            accountRepository.changePhoneNumber(phoneNumber, smsCode)
                .onStart { _changePhoneNumber.value = UiState.loading() }
                .catch { e -> _changePhoneNumber.value = UiState.fail(e) }
                .collect { body ->
                    _changePhoneNumber.value = UiState.of(body)
                }
        }
    }
}
