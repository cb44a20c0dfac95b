/*
 * Connects the profile screens to MyRepository and AccountRepository by turning each repository
 * Flow into LiveData that the UI observes. Most actions follow one pattern: a public function
 * launches a coroutine in viewModelScope, sets its private MutableLiveData to loading when
 * collection starts, stores a failure if the flow throws, and stores each emitted value wrapped in
 * UiState. myInfo and myOverview instead adapt repository flows with asLiveData when the ViewModel
 * is created. Each result has its own LiveData, and repeated calls to one function are not
 * cancelled, so overlapping collections write to the same holder and the later write wins.
 */
package com.jalvotro.mtwa.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.db.entity.MyInfoEntity
import com.jalvotro.mtwa.db.entity.MyOverviewEntity
import com.jalvotro.mtwa.repository.AccountRepository
import com.jalvotro.mtwa.repository.MyRepository
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOInvitationInfo
import com.jalvotro.mtwa.repository.dto.DTOMyInfo
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.UiState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies both repositories through the constructor, and clearing the ViewModel cancels
 * every coroutine launched in viewModelScope.
 */
@HiltViewModel
class MyViewModel @Inject constructor(
    private val myInfoRepository: MyRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    //1 修改个人资料
    private val _updateMyInfo = MutableLiveData<UiState<Boolean>>()
    /**
     * The getter returns the same backing object, so observers see exactly what updateMyInfo
     * writes.
     */
    val updateMyInfo: MutableLiveData<UiState<Boolean>>
        get() = _updateMyInfo

    fun updateMyInfo(myInfoEntity: DTOMyInfo) {
        // viewModelScope runs on the main dispatcher, which makes the direct value assignments
        // below valid. onStart fires before the repository flow starts, and catch handles
        // exceptions thrown upstream of it.
        viewModelScope.launch {
            myInfoRepository.updateMyInfo(myInfoEntity)
                .onStart { _updateMyInfo.value = UiState.loading() }
                .catch { _updateMyInfo.value = UiState.fail(it) }
                .collect { _updateMyInfo.value = UiState.of(it) }
        }
    }

    //2 修改个人头像
    private val _updateAvatar = MutableLiveData<UiState<Boolean>>()
    val updateAvatar: MutableLiveData<UiState<Boolean>>
        get() = _updateAvatar

    fun updateAvatar(uri: Uri) {
        viewModelScope.launch {
            myInfoRepository.updateAvatar(uri)
                .onStart { _updateAvatar.value = UiState.loading() }
                .catch { _updateAvatar.value = UiState.fail(it) }
                .collect { _updateAvatar.value = UiState.of(it) }
        }
    }

    //3 删除账户
    private val _deleteAccount = MutableLiveData<UiState<Boolean>>()
    val deleteAccount: MutableLiveData<UiState<Boolean>>
        get() = _deleteAccount

    fun deleteAccount() {
        viewModelScope.launch {
            accountRepository.deleteAccount()
                .onStart { _deleteAccount.value = UiState.loading() }
                .catch { _deleteAccount.value = UiState.fail(it) }
                .collect { _deleteAccount.value = UiState.of(it) }
        }
    }

    /**
     * asLiveData collects loadMyInfo only while this LiveData has active observers and stops after
     * a short timeout once the last observer leaves. It holds the latest emitted row, which may be
     * null.
     */
    val myInfo: LiveData<MyInfoEntity?> = myInfoRepository.loadMyInfo().asLiveData()

    //1 加载个人资料
    private val _myInfo = MutableLiveData<UiState<DTOMyInfo>>()
    val loadMyInfo: MutableLiveData<UiState<DTOMyInfo>>
        get() = _myInfo

    fun loadMyInfo() {
        viewModelScope.launch {
            // Unlike myInfo, this result reaches observers with loading and failure states through
            // UiState.
            myInfoRepository.loadMyInfo3()
                .onStart { _myInfo.value = UiState.loading() }
                .catch { _myInfo.value = UiState.fail(it) }
                .collect { _myInfo.value = UiState.of(it) }
        }
    }


    val myOverview: LiveData<MyOverviewEntity?> = myInfoRepository.loadMyOverviewInfo().asLiveData()

    private val _myArticles = MutableLiveData<UiState<List<DTOArticleItem>>>()
    val myArticles: MutableLiveData<UiState<List<DTOArticleItem>>>
        get() = _myArticles

    //1 加载个人文章
    fun loadMyArticles() {
        viewModelScope.launch {
            val response = myInfoRepository.loadMyArticles()
            // onStart is attached to the returned flow, so loading is set when collection begins,
            // not when the flow is obtained.
            response.onStart { _myArticles.value = UiState.loading() }
                .catch { _myArticles.value = UiState.fail(it) }
                .collect { _myArticles.value = UiState.of(it) }
        }
    }

    private val _myArticlesList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val myArticlesList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _myArticlesList

    // 1 初始加载
    fun loadMyArticlesList(pn: Int) {
        viewModelScope.launch {
            // pn is passed to the repository unchanged. The result goes to myArticlesList, which
            // is kept apart from the load-more holder, so a later page does not overwrite the
            // first page's state.
            myInfoRepository.loadMyArticlesList(pn).onStart {
                _myArticlesList.value = UiState.loading()
            }.catch {
                _myArticlesList.value = UiState.fail(it)
            }.collect {
                _myArticlesList.value = UiState.of(it)
            }
        }
    }

    private val _myArticlesListMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val myArticlesListMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _myArticlesListMore

    // 加载更多
    fun loadMyArticlesListMore(pn: Int) {
        viewModelScope.launch {
            // This makes the same repository call as loadMyArticlesList; only the target differs.
            // For example, loadMyArticlesListMore(2) writes page 2 to myArticlesListMore while
            // myArticlesList still holds page 1.
            myInfoRepository.loadMyArticlesList(pn).onStart {
                _myArticlesListMore.value = UiState.loading()
            }.catch {
                _myArticlesListMore.value = UiState.fail(it)
            }.collect {
                _myArticlesListMore.value = UiState.of(it)
            }
        }
    }

    //2 加载我的数据
    private val _loadMyData = MutableLiveData<UiState<Boolean>>()
    val loadMyData: MutableLiveData<UiState<Boolean>>
        get() = _loadMyData

    fun loadMyData() {
        viewModelScope.launch {
            myInfoRepository.loadMyData()
                .onStart { _loadMyData.value = UiState.loading() }
                .catch { _loadMyData.value = UiState.fail(it) }
                .collect { _loadMyData.value = UiState.success(it) }
        }
    }


    private val _invitationInfo = MutableLiveData<UiState<DTOInvitationInfo>>()
    val invitationInfo: MutableLiveData<UiState<DTOInvitationInfo>>
        get() = _invitationInfo

    fun loadInvitationInfo() {
        viewModelScope.launch {
            // This follows the same loading, fail and result sequence as loadMyArticles, targeting
            // invitationInfo.
            val response = myInfoRepository.loadInvitationInfo()
            response.onStart { _invitationInfo.value = UiState.loading() }
                .catch { _invitationInfo.value = UiState.fail(it) }
                .collect { _invitationInfo.value = UiState.of(it) }
        }
    }
}
