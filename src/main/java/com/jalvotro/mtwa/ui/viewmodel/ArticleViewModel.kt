/*
 * Connects ArticleRepository flows to the UI for publishing and editing articles, paged and
 * unpaged article lists, topics, follows, likes and favorites. Each public method starts a
 * coroutine in viewModelScope, collects one repository flow and writes its progress into its own
 * MutableLiveData. Before collection it sets a loading state, if the flow throws it sets a fail
 * state, and for each emitted value it sets the wrapped value. Screens read these holders through
 * the getter properties, which return the same objects as the underscore fields. Methods share no
 * state with each other; a method and its "More" twin can make the same repository call while
 * writing to different holders.
 */
package com.jalvotro.mtwa.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.mtwa.repository.ArticleRepository
import com.jalvotro.mtwa.repository.dto.DTOArticleAuditLog
import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOPageList
import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.UiState
import com.jalvotro.mtwa.ui.vo.Topic
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Hilt builds this ViewModel and injects the repository through the constructor. The repository is
 * its only dependency, so every operation below is a single call on articleRepository.
 */
@HiltViewModel
class ArticleViewModel @Inject constructor(
    private val articleRepository: ArticleRepository
) : ViewModel()  {
    /**
     * Each state holder is an internal backing field paired with a public getter that returns that
     * same object, so a write through either name reaches the same observers. A holder has no
     * value until its method is first called.
     */
    internal val _addArticleCover = MutableLiveData<UiState<Boolean>>()
    /**
     * The getter's declared type is MutableLiveData rather than LiveData, so code outside the
     * class can also set this holder.
     */
    val addArticleCover: MutableLiveData<UiState<Boolean>>
        get() = _addArticleCover
    internal val _addArticle = MutableLiveData<UiState<Boolean>>()
    val addArticle: MutableLiveData<UiState<Boolean>>
        get() = _addArticle
    internal val _deleteArticle = MutableLiveData<UiState<Boolean>>()
    val deleteArticle: MutableLiveData<UiState<Boolean>>
        get() = _deleteArticle
    internal val _updateArticleTopics = MutableLiveData<UiState<Boolean>>()
    val updateArticleTopics: MutableLiveData<UiState<Boolean>>
        get() = _updateArticleTopics
    internal val _updateArticleFee = MutableLiveData<UiState<Boolean>>()
    val updateArticleFee: MutableLiveData<UiState<Boolean>>
        get() = _updateArticleFee
    internal val _report = MutableLiveData<UiState<Boolean>>()
    val report: MutableLiveData<UiState<Boolean>>
        get() = _report
    /**
     * Receives pages requested through loadRecommendList. The next holder receives pages from the
     * same repository call made by loadRecommendListMore. Because they are separate holders, an
     * observer of one never sees pages requested through the other.
     */
    internal val _recommendList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val recommendList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _recommendList
    internal val _recommendListLoadMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val recommendListLoadMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _recommendListLoadMore
    internal val _followList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val followList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _followList
    internal val _followListMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val followListMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _followListMore
    internal val _hotspotList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val hotspotList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _hotspotList
    internal val _hotspotListMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val hotspotListMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _hotspotListMore
    /**
     * Holds a plain List rather than a DTOPageList, because loadSearchPhotoList takes search text
     * and no page number.
     */
    internal val _searchPhotoList = MutableLiveData<UiState<List<DTOArticleItem>>>()
    val searchPhotoList: MutableLiveData<UiState<List<DTOArticleItem>>>
        get() = _searchPhotoList
    /**
     * Holds one item at a time. Each loadShakeNext call replaces it.
     */
    internal val _shakePhoto = MutableLiveData<UiState<DTOArticleItem>>()
    val shakePhoto: MutableLiveData<UiState<DTOArticleItem>>
        get() = _shakePhoto
    internal val _articleDetail = MutableLiveData<UiState<DTOArticleDetail>>()
    val articleDetail: MutableLiveData<UiState<DTOArticleDetail>>
        get() = _articleDetail
    /**
     * Uses the same DTOArticleDetail type as articleDetail, but it is filled by a repository call
     * that takes no article id.
     */
    internal val _articleCoverDetail = MutableLiveData<UiState<DTOArticleDetail>>()
    val articleCoverDetail: MutableLiveData<UiState<DTOArticleDetail>>
        get() = _articleCoverDetail
    internal val _articleAuditLog = MutableLiveData<UiState<DTOArticleAuditLog>>()
    val articleAuditLog: MutableLiveData<UiState<DTOArticleAuditLog>>
        get() = _articleAuditLog
    /**
     * Holds the topics loaded with no argument. articleTopics below has the same type but is
     * filled per article id, so the two never overwrite each other.
     */
    internal val _topics = MutableLiveData<UiState<List<DTOTopic>>>()
    val topics: MutableLiveData<UiState<List<DTOTopic>>>
        get() = _topics
    internal val _topicArticlesList = MutableLiveData<UiState<List<DTOSquareItem>>>()
    val topicArticlesList: MutableLiveData<UiState<List<DTOSquareItem>>>
        get() = _topicArticlesList
    /**
     * Holds the unpaged result of the one-argument loadArticles overload. topicArticles below
     * holds the paged result of the two-argument overload.
     */
    internal val _articles = MutableLiveData<UiState<List<DTOArticleItem>>>()
    val articles: MutableLiveData<UiState<List<DTOArticleItem>>>
        get() = _articles
    internal val _topicArticles = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val topicArticles: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _topicArticles
    internal val _topicArticlesMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val topicArticlesMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _topicArticlesMore
    internal val _articleTopics = MutableLiveData<UiState<List<DTOTopic>>>()
    val articleTopics: MutableLiveData<UiState<List<DTOTopic>>>
        get() = _articleTopics
    internal val _addFollow = MutableLiveData<UiState<Boolean>>()
    val addFollow: MutableLiveData<UiState<Boolean>>
        get() = _addFollow
    internal val _deleteFollow = MutableLiveData<UiState<Boolean>>()
    val deleteFollow: MutableLiveData<UiState<Boolean>>
        get() = _deleteFollow
    internal val _addFavorite = MutableLiveData<UiState<Boolean>>()
    val addFavorite: MutableLiveData<UiState<Boolean>>
        get() = _addFavorite
    internal val _deleteFavorite = MutableLiveData<UiState<Boolean>>()
    val deleteFavorite: MutableLiveData<UiState<Boolean>>
        get() = _deleteFavorite
    internal val _addLike = MutableLiveData<UiState<Boolean>>()
    val addLike: MutableLiveData<UiState<Boolean>>
        get() = _addLike
    internal val _deleteLike = MutableLiveData<UiState<Boolean>>()
    val deleteLike: MutableLiveData<UiState<Boolean>>
        get() = _deleteLike
    /**
     * Holds the unpaged list from loadLikeArticles. likeList and likeListMore hold pages from
     * loadLikeList, so these are separate repository calls.
     */
    internal val _likeArticles = MutableLiveData<UiState<List<DTOArticleItem>>>()
    val likeArticles: MutableLiveData<UiState<List<DTOArticleItem>>>
        get() = _likeArticles
    internal val _likeList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val likeList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _likeList
    internal val _likeListMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val likeListMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _likeListMore
    internal val _deleteLikeArticle = MutableLiveData<UiState<Boolean>>()
    val deleteLikeArticle: MutableLiveData<UiState<Boolean>>
        get() = _deleteLikeArticle
    internal val _favoriteArticles = MutableLiveData<UiState<List<DTOArticleItem>>>()
    val favoriteArticles: MutableLiveData<UiState<List<DTOArticleItem>>>
        get() = _favoriteArticles
    internal val _favoriteList = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val favoriteList: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _favoriteList
    internal val _favoriteListMore = MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>()
    val favoriteListMore: MutableLiveData<UiState<DTOPageList<DTOArticleItem>>>
        get() = _favoriteListMore
    internal val _deleteFavoriteArticle = MutableLiveData<UiState<Boolean>>()
    val deleteFavoriteArticle: MutableLiveData<UiState<Boolean>>
        get() = _deleteFavoriteArticle

    /**
     * Uses the pattern that every method below repeats. viewModelScope starts on the main thread,
     * so the direct value assignments are allowed. onStart writes loading before the repository
     * flow is collected. catch turns an exception from the flow into fail and ends collection.
     * collect passes each emitted value to UiState.of. If the flow completes without emitting, the
     * holder keeps the loading state.
     */
    fun addArticleCover(articleId: String, imgUris: Array<Uri>) {
        // Each call launches a new coroutine, and a later call does not cancel an earlier one. If
        // two calls are in flight, both write to the same holder and the last write wins. All of
        // them are cancelled when the ViewModel is cleared, and after that no more values are
        // posted.
        viewModelScope.launch {
            articleRepository.addArticleCover(articleId, imgUris)
                .onStart { _addArticleCover.value = UiState.loading() }
                .catch { _addArticleCover.value = UiState.fail(it) }
                .collect { _addArticleCover.value = UiState.of(it) }
        }
    }

    /**
     * Title, text, topics and fee go to the repository as given, with no check here. An empty
     * topics list or any Int fee reaches addArticle unchanged.
     */
    fun addArticle(title: String, imgUris: Array<Uri>, text: String, topics: List<Topic>, fee: Int) {
        viewModelScope.launch {
            articleRepository.addArticle(title, imgUris, text, topics, fee)
                .onStart { _addArticle.value = UiState.loading() }
                .catch { _addArticle.value = UiState.fail(it) }
                .collect { _addArticle.value = UiState.of(it) }
        }
    }

    /**
     * Only deleteArticle's holder changes. List holders such as recommendList keep their last
     * value until they are reloaded.
     */
    fun deleteArticle(articleId: String) {
        viewModelScope.launch {
            articleRepository.deleteArticle(articleId)
                .onStart { _deleteArticle.value = UiState.loading() }
                .catch { _deleteArticle.value = UiState.fail(it) }
                .collect { _deleteArticle.value = UiState.of(it) }
        }
    }

    /**
     * Takes topic code strings, while addArticle takes Topic objects. Callers must supply codes
     * here.
     */
    fun updateArticleTopics(articleId: String, topicCodes: List<String>) {
        viewModelScope.launch {
            articleRepository.updateArticleTopics(articleId, topicCodes)
                .onStart { _updateArticleTopics.value = UiState.loading() }
                .catch { _updateArticleTopics.value = UiState.fail(it) }
                .collect { _updateArticleTopics.value = UiState.of(it) }
        }
    }

    fun updateArticleFee(articleId: String, fee: Int) {
        viewModelScope.launch {
            articleRepository.updateArticleFee(articleId, fee)
                .onStart { _updateArticleFee.value = UiState.loading() }
                .catch { _updateArticleFee.value = UiState.fail(it) }
                .collect { _updateArticleFee.value = UiState.of(it) }
        }
    }

    /**
     * Calls addReport on the repository and writes to report, so the method, the repository call
     * and the holder all have different names.
     */
    fun submitReport(articleId: String, reason: String) {
        viewModelScope.launch {
            articleRepository.addReport(articleId, reason)
                .onStart { _report.value = UiState.loading() }
                .catch { _report.value = UiState.fail(it) }
                .collect { _report.value = UiState.of(it) }
        }
    }

    /**
     * pn is passed through unchanged. Example: loadRecommendList(1) then loadRecommendListMore(2)
     * leaves page 1 in recommendList and page 2 in recommendListLoadMore. Calling
     * loadRecommendList(1) again first sets recommendList back to loading.
     */
    fun loadRecommendList(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadRecommendList(pn)
                .onStart { _recommendList.value = UiState.loading() }
                .catch { _recommendList.value = UiState.fail(it) }
                .collect { _recommendList.value = UiState.of(it) }
        }
    }

    /**
     * Makes the same repository call as loadRecommendList but writes to recommendListLoadMore.
     * Note that the holder's name ends in LoadMore, not More.
     */
    fun loadRecommendListMore(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadRecommendList(pn)
                .onStart { _recommendListLoadMore.value = UiState.loading() }
                .catch { _recommendListLoadMore.value = UiState.fail(it) }
                .collect { _recommendListLoadMore.value = UiState.of(it) }
        }
    }

    /**
     * Follows the first-page and next-page split used for recommendations. loadFollowListMore
     * writes the same repository result to followListMore instead.
     */
    fun loadFollowList(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadFollowList(pn)
                .onStart { _followList.value = UiState.loading() }
                .catch { _followList.value = UiState.fail(it) }
                .collect { _followList.value = UiState.of(it) }
        }
    }

    fun loadFollowListMore(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadFollowList(pn)
                .onStart { _followListMore.value = UiState.loading() }
                .catch { _followListMore.value = UiState.fail(it) }
                .collect { _followListMore.value = UiState.of(it) }
        }
    }

    /**
     * Hotspot pages follow the same split. This method feeds hotspotList, and loadHotspotListMore
     * feeds hotspotListMore.
     */
    fun loadHotspotList(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadHotspotList(pn)
                .onStart { _hotspotList.value = UiState.loading() }
                .catch { _hotspotList.value = UiState.fail(it) }
                .collect { _hotspotList.value = UiState.of(it) }
        }
    }

    fun loadHotspotListMore(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadHotspotList(pn)
                .onStart { _hotspotListMore.value = UiState.loading() }
                .catch { _hotspotListMore.value = UiState.fail(it) }
                .collect { _hotspotListMore.value = UiState.of(it) }
        }
    }

    /**
     * The search text is passed unchanged, including an empty string. Any filtering is left to the
     * repository.
     */
    fun loadSearchPhotoList(text: String) {
        viewModelScope.launch {
            articleRepository.loadSearchPhotoList(text)
                .onStart { _searchPhotoList.value = UiState.loading() }
                .catch { _searchPhotoList.value = UiState.fail(it) }
                .collect { _searchPhotoList.value = UiState.of(it) }
        }
    }

    /**
     * Takes no argument, so each call asks the repository for the next item. An observer sees
     * loading and then the new item, which replaces the previous one.
     */
    fun loadShakeNext() {
        viewModelScope.launch {
            articleRepository.loadShakeNext()
                .onStart { _shakePhoto.value = UiState.loading() }
                .catch { _shakePhoto.value = UiState.fail(it) }
                .collect { _shakePhoto.value = UiState.of(it) }
        }
    }

    /**
     * Each call resets articleDetail to loading, so a screen showing one article sees loading
     * before another id's detail arrives.
     */
    fun loadArticleDetail(articleId: String) {
        viewModelScope.launch {
            articleRepository.loadArticleDetail(articleId)
                .onStart { _articleDetail.value = UiState.loading() }
                .catch { _articleDetail.value = UiState.fail(it) }
                .collect { _articleDetail.value = UiState.of(it) }
        }
    }

    /**
     * Takes no id, so the repository decides which cover detail to load.
     */
    fun loadArticleCoverDetail() {
        viewModelScope.launch {
            articleRepository.loadArticleCoverDetail()
                .onStart { _articleCoverDetail.value = UiState.loading() }
                .catch { _articleCoverDetail.value = UiState.fail(it) }
                .collect { _articleCoverDetail.value = UiState.of(it) }
        }
    }

    /**
     * The audit log is fetched per article id and written to its own holder. It does not touch
     * articleDetail.
     */
    fun loadArticleAuditLog(articleId: String) {
        viewModelScope.launch {
            articleRepository.loadArticleAuditLog(articleId)
                .onStart { _articleAuditLog.value = UiState.loading() }
                .catch { _articleAuditLog.value = UiState.fail(it) }
                .collect { _articleAuditLog.value = UiState.of(it) }
        }
    }

    fun loadTopics() {
        viewModelScope.launch {
            articleRepository.loadTopics()
                .onStart { _topics.value = UiState.loading() }
                .catch { _topics.value = UiState.fail(it) }
                .collect { _topics.value = UiState.of(it) }
        }
    }

    /**
     * Emits DTOSquareItem entries rather than article items, and needs no argument.
     */
    fun loadTopicArticlesList() {
        viewModelScope.launch {
            articleRepository.loadTopicArticlesList()
                .onStart { _topicArticlesList.value = UiState.loading() }
                .catch { _topicArticlesList.value = UiState.fail(it) }
                .collect { _topicArticlesList.value = UiState.of(it) }
        }
    }

    /**
     * Uses the one-argument loadArticles overload and yields an unpaged list in articles.
     */
    fun loadArticles(topicCode: String) {
        viewModelScope.launch {
            articleRepository.loadArticles(topicCode)
                .onStart { _articles.value = UiState.loading() }
                .catch { _articles.value = UiState.fail(it) }
                .collect { _articles.value = UiState.of(it) }
        }
    }

    /**
     * Uses the two-argument overload with pn first and topicCode second. loadTopicArticlesMore
     * makes the same call, so only the target holder tells a first page from a later one.
     */
    fun loadTopicArticles(pn: Int, topicCode: String) {
        viewModelScope.launch {
            articleRepository.loadArticles(pn, topicCode)
                .onStart { _topicArticles.value = UiState.loading() }
                .catch { _topicArticles.value = UiState.fail(it) }
                .collect { _topicArticles.value = UiState.of(it) }
        }
    }

    fun loadTopicArticlesMore(pn: Int, topicCode: String) {
        viewModelScope.launch {
            articleRepository.loadArticles(pn, topicCode)
                .onStart { _topicArticlesMore.value = UiState.loading() }
                .catch { _topicArticlesMore.value = UiState.fail(it) }
                .collect { _topicArticlesMore.value = UiState.of(it) }
        }
    }

    /**
     * Loads the topics attached to one article into articleTopics. The global topics holder is
     * left unchanged.
     */
    fun loadArticleTopics(articleId: String) {
        viewModelScope.launch {
            articleRepository.loadArticleTopics(articleId)
                .onStart { _articleTopics.value = UiState.loading() }
                .catch { _articleTopics.value = UiState.fail(it) }
                .collect { _articleTopics.value = UiState.of(it) }
        }
    }

    /**
     * Follow actions take a user id, while favorite and like actions take an article id.
     */
    fun addFollow(userId: String) {
        viewModelScope.launch {
            articleRepository.addFollow(userId)
                .onStart { _addFollow.value = UiState.loading() }
                .catch { _addFollow.value = UiState.fail(it) }
                .collect { _addFollow.value = UiState.of(it) }
        }
    }

    fun deleteFollow(userId: String) {
        viewModelScope.launch {
            articleRepository.deleteFollow(userId)
                .onStart { _deleteFollow.value = UiState.loading() }
                .catch { _deleteFollow.value = UiState.fail(it) }
                .collect { _deleteFollow.value = UiState.of(it) }
        }
    }

    fun addFavorite(articleId: String) {
        viewModelScope.launch {
            articleRepository.addFavorite(articleId)
                .onStart { _addFavorite.value = UiState.loading() }
                .catch { _addFavorite.value = UiState.fail(it) }
                .collect { _addFavorite.value = UiState.of(it) }
        }
    }

    fun deleteFavorite(articleId: String) {
        viewModelScope.launch {
            articleRepository.deleteFavorite(articleId)
                .onStart { _deleteFavorite.value = UiState.loading() }
                .catch { _deleteFavorite.value = UiState.fail(it) }
                .collect { _deleteFavorite.value = UiState.of(it) }
        }
    }

    /**
     * addLike and deleteLike report through addLike and deleteLike. deleteLikeArticle below calls
     * a different repository method and reports through its own holder.
     */
    fun addLike(articleId: String) {
        viewModelScope.launch {
            articleRepository.addLike(articleId)
                .onStart { _addLike.value = UiState.loading() }
                .catch { _addLike.value = UiState.fail(it) }
                .collect { _addLike.value = UiState.of(it) }
        }
    }

    fun deleteLike(articleId: String) {
        viewModelScope.launch {
            articleRepository.deleteLike(articleId)
                .onStart { _deleteLike.value = UiState.loading() }
                .catch { _deleteLike.value = UiState.fail(it) }
                .collect { _deleteLike.value = UiState.of(it) }
        }
    }

    /**
     * Takes no page number and feeds likeArticles. Paged likes come from loadLikeList.
     */
    fun loadLikeArticles() {
        viewModelScope.launch {
            articleRepository.loadLikeArticles()
                .onStart { _likeArticles.value = UiState.loading() }
                .catch { _likeArticles.value = UiState.fail(it) }
                .collect { _likeArticles.value = UiState.of(it) }
        }
    }

    /**
     * Writes to likeList; loadLikeListMore sends the same repository result to likeListMore.
     * Example: loadLikeList(1) followed by loadLikeListMore(2) leaves page 1 in likeList and page
     * 2 in likeListMore.
     */
    fun loadLikeList(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadLikeList(pn)
                .onStart { _likeList.value = UiState.loading() }
                .catch { _likeList.value = UiState.fail(it) }
                .collect { _likeList.value = UiState.of(it) }
        }
    }

    fun loadLikeListMore(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadLikeList(pn)
                .onStart { _likeListMore.value = UiState.loading() }
                .catch { _likeListMore.value = UiState.fail(it) }
                .collect { _likeListMore.value = UiState.of(it) }
        }
    }

    /**
     * Removes a liked article through deleteLikeArticle on the repository. The lists already held
     * in likeList and likeArticles are not updated here.
     */
    fun deleteLikeArticle(articleId: String) {
        viewModelScope.launch {
            articleRepository.deleteLikeArticle(articleId)
                .onStart { _deleteLikeArticle.value = UiState.loading() }
                .catch { _deleteLikeArticle.value = UiState.fail(it) }
                .collect { _deleteLikeArticle.value = UiState.of(it) }
        }
    }

    /**
     * Takes no page number and feeds favoriteArticles. Paged favorites come from loadFavoriteList.
     */
    fun loadFavoriteArticles() {
        viewModelScope.launch {
            articleRepository.loadFavoriteArticles()
                .onStart { _favoriteArticles.value = UiState.loading() }
                .catch { _favoriteArticles.value = UiState.fail(it) }
                .collect { _favoriteArticles.value = UiState.of(it) }
        }
    }

    /**
     * Writes to favoriteList; loadFavoriteListMore writes the same repository call's result to
     * favoriteListMore.
     */
    fun loadFavoriteList(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadFavoriteList(pn)
                .onStart { _favoriteList.value = UiState.loading() }
                .catch { _favoriteList.value = UiState.fail(it) }
                .collect { _favoriteList.value = UiState.of(it) }
        }
    }

    fun loadFavoriteListMore(pn: Int) {
        viewModelScope.launch {
            articleRepository.loadFavoriteList(pn)
                .onStart { _favoriteListMore.value = UiState.loading() }
                .catch { _favoriteListMore.value = UiState.fail(it) }
                .collect { _favoriteListMore.value = UiState.of(it) }
        }
    }

    /**
     * Separate from deleteFavorite. This method calls deleteFavoriteArticle on the repository and
     * reports only through deleteFavoriteArticle, leaving the favorite lists as they were.
     */
    fun deleteFavoriteArticle(articleId: String) {
        viewModelScope.launch {
            articleRepository.deleteFavoriteArticle(articleId)
                .onStart { _deleteFavoriteArticle.value = UiState.loading() }
                .catch { _deleteFavoriteArticle.value = UiState.fail(it) }
                .collect { _deleteFavoriteArticle.value = UiState.of(it) }
        }
    }
}
