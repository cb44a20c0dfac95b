/*
 * Runs an article search screen. The user types a query in the app bar, and either the keyboard's
 * search action or the search button sends the trimmed text to
 * ArticleViewModel.loadSearchPhotoList. Results come back through the searchPhotoList LiveData,
 * and its status drives the progress dialog and chooses between the two-column result list and a
 * message view. Tapping a result opens the article detail screen for that item's id. The observer
 * is registered last in onCreate, after the binding, dialog and adapter it touches exist.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivitySearchBinding
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.SearchListAdapter
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.viewGone
import com.jalvotro.mtwa.ui.ext.viewVisible
import com.jalvotro.mtwa.ui.viewcallback.SearchItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.VOUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_SearchActivity as a subclass of BaseActivity, and this class extends it so
 * that injection runs inside super.onCreate.
 */
@AndroidEntryPoint(BaseActivity::class)
class SearchActivity : Hilt_SearchActivity(), SearchItemCallback {

    companion object {
        private const val TAG = "SearchActivity"

        fun openSearch(activity: Activity) {
            activity.startActivity(SearchActivity::class)
        }
    }

    /**
     * viewModels() creates the model lazily and keeps it across configuration changes, so the last
     * search state is redelivered to the observer after recreation.
     */
    private val articleViewModel: ArticleViewModel by viewModels()
    private lateinit var progressDialog: ProgressDialog
    private lateinit var viewBinding: ActivitySearchBinding
    private lateinit var mListAdapter: SearchListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupBackButton()
        progressDialog = progressDialog()

        viewBinding.appBar.apply {

            // The input container's activated state follows the field's focus, so its look can
            // change while the field is being edited.
            etSearchInput.setOnFocusChangeListener { v, hasFocus ->
                searchInput.isActivated = hasFocus
            }

            etSearchInput.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    Log.d(TAG, "on text changed")
                    // Show the clear button only while there is input
                    ivInputClear.visibility =
                        if (s.isNullOrBlank()) View.INVISIBLE
                        else View.VISIBLE
                }
            })

            // Only the IME search action is consumed here; returning false leaves every other
            // editor action to its default handling.
            etSearchInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickSearchButton()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            ivInputClear.setOnClickListener {
                // Clearing the text fires afterTextChanged, which hides the clear button again.
                etSearchInput.setText(null)
            }

            btnSearch.setOnClickListener{
                onClickSearchButton()
            }
        }

        mListAdapter = SearchListAdapter(layoutInflater, this)
        viewBinding.contentView.recyclerView.apply {
            // The results are laid out in two staggered columns that scroll vertically.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mListAdapter
        }

        setupLoadSearchList()
    }

    private fun setupLoadSearchList() {
        // This is observed with the activity as lifecycle owner, so updates stop once it is
        // destroyed. LOADING shows the dialog, while SUCCESS and ERROR dismiss it before updating
        // the content, and null data on success is treated as an empty list.
        articleViewModel.searchPhotoList.observe(this){
            when(it.status){
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLoadDataCompleted(it.data ?: listOf())
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    onLoadDataFailed(it.errorMsg)
                }
            }
        }
    }

    private fun onLoadDataCompleted(data: List<DTOArticleItem>){
        // An empty result hides the list and shows the empty-search message, so results from an
        // earlier query do not stay on screen.
        if(data.isEmpty()){
            viewBinding.contentView.apply {
                tvMessage.showText(R.string.search_list_empty)
                recyclerView.viewGone()
            }
            return
        }

        viewBinding.contentView.apply {
            tvMessage.viewGone()
            recyclerView.viewVisible()
        }

        // The DTOs are converted to ArticleItem first, and the adapter reports taps back through
        // onClickSearchItem.
        mListAdapter.setData(VOUtils.convertArticleItems(data))
    }

    private fun onLoadDataFailed(errorMessage: String?){
        viewBinding.contentView.apply {
            // errorMsg may be null and is passed to showText unchanged.
            tvMessage.showText(errorMessage)
            recyclerView.viewGone()
        }
    }

    private fun onClickSearchButton(){
        // Trimming makes input of only spaces count as blank, so it prompts the user and sends no
        // request.
        val searchContent = viewBinding.appBar.etSearchInput.editableText.toString().trim()
        if(searchContent.isBlank()){
            showText("请输入搜索内容")
            return
        }

        articleViewModel.loadSearchPhotoList(searchContent)
    }

    /**
     * Only the tapped item's articleId is used; the view and index are ignored.
     */
    override fun onClickSearchItem(view: View, index: Int, item: ArticleItem) {
        ArticleDetailActivity.openArticleDetail(this, item.articleId)
    }
}
