/*
 * Drives login and logout from the UI. Each action launches a coroutine in viewModelScope that
 * collects a repository Flow and maps its lifecycle onto that action's own LiveData of UiState:
 * loading when collection starts, fail on any upstream exception, and a result state for each
 * emitted value. loginInfo separately mirrors the stored login. Calling an action again starts a
 * new coroutine without cancelling an earlier one, so both may post to the same LiveData.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.db.entity.LoginInfoEntity
import com.jalvotro.mtwa.repository.AccountRepository
import com.jalvotro.mtwa.repository.LoginRepository
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val accountRepository: AccountRepository
): ViewModel() {

    /**
     * The stored login (Room), for screens that only need to know the user's role.
     */
    val loginInfo: LiveData<LoginInfoEntity?> = loginRepository.loadLoginInfo().asLiveData()

    private val _phoneNumberLogin = MutableLiveData<UiState<LoginInfoEntity?>>()
    val phoneNumberLogin: MutableLiveData<UiState<LoginInfoEntity?>> get() = _phoneNumberLogin

    fun loginByPhoneNumber(phone: String, password: String) {
        viewModelScope.launch {
            // onStart emits loading before the repository flow begins its work. catch only sees
            // exceptions thrown upstream, so an error posts fail instead of cancelling
            // viewModelScope. Writing .value is allowed here because viewModelScope runs on the
            // main dispatcher.
            loginRepository.loginByPhoneNumber(phone, password)
                .onStart { _phoneNumberLogin.value = UiState.loading() }
                .catch { e -> _phoneNumberLogin.value = UiState.fail(e) }
                .collect { entity -> _phoneNumberLogin.value = UiState.success(entity) }
        }
    }

    private val _wechatLogin = MutableLiveData<UiState<LoginInfoEntity?>>()
    val wechatLogin: MutableLiveData<UiState<LoginInfoEntity?>> get() = _wechatLogin

    fun loginByWechat(code: String) {
        viewModelScope.launch {
            // Same loading, fail and success sequence as the phone login, posted to wechatLogin
            // instead.
            loginRepository.loginByWechat(code)
                .onStart { _wechatLogin.value = UiState.loading() }
                .catch { e -> _wechatLogin.value = UiState.fail(e) }
                .collect { entity -> _wechatLogin.value = UiState.success(entity) }
        }
    }

    private val _guestLogin = MutableLiveData<UiState<LoginInfoEntity?>>()
    val guestLogin: MutableLiveData<UiState<LoginInfoEntity?>> get() = _guestLogin

    fun loginByGuest() {
        viewModelScope.launch {
            // Same loading, fail and success sequence, posted to guestLogin.
            loginRepository.loginByGuest()
                .onStart { _guestLogin.value = UiState.loading() }
                .catch { e -> _guestLogin.value = UiState.fail(e) }
                .collect { entity -> _guestLogin.value = UiState.success(entity) }
        }
    }

    private val _logout = MutableLiveData<UiState<Boolean>>()
    val logout: MutableLiveData<UiState<Boolean>> get() = _logout

    fun logout() {
        viewModelScope.launch {
            // Unlike the logins, each emitted Boolean is wrapped with UiState.of rather than
            // UiState.success.
            accountRepository.logout()
                .onStart { _logout.value = UiState.loading() }
                .catch { e -> _logout.value = UiState.fail(e) }
                .collect { body -> _logout.value = UiState.of(body) }
        }
    }
}
