/*
 * Turns two repository flows, a download ticket by article id and a download task by id, into
 * LiveData that moves through loading, failure or result states. The two streams are independent,
 * and each call starts a new collection.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.db.entity.DownloadTaskEntity
import com.jalvotro.mtwa.repository.DownloadRepository
import com.jalvotro.mtwa.repository.dto.DTODownloadTicket
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class DownloadViewModel @Inject constructor(
    private val downloadRepository: DownloadRepository
): ViewModel() {

    private val _downloadTicket = MutableLiveData<UiState<DTODownloadTicket>>()
    val downloadTicket
        get() = _downloadTicket

    fun loadDownloadTicket(articleId: String) {
        // viewModelScope runs on the main dispatcher, which the LiveData value setter requires,
        // and cancels this collection when the ViewModel is cleared.
        viewModelScope.launch {
            downloadRepository.loadDownloadTicket(articleId = articleId)
                .onStart {
                    _downloadTicket.value = UiState.loading()
                }
                .catch {
                    // catch handles errors thrown upstream of it, so a failing load becomes a fail
                    // state instead of crashing the coroutine, and the flow then completes.
                    _downloadTicket.value = UiState.fail(it)
                }
                .collect {
                    _downloadTicket.value = UiState.of(it)
                }
        }
    }

    /**
     * The entity type is nullable, so a success state here may carry null.
     */
    private val _downloadTask = MutableLiveData<UiState<DownloadTaskEntity?>>()
    val downloadTask
        get() = _downloadTask

    fun downloadTask(taskId: String) {
        viewModelScope.launch {
            downloadRepository.downloadTask(taskId = taskId)
                .onStart {
                    _downloadTask.value = UiState.loading()
                }
                .catch {
                    _downloadTask.value = UiState.fail(it)
                }
                .collect {
                    _downloadTask.value = UiState.success(it)
                }
        }
    }
}
