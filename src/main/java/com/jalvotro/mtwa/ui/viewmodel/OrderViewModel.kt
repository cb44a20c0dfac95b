/*
 * Turns order creation and payment-parameter requests into loading, success and failure states the
 * UI can observe. Each public method launches a coroutine in viewModelScope and collects a Flow
 * from OrderRepository or PayRepository. It writes into its own MutableLiveData: loading when
 * collection starts, of(record) for each emitted value, and fail if the upstream flow throws. The
 * coroutines are cancelled when the ViewModel is cleared.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.repository.OrderRepository
import com.jalvotro.mtwa.repository.PayRepository
import com.jalvotro.mtwa.repository.dto.DTOCoinOrderResult
import com.jalvotro.mtwa.repository.dto.DTOPayWxParams
import com.jalvotro.mtwa.repository.dto.DTOPayZfbParams
import com.jalvotro.mtwa.repository.dto.DTOVipOrderResult
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class OrderViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val payRepository: PayRepository
) : ViewModel() {

    /**
     * The public property is typed MutableLiveData and refers to this same instance, so observers
     * can also set values on it.
     */
    private val _addVipOrder = MutableLiveData<UiState<DTOVipOrderResult>>()
    val addVipOrder: MutableLiveData<UiState<DTOVipOrderResult>> = _addVipOrder

    /**
     * Calling again while a request is still running starts a second collection. Both write to the
     * same LiveData, so their states interleave and whichever writes last stays visible.
     */
    fun addVipOrder(priceId: String) {
        viewModelScope.launch {
            orderRepository.addVipOrder(priceId)
                .onStart { _addVipOrder.value = UiState.loading() }
                .catch { _addVipOrder.value = UiState.fail(it) }
                .collect { record ->
                    _addVipOrder.value = UiState.of(record)
                }
        }
    }

    private val _addCoinOrder = MutableLiveData<UiState<DTOCoinOrderResult>>()
    val addCoinOrder: MutableLiveData<UiState<DTOCoinOrderResult>> = _addCoinOrder

    fun addCoinOrder(priceId: String) {
        viewModelScope.launch {
            orderRepository.addCoinOrder(priceId)
                .onStart { _addCoinOrder.value = UiState.loading() }
                .catch { _addCoinOrder.value = UiState.fail(it) }
                .collect { record ->
                    _addCoinOrder.value = UiState.of(record)
                }
        }
    }

    private val _payWxParams = MutableLiveData<UiState<DTOPayWxParams>>()
    val payWxParams: MutableLiveData<UiState<DTOPayWxParams>> = _payWxParams

    fun getPayWxParams(orderId: String) {
        viewModelScope.launch {
            payRepository.getPayWxParams(orderId)
                .onStart { _payWxParams.value = UiState.loading() }
                .catch { _payWxParams.value = UiState.fail(it) }
                .collect { record ->
                    _payWxParams.value = UiState.of(record)
                }
        }
    }

    private val _payZfbParams = MutableLiveData<UiState<DTOPayZfbParams>>()
    val payZfbParams: MutableLiveData<UiState<DTOPayZfbParams>> = _payZfbParams

    fun getPayZfbParams(orderId: String) {
        viewModelScope.launch {
            payRepository.getPayZfbParams(orderId)
                .onStart { _payZfbParams.value = UiState.loading() }
                .catch { _payZfbParams.value = UiState.fail(it) }
                .collect { record ->
                    _payZfbParams.value = UiState.of(record)
                }
        }
    }
}
