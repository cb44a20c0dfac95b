/*
 * Loads wallet data for a screen by turning each repository flow into a LiveData of UiState. Every
 * load method launches a coroutine in viewModelScope, so the work is cancelled when the ViewModel
 * is cleared. Each state goes to loading when collection starts, then gets one value per emission,
 * or fail if the flow throws. The four LiveData fields are independent, and the loads share
 * nothing but the repository.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvotro.mtwa.repository.WalletRepository
import com.jalvotro.mtwa.repository.dto.DTOCoinPrice
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.dto.DTOWallet
import com.jalvotro.mtwa.repository.dto.DTOWalletLog
import com.jalvotro.mtwa.repository.vo.UiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * 我的 钱包 ViewModel.
 */
@HiltViewModel
class WalletViewModel @Inject constructor(
    private val walletRepository: WalletRepository
): ViewModel() {

    /**
     * Written only from collectors in viewModelScope, which runs on the main thread, so setting
     * value directly is allowed.
     */
    private val _wallet = MutableLiveData<UiState<DTOWallet>>()

    val wallet: MutableLiveData<UiState<DTOWallet>>
        get() = _wallet

    /**
     * Each call starts a new collection without cancelling an earlier one, so two overlapping
     * calls both write to wallet in whatever order their flows finish.
     */
    fun loadWallet(){
        viewModelScope.launch {
            val flow = walletRepository.loadWallet()
            flow.onStart {
                _wallet.value = UiState.loading()
            }.catch {
                _wallet.value = UiState.fail(it)
            }.collect {
                _wallet.value = UiState.of(it)
            }
        }
    }

    private val _walletLogs = MutableLiveData<UiState<DTOPageList<DTOWalletLog>>>()

    val walletLogs: MutableLiveData<UiState<DTOPageList<DTOWalletLog>>>
        get() = _walletLogs

    /**
     * pn goes straight to the repository, and each result replaces the whole walletLogs value
     * rather than being merged into it.
     */
    fun loadWalletLogs(pn: Int) {
        viewModelScope.launch {
            val flow = walletRepository.loadWalletLogs(pn)
            flow.onStart {
                _walletLogs.value = UiState.loading()
            }.catch {
                _walletLogs.value = UiState.fail(it)
            }.collect {
                _walletLogs.value = UiState.of(it)
            }
        }
    }

    /**
     * Same request as loadWalletLogs but published separately, so loading and failure for later
     * pages never overwrite the state seen by walletLogs observers.
     */
    private val _walletLogsMore = MutableLiveData<UiState<DTOPageList<DTOWalletLog>>>()

    val walletLogsMore: MutableLiveData<UiState<DTOPageList<DTOWalletLog>>>
        get() = _walletLogsMore

    fun loadWalletLogsMore(pn: Int) {
        viewModelScope.launch {
            val flow = walletRepository.loadWalletLogs(pn)
            flow.onStart {
                _walletLogsMore.value = UiState.loading()
            }.catch {
                _walletLogsMore.value = UiState.fail(it)
            }.collect {
                _walletLogsMore.value = UiState.of(it)
            }
        }
    }

    private val _coinPrices = MutableLiveData<UiState<List<DTOCoinPrice>>>()

    val coinPrices: MutableLiveData<UiState<List<DTOCoinPrice>>>
        get() = _coinPrices

    /**
     * An empty list is passed to UiState.of like any other emission, not turned into fail.
     */
    fun loadCoinPrices(){
        viewModelScope.launch {
            val flow = walletRepository.loadCoinPrices()
            flow.onStart {
                _coinPrices.value = UiState.loading()
            }.catch {
                _coinPrices.value = UiState.fail(it)
            }.collect {
                _coinPrices.value = UiState.of(it)
            }
        }
    }

}
