/*
 * Turns repository flows into LiveData that the UI can observe. Each action method starts a
 * coroutine in viewModelScope and collects one repository flow into its own LiveData. That
 * LiveData goes through loading, then one UiState per emitted result, or a failure if the flow
 * throws. appVersionInfo is the exception: it is adapted straight from its flow. No call order is
 * enforced, and calling a method again starts a new collection without cancelling earlier ones.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.jalvotro.mtwa.db.entity.AppVersionInfoEntity
import com.jalvotro.mtwa.repository.AppRepository
import com.jalvotro.mtwa.repository.dto.DTOAppParams
import com.jalvotro.mtwa.repository.vo.UiState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class AppViewModel @Inject constructor(
    private val appRepository: AppRepository
) : ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has active observers, and stops a short
     * time after the last one goes away.
     */
    val appVersionInfo: LiveData<AppVersionInfoEntity?> = appRepository.loadAppUpdateInfo().asLiveData()
    private val _feedbackState = MutableLiveData<UiState<Boolean>>()   // 回饋狀態
    val feedbackState: MutableLiveData<UiState<Boolean>> get() = _feedbackState
    private val _captchaImage = MutableLiveData<UiState<String>>()
    val captchaImage: MutableLiveData<UiState<String>> get() = _captchaImage

    private val _checkCaptchaState = MutableLiveData<UiState<Boolean>>()
    val checkCaptchaState: MutableLiveData<UiState<Boolean>> get() = _checkCaptchaState

    private val _initApp = MutableLiveData<UiState<Boolean>>()
    val initApp: MutableLiveData<UiState<Boolean>> get() = _initApp

    private val _loadAppParams = MutableLiveData<UiState<DTOAppParams>>()
    val loadAppParams: MutableLiveData<UiState<DTOAppParams>> get() = _loadAppParams

    /**
     * 開發者反饋
     */
    fun submitFeedback(text: String) {
        // viewModelScope runs on the main dispatcher, so the synchronous value assignments in
        // onStart, catch and collect are legal there.
        viewModelScope.launch {
            // catch handles exceptions from the repository flow and from onStart, but not from the
            // collect block. A flow that emits true and then completes sets loading, then
            // UiState.of(true).
            appRepository.addFeedback(text)
                .onStart { _feedbackState.value = UiState.loading() }
                .catch { e -> _feedbackState.value = UiState.fail(e) }
                .collect { result -> _feedbackState.value = UiState.of(result) }
        }
    }

    /**
     * 獲取驗證碼
     */
    @JvmName("loadCaptchaImage")
    fun getCaptchaImage() {
        // Java callers see this method as loadCaptchaImage, while Kotlin callers use
        // getCaptchaImage.
        viewModelScope.launch {
            appRepository.getCaptcha()
                .onStart { _captchaImage.value = UiState.loading() }
                .catch { e -> _captchaImage.value = UiState.fail(e) }
                .collect { result -> _captchaImage.value = UiState.of(result) }
        }
    }

    fun checkCaptcha(code: String) {
        // The code is passed through unchanged, and checkCaptchaState receives the repository's
        // result.
        viewModelScope.launch {
            appRepository.checkCaptcha(code)
                .onStart { _checkCaptchaState.value = UiState.loading() }
                .catch { e -> _checkCaptchaState.value = UiState.fail(e) }
                .collect { result -> _checkCaptchaState.value = UiState.of(result) }
        }
    }

    fun initApp() {
        viewModelScope.launch {
            appRepository.initApp()
                .onStart { _initApp.value = UiState.loading() }
                .catch { e -> _initApp.value = UiState.fail(e) }
                .collect { result -> _initApp.value = UiState.of(result) }
        }
    }

    /**
     * 獲取應用全域參數
     */
    fun loadAppParams() {
        viewModelScope.launch {
            appRepository.loadAppParams()
                .onStart { _loadAppParams.value = UiState.loading() }
                .catch { e -> _loadAppParams.value = UiState.fail(e) }
                .collect { result -> _loadAppParams.value = UiState.of(result) }
        }
    }
}
