package com.jalvotro.mtwa.ui.viewmodel

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import com.jalvotro.mtwa.ui.vo.UserInfo
import com.jalvotro.mtwa.ui.vo.ViewState
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Each operation reports through its own LiveData as Loading, then Success or Error. The launches
 * run on viewModelScope's main dispatcher, which is why states are written with .value directly.
 */
class UserInfoViewModel @Inject constructor(
    private val myInfoRepository: MyRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Placeholder values that stay in place until real data is assigned.
     */
    val viewState: MutableState<ViewState> = mutableStateOf(ViewState(0, ""))
    val userInfo: MutableState<UserInfo> = mutableStateOf(UserInfo("", ""))
    private val _updateMyInfo = MutableLiveData<UiState<Boolean>>()
    private val _updateAvatar = MutableLiveData<UiState<String>>()
    private val _deleteAccount = MutableLiveData<UiState<Boolean>>()

    /**
     * Every call launches a new collection without cancelling an earlier one, so states from
     * overlapping calls can interleave.
     */
    fun updateUsername(username: String) {
        viewModelScope.launch {
            myInfoRepository.updateUsername(username)
                .onStart { _updateMyInfo.value = UiState.Loading }
                .catch { _updateMyInfo.value = UiState.Error(it) }
                .collect {
                    // keep the locally shown name in sync with the saved one
                    userInfo.value = userInfo.value.copy(username = username)
                    // userInfo is changed before Success is posted, so an observer reacting to
                    // Success already reads the new name; on Error the old name stays.
                    _updateMyInfo.value = UiState.Success(it)
                }
        }
    }

    /**
     * Shared with updateUsername, so observers receive the Loading, Success and Error states of
     * both operations on this one stream.
     */
    val updateMyInfo: MutableLiveData<UiState<Boolean>>
        get() = _updateMyInfo

    fun updateMyInfo(myInfoEntity: DTOMyInfo) {
        viewModelScope.launch {
            myInfoRepository.updateMyInfo(myInfoEntity)
                .onStart { _updateMyInfo.value = UiState.Loading }
                .catch { _updateMyInfo.value = UiState.Error(it) }
                .collect { _updateMyInfo.value = UiState.Success(it) }

        }
    }

    val updateAvatar: MutableLiveData<UiState<String>>
        get() = _updateAvatar

    fun updateAvatar(uri: Uri) {
        viewModelScope.launch {
            myInfoRepository.updateMyAvatar(uri)
                .onStart { _updateAvatar.value = UiState.Loading }
                .catch { _updateAvatar.value = UiState.Error(it) }
                .collect { _updateAvatar.value = UiState.Success(it) }
        }

    }

    val deleteAccount: MutableLiveData<UiState<Boolean>>
        get() = _deleteAccount

    fun deleteAccount() {
        viewModelScope.launch {
            accountRepository.deleteAccount()
                .onStart { _deleteAccount.value = UiState.Loading }
                .catch { _deleteAccount.value = UiState.Error(it) }
                .collect { _deleteAccount.value = UiState.Success(it) }
        }
    }

    /**
     * Built once at construction; asLiveData collects the flow only while this LiveData has active
     * observers.
     */
    val myInfo: LiveData<MyInfoEntity> = myInfoRepository.loadMyInfo().asLiveData()

    /**
     * Backs loadMyInfo, a one-shot fetch kept apart from the myInfo stream above.
     */
    private val _myInfo = MutableLiveData<UiState<DTOMyInfo>>()

    val myOverview: LiveData<MyOverviewEntity> = myInfoRepository.loadMyOverviewInfo().asLiveData()


    private val _myArticles = MutableLiveData<UiState<List<DTOArticleItem>>>()
    private val _myArticlesList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    private val _myArticlesListMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()

    private val _loadMyData = MutableLiveData<UiState<Boolean>>()

    // for invitation info
    private val _invitationInfo = MutableLiveData<UiState<DTOInvitationInfo>>()

    val loadMyInfo: MutableLiveData<UiState<DTOMyInfo>>
        get() = _myInfo

    fun loadMyInfo() {
        viewModelScope.launch {
            myInfoRepository.loadMyInfo3()
                .onStart { _myInfo.value = UiState.Loading }
                .catch { _myInfo.value = UiState.Error(it) }
                .collect { _myInfo.value = UiState.Success(it) }
        }
    }

    val myArticles: MutableLiveData<UiState<List<DTOArticleItem>>>
        get() = _myArticles

    fun loadMyArticles() {
        viewModelScope.launch {
            myInfoRepository.loadMyArticles()
                .onStart { _myArticles.value = UiState.Loading }
                .catch { _myArticles.value = UiState.Error(it) }
                .collect { _myArticles.value = UiState.Success(it) }
        }
    }

    val myArticlesList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _myArticlesList

    fun loadMyArticlesList(pn:Int) {
        viewModelScope.launch {
            myInfoRepository.loadMyArticlesList(pn)
                .onStart { _myArticlesList.value = UiState.Loading }
                .catch { _myArticlesList.value = UiState.Error(it) }

                .collect { _myArticlesList.value = UiState.Success(it) }
        }
    }

    val myArticlesListMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _myArticlesListMore

    /**
     * Same request as loadMyArticlesList, but reported on its own LiveData, so loading a further
     * page does not replace the state held for the first page.
     */
    fun loadMyArticlesListMore(pn: Int) {
        viewModelScope.launch {
            myInfoRepository.loadMyArticlesList(pn)
                .onStart { _myArticlesListMore.value = UiState.Loading }
                .catch { _myArticlesListMore.value = UiState.Error(it) }

                .collect { _myArticlesListMore.value = UiState.Success(it) }
        }
    }

    val loadMyData: MutableLiveData<UiState<Boolean>>
        get() = _loadMyData

    fun loadMyData() {
        viewModelScope.launch {
            myInfoRepository.loadMyData()
                .onStart { _loadMyData.value = UiState.Loading }
                .catch { _loadMyData.value = UiState.Error(it) }
                .collect { _loadMyData.value = UiState.Success(it) }
        }
    }

    val invitationInfo: MutableLiveData<UiState<DTOInvitationInfo>>
        get() = _invitationInfo

    fun loadInvitationInfo() {
        viewModelScope.launch {
            myInfoRepository.loadInvitationInfo()
                .onStart { _invitationInfo.value = UiState.Loading }
                .catch { _invitationInfo.value = UiState.Error(it) }
                .collect { _invitationInfo.value = UiState.Success(it) }
        }
    }

}
