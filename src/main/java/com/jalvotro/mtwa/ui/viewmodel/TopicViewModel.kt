/*
 * Exposes three repository flows (hot topics, all topics and adding a topic) to the UI as LiveData
 * holding UiState values. Each method launches a coroutine in viewModelScope that sets a loading
 * state, then each emitted value, or a failure.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.repository.TopicRepository
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class TopicViewModel @Inject constructor(private val topicRepository: TopicRepository) : ViewModel() {
    private val _hotspotTopics = MutableLiveData<UiState<List<DTOTopic>>>()
    /**
     * The getter returns the mutable backing instance itself, so observers can also set values.
     */
    val hotspotTopics: MutableLiveData<UiState<List<DTOTopic>>> get() = _hotspotTopics

    fun loadHotspotTopics() {
        viewModelScope.launch {
            // onStart runs before the repository flow is collected, so observers see loading
            // first.
            topicRepository.loadHotspotTopics().onStart {
                _hotspotTopics.value = UiState.loading()
            }.catch {
                _hotspotTopics.value = UiState.fail(it)
            }.collect {
                _hotspotTopics.value = UiState.of(it)
            }
        }
    }

    private val _topics = MutableLiveData<UiState<List<DTOTopic>>>()
    val topics: MutableLiveData<UiState<List<DTOTopic>>> get() = _topics

    fun loadTopics() {
        viewModelScope.launch {
            topicRepository.loadTopics().onStart {
                _topics.value = UiState.loading()
            }.catch {
                _topics.value = UiState.fail(it)
            }.collect {
                _topics.value = UiState.of(it)
            }
        }
    }

    private val _addTopic = MutableLiveData<UiState<Boolean>>()
    val addTopic: MutableLiveData<UiState<Boolean>> get() = _addTopic

    /**
     * The name is passed to the repository unchanged, and the Boolean it emits is wrapped in
     * UiState.
     */
    fun addTopic(topicName: String) {
        viewModelScope.launch {
            topicRepository.addTopic(topicName).onStart {
                _addTopic.value = UiState.loading()
            }.catch {
                _addTopic.value = UiState.fail(it)
            }.collect {
                _addTopic.value = UiState.of(it)
            }
        }
    }
}
