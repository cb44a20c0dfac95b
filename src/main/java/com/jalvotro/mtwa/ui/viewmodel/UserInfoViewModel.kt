/*
 * Backs the signed-in user's profile screens: it loads and edits profile data, the avatar, the
 * user's articles, invitation info and account deletion. Each action launches a coroutine in
 * viewModelScope that collects a repository Flow. Each action posts loading on start, fail on an
 * exception and a result on each emission to its own LiveData. Profile loading and avatar upload
 * also update the Compose states viewState and userInfo. myInfo and myOverview are repository
 * flows turned into LiveData when the ViewModel is built, so they need no trigger call.
 */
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
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import com.jalvotro.mtwa.ui.vo.UserInfo
import com.jalvotro.mtwa.ui.vo.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class UserInfoViewModel @Inject constructor(
    private val myInfoRepository: MyRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Code 1 means in progress, 0 means done and -1 means failed, with message holding the
     * progress text or the exception message.
     */
    val viewState: MutableState<ViewState> = mutableStateOf(ViewState(0, ""))
    /**
     * Written by onMyInfoLoaded, updateUsername and onAvatarUpdated; until one of them runs, both
     * fields are empty strings.
     */
    val userInfo: MutableState<UserInfo> = mutableStateOf(UserInfo("", ""))
    /**
     * Shared by updateUsername and updateMyInfo, so an observer cannot tell which of the two calls
     * produced a given state.
     */
    internal val _updateMyInfo = MutableLiveData<UiState<Boolean>>()
    private val _updateAvatar = MutableLiveData<UiState<String>>()
    internal val _deleteAccount = MutableLiveData<UiState<Boolean>>()

    /**
     * userInfo changes only after the flow emits, and it takes the requested name rather than a
     * value from the response; a failed update leaves the shown nickname as it was.
     */
    fun updateUsername(username: String) {
        viewModelScope.launch {
            myInfoRepository.updateUsername(username)
                .onStart { markMyInfoUpdating() }
                .catch { onMyInfoUpdateFailed(it) }
                .collect {
                    // keep the locally shown name in sync with the saved one
                    userInfo.value = userInfo.value.copy(nickname = username)
                    _updateMyInfo.value = UiState.of(it)
                }
        }
    }

    val updateMyInfo: MutableLiveData<UiState<Boolean>>
        get() = _updateMyInfo

    /**
     * Unlike updateUsername, this leaves userInfo untouched, so the Compose nickname can differ
     * from the saved one until loadMyInfo runs again.
     */
    fun updateMyInfo(myInfoEntity: DTOMyInfo) {
        viewModelScope.launch {
            myInfoRepository.updateMyInfo(myInfoEntity)
                .onStart { markMyInfoUpdating() }
                .catch { onMyInfoUpdateFailed(it) }
                .collect { _updateMyInfo.value = UiState.of(it) }

        }
    }

    val updateAvatar: MutableLiveData<UiState<String>>
        get() = _updateAvatar

    /**
     * The helpers run before _updateAvatar is set, so the Compose state is already current when
     * LiveData observers are notified.
     */
    fun updateAvatar(uri: Uri) {
        viewModelScope.launch {
            myInfoRepository.updateMyAvatar(uri)
                .onStart { markAvatarUpdating(); _updateAvatar.value = UiState.loading() }
                .catch { onAvatarUpdateFailed(it); _updateAvatar.value = UiState.fail(it) }
                .collect { onAvatarUpdated(it); _updateAvatar.value = UiState.of(it) }
        }

    }

    val deleteAccount: MutableLiveData<UiState<Boolean>>
        get() = _deleteAccount

    /**
     * Only publishes the repository result; no local state such as userInfo is cleared here.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            accountRepository.deleteAccount()
                .onStart { _deleteAccount.value = UiState.loading() }
                .catch { _deleteAccount.value = UiState.fail(it) }
                .collect { _deleteAccount.value = UiState.of(it) }
        }
    }

    /**
     * The repository flow is requested once, at construction. asLiveData collects it only while
     * the LiveData has active observers.
     */
    val myInfo: LiveData<MyInfoEntity?> = myInfoRepository.loadMyInfo().asLiveData()

    /**
     * Fed by loadMyInfo3 through loadMyInfo, which is a different source from the flow behind
     * myInfo.
     */
    private val _myInfo = MutableLiveData<UiState<DTOMyInfo>>()

    val myOverview: LiveData<MyOverviewEntity?> = myInfoRepository.loadMyOverviewInfo().asLiveData()


    internal val _myArticles = MutableLiveData<UiState<List<DTOArticleItem>>>()
    /**
     * Both fields take results of the same repository call. One holds a first page and the other
     * holds follow-up pages, and this class never merges them.
     */
    internal val _myArticlesList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    internal val _myArticlesListMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()

    private val _loadMyData = MutableLiveData<UiState<Boolean>>()

    // for invitation info
    internal val _invitationInfo = MutableLiveData<UiState<DTOInvitationInfo>>()

    val loadMyInfo: MutableLiveData<UiState<DTOMyInfo>>
        get() = _myInfo

    /**
     * Sets both viewState and _myInfo. For example, if the flow throws with message "timeout",
     * viewState becomes (-1, "timeout") and _myInfo gets a fail state.
     */
    fun loadMyInfo() {
        viewModelScope.launch {
            myInfoRepository.loadMyInfo3()
                .onStart { markMyInfoLoading(); _myInfo.value = UiState.loading() }
                .catch { onMyInfoFailed(it); _myInfo.value = UiState.fail(it) }
                .collect { onMyInfoLoaded(it); _myInfo.value = UiState.of(it) }
        }
    }

    val myArticles: MutableLiveData<UiState<List<DTOArticleItem>>>
        get() = _myArticles

    fun loadMyArticles() {
        viewModelScope.launch {
            myInfoRepository.loadMyArticles()
                .onStart { _myArticles.value = UiState.loading() }
                .catch { _myArticles.value = UiState.fail(it) }
                .collect { _myArticles.value = UiState.of(it) }
        }
    }

    val myArticlesList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _myArticlesList

    /**
     * pn goes to the repository unchanged; no range check is done here.
     */
    fun loadMyArticlesList(pn:Int) {
        viewModelScope.launch {
            myInfoRepository.loadMyArticlesList(pn)
                .onStart { _myArticlesList.value = UiState.loading() }
                .catch { _myArticlesList.value = UiState.fail(it) }

                .collect { _myArticlesList.value = UiState.of(it) }
        }
    }

    val myArticlesListMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _myArticlesListMore

    /**
     * Same request as loadMyArticlesList, but the states go to the separate "more" LiveData, so a
     * list already shown keeps its state.
     */
    fun loadMyArticlesListMore(pn: Int) {
        viewModelScope.launch {
            myInfoRepository.loadMyArticlesList(pn)
                .onStart { _myArticlesListMore.value = UiState.loading() }
                .catch { onLoadMyArticlesListMoreFailed(it) }

                .collect { onLoadMyArticlesListMoreSuccess(it) }
        }
    }

    val loadMyData: MutableLiveData<UiState<Boolean>>
        get() = _loadMyData

    /**
     * This flow emits a plain Boolean rather than a response body, which is why onMyDataSuccess
     * wraps it with UiState.success instead of UiState.of.
     */
    fun loadMyData() {
        viewModelScope.launch {
            myInfoRepository.loadMyData()
                .onStart { showMyDataLoading() }
                .catch { onMyDataFailed(it) }
                .collect { onMyDataSuccess(it) }
        }
    }

    val invitationInfo: MutableLiveData<UiState<DTOInvitationInfo>>
        get() = _invitationInfo

    fun loadInvitationInfo() {
        viewModelScope.launch {
            myInfoRepository.loadInvitationInfo()
                .onStart { _invitationInfo.value = UiState.loading() }
                .catch { _invitationInfo.value = UiState.fail(it) }
                .collect { _invitationInfo.value = UiState.of(it) }
        }
    }


    private fun markMyInfoLoading() {
        viewState.value = viewState.value.copy(code = 1, message = "正在加载")
    }

    /**
     * Replaces the whole UserInfo. A null data, or a null field in it, becomes an empty string, so
     * a body with no data yields UserInfo("", "").
     */
    private fun onMyInfoLoaded(body: ApiResponseBody<DTOMyInfo>) {
        viewState.value = viewState.value.copy(code = 0, message = "")
        userInfo.value = UserInfo(
            nickname = body.data?.nickname ?: "",
            avatar = body.data?.avatar ?: ""
        )
    }

    /**
     * An exception without a message leaves an empty message with code -1.
     */
    private fun onMyInfoFailed(e: Throwable) {
        viewState.value = viewState.value.copy(
            code = -1,
            message = e.message ?: ""
        )
    }

    private fun markAvatarUpdating() {
        viewState.value = viewState.value.copy(code = 1, message = "正在更新")
    }

    /**
     * A response with null data clears the shown avatar to an empty string rather than keeping the
     * previous one.
     */
    private fun onAvatarUpdated(body: ApiResponseBody<String>) {
        viewState.value = viewState.value.copy(code = 0, message = "")
        userInfo.value = userInfo.value.copy(avatar = body.data ?: "")
    }

    private fun onAvatarUpdateFailed(e: Throwable) {
        viewState.value = viewState.value.copy(
            code = -1,
            message = e.message ?: ""
        )
    }

    /**
     * Also used as the onStart step of updateUsername, so both profile edits post their loading
     * state through this one method.
     */
    private fun markMyInfoUpdating() {
        _updateMyInfo.value = UiState.loading()
    }

    private fun onMyInfoUpdateFailed(e: Throwable) {
        _updateMyInfo.value = UiState.fail(e)
    }

    private fun showMyDataLoading() {
        _loadMyData.value = UiState.loading()
    }

    private fun onMyDataFailed(e: Throwable) {
        _loadMyData.value = UiState.fail(e)
    }

    /**
     * The Boolean from the flow is wrapped as it is, so a false value still counts as a success
     * state.
     */
    private fun onMyDataSuccess(body: Boolean) {
        _loadMyData.value = UiState.success(body)
    }

    private fun onLoadMyArticlesListMoreSuccess(body: ApiResponseBody<DTOPageList<DTOArticleItem>>) {
        _myArticlesListMore.value = UiState.of(body)
    }

    private fun onLoadMyArticlesListMoreFailed(e: Throwable) {
        _myArticlesListMore.value = UiState.fail(e)
    }
}
