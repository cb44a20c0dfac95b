package com.jalvotro.mtwa.ui.viewmodel

import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOMyInfo
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.repository.vo.UiState
import com.jalvotro.mtwa.ui.vo.UserInfo

class UserInfoViewModel {

    /**
     * viewState codes set in this class: 1 while a request runs, 0 on success, -1 on failure. copy
     * keeps any other fields.
     */
    private fun markMyInfoLoading() {
        viewState.value = viewState.value.copy(code = 1, message = "正在加载")
    }

    private fun onMyInfoLoaded(body: ApiResponseBody<DTOMyInfo>) {
        viewState.value = viewState.value.copy(code = 0, message = "")
        // Replaces the whole UserInfo, so a null data field leaves both nickname and avatar empty.
        userInfo.value = UserInfo(
            nickname = body.data?.nickname ?: "",
            avatar = body.data?.avatar ?: ""
        )
    }

    private fun onMyInfoFailed(e: Throwable) {
        // A throwable without a message gives an empty message here.
        viewState.value = viewState.value.copy(
            code = -1,
            message = e.message ?: ""
        )
    }

    private fun markAvatarUpdating() {
        viewState.value = viewState.value.copy(code = 1, message = "正在更新")
    }

    private fun onAvatarUpdated(body: ApiResponseBody<String>) {
        viewState.value = viewState.value.copy(code = 0, message = "")
        // Only the avatar changes; a null data field blanks it to "" instead of keeping the
        // previous avatar.
        userInfo.value = userInfo.value.copy(avatar = body.data ?: "")
    }

    private fun onAvatarUpdateFailed(e: Throwable) {
        viewState.value = viewState.value.copy(
            code = -1,
            message = e.message ?: ""
        )
    }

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
