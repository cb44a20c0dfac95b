/*
 * Turns audit repository calls into observable UI state. Each public method launches a coroutine
 * in viewModelScope that collects a repository Flow into one private MutableLiveData, which is
 * read through its matching getter. onStart writes a loading state first, then each emitted value
 * becomes a state, or a thrown error becomes a fail state. Assigning value directly works because
 * viewModelScope runs on the main dispatcher. Nothing cancels an earlier call, so overlapping
 * calls on one channel all write to it.
 */
package com.jalvotro.mtwa.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.repository.AuditRepository
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Hilt builds this class with the injected AuditRepository, so instances come from the Hilt
 * ViewModel factory and not from a direct constructor call.
 */
@HiltViewModel
class AuditViewModel @Inject constructor(private val auditRepository: AuditRepository):ViewModel() {
  private val _auditArticles=MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
  val auditArticles:MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
  get()=_auditArticles

  fun loadAuditArticles(pn:Int){
    viewModelScope.launch {
      // catch handles only exceptions thrown upstream by the repository Flow or onStart, not ones
      // thrown inside collect; a failure replaces the loading state.
      auditRepository.loadAuditArticles(pn)
        .onStart { _auditArticles.value= UiState.loading() }
        .catch { _auditArticles.value=UiState.fail(it) }
        .collect { _auditArticles.value= UiState.of(it)}
    }
  }

  //加载更多待审核文章
  private val _auditArticlesMore=MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
  val auditArticlesMore:MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
  get()=_auditArticlesMore

  /**
   * Uses the same repository call as loadAuditArticles but writes to a separate LiveData, so
   * observers of the first page are not sent later pages.
   */
  fun loadAuditArticlesMore(pn:Int){
    viewModelScope.launch {
      auditRepository.loadAuditArticles(pn)
        .onStart { _auditArticlesMore.value=UiState.loading() }
        .catch { _auditArticlesMore.value=UiState.fail(it) }
        .collect { _auditArticlesMore.value=UiState.of(it) }
    }
  }

  //提交审核
  private val _submitAudit=MutableLiveData<UiState<Boolean>>()
  val submitAudit:MutableLiveData<UiState<Boolean>>
    get()=_submitAudit

  /**
   * flag and remark are forwarded unchanged; the Boolean result the repository emits is wrapped as
   * is.
   */
  fun submitAudit(articleId:String,flag:Boolean,remark:String){
    viewModelScope.launch {
      auditRepository.submitAudit(articleId,flag,remark)
        .onStart { _submitAudit.value=UiState.loading() }
        .catch { _submitAudit.value=UiState.fail(it) }
        .collect {_submitAudit.value= UiState.of(it)}
    }
  }

  //获取审核历史
  private val _auditHistoryArticles=MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
  val auditHistoryArticles:MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
  get()=_auditHistoryArticles
  /**
   * text may be null and is passed through unchanged; the repository decides what null means.
   */
  fun loadAuditHistoryArticles(text:String?,pn:Int){
    viewModelScope.launch {
      auditRepository.loadAuditHistoryArticles(text,pn)
        .onStart { _auditHistoryArticles.value=UiState.loading() }
        .catch { _auditHistoryArticles.value=UiState.fail(it) }
        .collect { _auditHistoryArticles.value=UiState.of(it) }
    }
  }

  //加载更多已审核文章
  private val _auditHistoryArticlesMore=MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
  val auditHistoryArticlesMore:MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
  get()=_auditHistoryArticlesMore

  /**
   * Matches loadAuditArticlesMore for history: the same query path with a separate LiveData.
   */
  fun loadAuditHistoryArticlesMore(text:String?,pn:Int){
    viewModelScope.launch {
      auditRepository.loadAuditHistoryArticles(text,pn)
        .onStart { _auditHistoryArticlesMore.value=UiState.loading() }
        .catch { _auditHistoryArticlesMore.value=UiState.fail(it) }
        .collect { _auditHistoryArticlesMore.value=UiState.of(it) }
    }
  }

  //更新文章分区
  private val _updateArticleTopics=MutableLiveData<UiState<Boolean>>()
  val updateArticleTopics:MutableLiveData<UiState<Boolean>>
  get()=_updateArticleTopics
  /**
   * topicCodes is passed as given, so an empty list is forwarded too.
   */
  fun updateArticleTopics(articleId:String,topicCodes:List<String>){
    viewModelScope.launch {
      auditRepository.updateArticleTopics(articleId,topicCodes)
        .onStart { _updateArticleTopics.value=UiState.loading() }
        .catch { _updateArticleTopics.value=UiState.fail(it) }
        .collect { _updateArticleTopics.value=UiState.of(it) }
    }
  }
}
