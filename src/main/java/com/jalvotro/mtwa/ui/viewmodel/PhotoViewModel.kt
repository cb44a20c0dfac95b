/*
 * Publishes the progress of loading an image list from PhotoRepository as LiveData: each call to
 * loadMediaStoreImageList collects the repository flow and sets loading, then success per
 * emission, or fail on error.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.beans.MediaStoreImageList
import com.jalvotro.mtwa.repository.PhotoRepository
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class PhotoViewModel @Inject constructor(private val photoRepository: PhotoRepository) : ViewModel() {

    private val _mediaStoreImageList = MutableLiveData<UiState<MediaStoreImageList>>()
    /**
     * Returns the backing MutableLiveData itself, not a read-only view.
     */
    val mediaStoreImageList: MutableLiveData<UiState<MediaStoreImageList>> get() = _mediaStoreImageList

    fun loadMediaStoreImageList() {
        // Each call starts another collection, cancelled when the view model is cleared.
        viewModelScope.launch {
            photoRepository.loadMediaStoreImageList()
                .onStart {
                    // Runs before upstream collection starts, so observers see loading first.
                    _mediaStoreImageList.value = UiState.loading()
                }
                .catch {
                    // Handles only upstream errors; no success follows once this runs.
                    _mediaStoreImageList.value = UiState.fail(it)
                }
                .collect {
                    _mediaStoreImageList.value = UiState.success(it)
                }
        }
    }

}
