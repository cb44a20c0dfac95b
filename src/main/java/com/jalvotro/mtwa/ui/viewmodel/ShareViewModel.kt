/*
 * Publishes two repository results, a share summary and the share info for a channel, as UiState
 * LiveData. Each load method collects the repository's flow in the ViewModel's scope, posting
 * loading first, then each emitted value, or a failure if the flow throws. The two pipelines share
 * no state, and each stays empty until its load method is called.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvotro.mtwa.repository.ShareRepository
import com.jalvotro.mtwa.repository.dto.DTOShareInfo
import com.jalvotro.mtwa.repository.dto.DTOShareSummary
import com.jalvotro.mtwa.repository.vo.UiState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class ShareViewModel @Inject constructor(private val shareRepository: ShareRepository) :
    ViewModel() {

    private val _shareSummary: MutableLiveData<UiState<DTOShareSummary>> = MutableLiveData()

    val shareSummary: MutableLiveData<UiState<DTOShareSummary>> = _shareSummary

    fun loadShareSummary() {
        // viewModelScope runs on the main thread, so setting value directly is allowed, and the
        // coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            shareRepository.loadShareSummary()
                .onStart { _shareSummary.value = UiState.loading() }
                .catch { _shareSummary.value = UiState.fail(it) }
                .collect { _shareSummary.value = UiState.of(it) }
        }
    }


    private val _shareInfo: MutableLiveData<UiState<DTOShareInfo>> = MutableLiveData()

    val shareInfo: MutableLiveData<UiState<DTOShareInfo>> = _shareInfo

    /**
     * Each call starts a separate collection and passes channel to the repository unchanged.
     */
    fun loadShareInfo(channel: String) {
        viewModelScope.launch {
            shareRepository.loadShareInfo(channel)
                .onStart { _shareInfo.value = UiState.loading() }
                .catch { _shareInfo.value = UiState.fail(it) }
                .collect { _shareInfo.value = UiState.of(it) }
        }
    }

}
