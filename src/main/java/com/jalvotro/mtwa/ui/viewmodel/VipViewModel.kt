/*
 * Loads the user's VIP info and the VIP price list from VipRepository and exposes each as LiveData
 * of UiState. Each load launches in viewModelScope, so the work is cancelled when the view model
 * is cleared. The chain sets loading on start, fail on any upstream exception, and wraps each
 * emitted body with UiState.of.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvotro.mtwa.repository.VipRepository
import com.jalvotro.mtwa.repository.dto.DTOVipInfo
import com.jalvotro.mtwa.repository.dto.DTOVipPrice
import com.jalvotro.mtwa.repository.vo.UiState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class VipViewModel  @Inject constructor(
    private val vipRepository: VipRepository
) : ViewModel() {

    private val _myVipInfo = MutableLiveData<UiState<DTOVipInfo>>()
    val myVipInfo: MutableLiveData<UiState<DTOVipInfo>>
        get() = _myVipInfo

    /**
     * Each call starts a new collection, so calls that overlap run together and both write to
     * _myVipInfo.
     */
    fun loadMyVip() {
        viewModelScope.launch {
            vipRepository.loadMyVip()
                .onStart {
                    _myVipInfo.value = UiState.loading()
                }.catch { e ->
                    _myVipInfo.value = UiState.fail(e)
                }.collect { body ->
                    _myVipInfo.value = UiState.of(body)
                }
        }
    }

    private val _vipPrices = MutableLiveData<UiState<List<DTOVipPrice>>>()
    val vipPrices: MutableLiveData<UiState<List<DTOVipPrice>>>
        get() = _vipPrices

    /**
     * Uses the same onStart, catch and collect sequence as loadMyVip, but writes to _vipPrices.
     */
    fun loadVipPrices() {
        viewModelScope.launch {
            vipRepository.loadVipPrices()
                .onStart {
                    _vipPrices.value = UiState.loading()
                }.catch { e ->
                    _vipPrices.value = UiState.fail(e)
                }.collect { body ->
                    _vipPrices.value = UiState.of(body)
                }
        }
    }
}
