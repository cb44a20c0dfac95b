/*
 * Loads message pages, a message's detail and a read-flag update from MessageRepository, and
 * publishes each result through its own LiveData as a UiState. Every load method follows one
 * pattern: it launches in viewModelScope, sets loading when the repository flow starts, sets fail
 * on an upstream error and wraps each emitted value. The four LiveData fields are independent, so
 * a call that writes one never changes what observers of another see.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.repository.MessageRepository
import com.jalvotro.mtwa.repository.dto.DTOMsgDetail
import com.jalvotro.mtwa.repository.dto.DTOMsgItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class MessageViewModel @Inject constructor(private val messageRepository: MessageRepository) :
    ViewModel() {

    private val _messageList = MutableLiveData<UiState<DTOPageList<DTOMsgItem>>>()
    val messageList: MutableLiveData<UiState<DTOPageList<DTOMsgItem>>>
        get() = _messageList

    fun loadMessageList(pn: Int) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the assignments in onStart, catch and
            // collect happen on the main thread, as LiveData.value requires. catch only sees
            // errors from the repository flow, not from the collect block.
            messageRepository.loadMessageList(pn)
                .onStart { _messageList.value = UiState.loading() }
                .catch { _messageList.value = UiState.fail(it) }
                .collect {
                    _messageList.value = UiState.of(it)
                }
        }
    }

    private val _messageListMore = MutableLiveData<UiState<DTOPageList<DTOMsgItem>>>()
    val messageListMore: MutableLiveData<UiState<DTOPageList<DTOMsgItem>>>
        get() = _messageListMore

    /**
     * Makes the same repository call as loadMessageList but writes a separate LiveData, so the
     * screen can handle later pages apart from the first page.
     */
    fun loadMessageListMore(pn: Int) {
        viewModelScope.launch {
            messageRepository.loadMessageList(pn)
                .onStart { _messageListMore.value = UiState.loading() }
                .catch { _messageListMore.value = UiState.fail(it) }
                .collect {
                    _messageListMore.value = UiState.of(it)
                }
        }
    }

    private val _messageDetail = MutableLiveData<UiState<DTOMsgDetail>>()
    val messageDetail: MutableLiveData<UiState<DTOMsgDetail>>
        get() = _messageDetail

    fun loadMessageDetail(msgId: String) {
        viewModelScope.launch {
            messageRepository.loadMessageDetail(msgId)
                .onStart { _messageDetail.value = UiState.loading() }
                .catch { _messageDetail.value = UiState.fail(it) }
                .collect {
                    _messageDetail.value = UiState.of(it)
                }
        }
    }

    private val _updateRead = MutableLiveData<UiState<Boolean>>()
    val updateRead: MutableLiveData<UiState<Boolean>>
        get() = _updateRead

    fun updateRead(msgId: String) {
        // Each call starts a new coroutine without cancelling earlier ones, so overlapping calls
        // can interleave their writes to updateRead.
        viewModelScope.launch {
            messageRepository.updateMessageRead(msgId)
                .onStart { _updateRead.value = UiState.loading() }
                .catch { _updateRead.value = UiState.fail(it) }
                .collect {
                    _updateRead.value = UiState.of(it)
                }
        }
    }
}
