/*
 * Screen for writing an article with a title, text, photos shown in a three-column grid, chosen
 * topics and a fee set with a seek bar. onCreate wires the views and the two ArticleViewModel
 * observers, then asks for topics; the topics result becomes one selectable view per topic. Photos
 * come from PhotoPickerActivity through an activity-result launcher, can be reordered through the
 * adapter callback, and are deleted by dragging them onto the delete strip, with the item index
 * carried in the drag's ClipData. Submit validates the form and calls addArticle, whose observed
 * result closes the screen on success.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityArticleEditBinding
import com.jalvotro.mtwa.databinding.ItemArticleEditTopicBinding
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.extensions.loginInfo
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.repository.vo.UiState
import com.jalvotro.mtwa.ui.adapters.ArticleEditImagesAdapter
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.loadAnimation
import com.jalvotro.mtwa.ui.ext.setAnimationListener
import com.jalvotro.mtwa.ui.ext.setOnSeekBarChangeListener
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.ArticleEditImageItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleEditPhotoGridItem
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.utils.RoleUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ArticleEditActivity : Hilt_ArticleEditActivity(), ArticleEditImageItemCallback {

    /**
     * Inflated in onCreate, so it must not be read before that.
     */
    lateinit var viewBinding: ActivityArticleEditBinding

    /**
     * True between ACTION_DRAG_ENTERED and ACTION_DRAG_EXITED on the delete strip; a drop removes
     * a photo only while this is set.
     */
    private var isInDeleteV: Boolean = false

    /**
     * The exit confirmation in onKeyDown is shown only while this is 0; the dialog's cancel button
     * sets it back to 0.
     */
    private var mExitConfirm: Int = 0

    /**
     * Seek bar progress, copied into the fee label and sent with the article on submit.
     */
    internal var mFee: Int = 0

    private lateinit var progressDialog: ProgressDialog

    private lateinit var mImagesAdapter: ArticleEditImagesAdapter

    /**
     * Registered in the field initializer, which runs before the activity starts, as
     * registerForActivityResult requires.
     */
    private val pickPhotoResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onPickPhotoCallback(result.resultCode, result.data)
    }

    private val articleViewModel: ArticleViewModel by viewModels()

    /**
     * All loaded topics in display order; an index here matches the index of the child view in the
     * topics container.
     */
    private val mTopics: MutableList<Topic> = mutableListOf()
    /**
     * Holds the same Topic instances as mTopics that are currently checked, so remove() finds
     * them.
     */
    private val mSelectedTopic: MutableList<Topic> = mutableListOf()

    override fun finish() {
        super.finish()
        // Closing animation that pairs with the opening animation used in openArticleEditUI.
        overridePendingTransition(
            R.anim.image_selection_close_enter,
            R.anim.image_selection_close_exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityArticleEditBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        progressDialog = progressDialog()

        mImagesAdapter = ArticleEditImagesAdapter(layoutInflater, this)

        viewBinding.contentView.apply {
            images.apply {
                layoutManager = GridLayoutManager(applicationContext, 3)
                adapter = mImagesAdapter
            }

            // The delete strip receives the drag events started by long-pressing a photo.
            vDelete.setOnDragListener { _, event -> onDragPhotoDelete(event) }

            buttonSubmit.setOnClickListener { onClickSubmit() }

            sbFee.setOnSeekBarChangeListener {
                progressChanged { _, progress, _ ->
                    mFee = progress
                    tvFee.text = getString(R.string.article_edit_fee_text_format, mFee)
                }
            }
            // Pushes the initial fee into the seek bar.
            sbFee.progress = mFee
        }

        // Both observers are registered before loadTopics so the loading state reaches the
        // progress dialog.
        setupLoadTopics()
        setupAddArticle()

        articleViewModel.loadTopics()
    }

    private fun setupLoadTopics() {
        articleViewModel.topics.observe(this) { state: UiState<List<DTOTopic>> ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A null payload is treated as an empty list, which leaves no topics shown.
                    onLoadTopicsCompleted(state.data ?: emptyList())
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    private fun setupAddArticle() {
        articleViewModel.addArticle.observe(this) { state: UiState<Boolean> ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // The screen closes only when isTrue holds for the result; otherwise a failure
                    // message is shown and the form stays open.
                    if (state.data.isTrue()) {
                        showText("添加成功")
                        finish()
                    } else {
                        showText("添加失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    /**
     * Rebuilds the topic views from scratch, so any earlier selection is discarded.
     */
    private fun onLoadTopicsCompleted(data: List<DTOTopic>) {
        val topicsContainer = viewBinding.contentView.topics

        mTopics.clear()
        mSelectedTopic.clear()
        topicsContainer.removeAllViews()

        if (data.isEmpty()) return

        // Null fields become empty strings and every topic starts unchecked.
        mTopics.addAll(data.map { Topic(it.code ?: "", it.name ?: "", it.icon ?: "", it.sort, false) })

        mTopics.forEachIndexed { i: Int, topic: Topic ->
            val itemBinding = ItemArticleEditTopicBinding.inflate(layoutInflater, topicsContainer,false)
            itemBinding.apply {
                tvName.text = topic.name
                itemV.isSelected = topic.checked
                // The index is captured per view so a click toggles the matching entry in mTopics.
                itemV.setOnClickListener { view -> onClickTopicItem(i, view) }
            }

            topicsContainer.addView(itemBinding.itemV)
        }
    }

    /**
     * Deselecting is always allowed; selecting is refused once MAX_TOPICS are chosen, e.g. with 6
     * selected a seventh tap only shows the limit tip and changes nothing.
     */
    private fun onClickTopicItem(itemIndex: Int, view: View) {
        val topic: Topic = mTopics[itemIndex]

        if (topic.checked) {
            topic.checked = false
            mSelectedTopic.remove(topic)
            view.isSelected = false
        } else {
            if (mSelectedTopic.size >= MAX_TOPICS) {
                val message = getString(R.string.article_edit_topics_max_size_tip, MAX_TOPICS)
                showText(message)
                return
            }

            topic.checked = true
            mSelectedTopic.add(topic)
            view.isSelected = true
        }
    }

    private fun openPhotoPicker() {
        // Remaining slots are PHOTOS_MAX_SIZE minus the photo count the adapter reports, e.g. 4
        // photos lets the picker return up to 5 more.
        val dateItem = mImagesAdapter.dateItemCount
        PhotoPickerActivity.open(
            this,
            pickPhotoResultLauncher,
            true,
            PHOTOS_MAX_SIZE - dateItem
        )
    }

    /**
     * Receive PickPhoto activity result.
     */
    private fun onPickPhotoCallback(resultCode: Int, data: Intent?) {
        // A cancelled pick or a missing Intent is only logged.
        if (Activity.RESULT_OK == resultCode && null != data) {
            val result = PhotoPickerActivity.getResult(data)
            // Each picked photo becomes a grid item with a first field of 0, appended after the
            // photos already shown.
            val newData = result.map { item ->
                ArticleEditPhotoGridItem(
                    0,
                    item.isSelect,
                    item.folderName,
                    item.folderPath,
                    item.name,
                    item.uri,
                    item.thumbUri
                )
            }
            mImagesAdapter.setData(newData, append = true)
        } else {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
        }
    }

    /**
     * Checks run in order: a non-blank title is required, then either text or at least one photo.
     */
    private fun onClickSubmit() {
        val title = viewBinding.contentView.etTitle.text.toString()
        if (title.isBlank()) {
            showText("请填写标题，有标题更容易被搜索到")
            return
        }

        val s = viewBinding.contentView.etText.text.toString()
        // Whitespace-only text is sent as an empty string.
        val text = if (s.isBlank()) "" else s

        val photoDataItem = mImagesAdapter.dataItems
        if (photoDataItem.isEmpty() && text.isBlank()) {
            showText("请填写文案内容或者上传图片")
            return
        }

        // Photos without a uri are dropped, e.g. three photos with one null uri send two paths.
        val imagePaths = photoDataItem.mapNotNull { it.uri }.toTypedArray()
        articleViewModel.addArticle(title, imagePaths, text, mSelectedTopic, mFee)
    }

    /**
     * <i>Back</i> press asks for confirmation before leaving the editor.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back key-down with mExitConfirm at 0 is intercepted and consumed; the dialog's OK
        // calls onBackPressed, which runs the default back handling rather than onKeyDown, so the
        // dialog does not open again.
        if (KeyEvent.KEYCODE_BACK == keyCode && null != event) {
            if (event.action == KeyEvent.ACTION_DOWN && 0 == mExitConfirm) {
                showAlertDialog {
                    setMessage("确定要退出编辑？")
                    setPositiveButton(R.string.dialog_button_ok) { _, _ -> onBackPressed() }
                    setNegativeButton(R.string.dialog_button_cancel) { _, _ -> mExitConfirm = 0 }
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickImageItem(view: View, index: Int, item: ArticleEditPhotoGridItem) {
        // Photos without a uri ignore clicks.
        val uri = item.uri ?: return
        PhotoPreviewActivity.openPreview(this, view, "", uri, "")
    }

    /**
     * Reveals the delete strip and starts a system drag whose ClipData carries the photo index in
     * the "pos" extra; returns whether the drag started.
     */
    override fun onLongClickImageItem(
        view: View,
        index: Int,
        item: ArticleEditPhotoGridItem
    ): Boolean {
        showDeleteView()

        val intent = Intent()
        intent.putExtra("pos", index)
        return view.startDragAndDrop(
            ClipData.newIntent("olditem", intent),
            View.DragShadowBuilder(view),
            null,
            0
        )
    }

    /**
     * Adapter callback after a photo is dragged onto another position; the delete strip is hidden
     * and the two entries swap.
     */
    override fun exchangePosition(position1: Int, position2: Int) {
        hideDeleteView()
        mImagesAdapter.exchangeData(position1, position2)
    }

    override fun onClickPhotoPickerItem() {
        openPhotoPicker()
    }

    /**
     * Returns true for every event so the strip keeps receiving the drag. The position defaults to
     * -1 when the "pos" extra is missing. ACTION_DRAG_ENDED hides the strip whether or not a photo
     * was deleted.
     */
    private fun onDragPhotoDelete(event: DragEvent): Boolean {
        Log.d(TAG, "event=" + event.action)
        if (DragEvent.ACTION_DRAG_ENTERED == event.action) {
            isInDeleteV = true
        }

        if (DragEvent.ACTION_DRAG_EXITED == event.action) {
            isInDeleteV = false
        }

        if (DragEvent.ACTION_DROP == event.action && isInDeleteV) {
            val intent = event.clipData.getItemAt(0).intent
            val pos = intent.getIntExtra("pos", -1)
            Log.d(TAG, "delete position=$pos")
            mImagesAdapter.removeItem(pos)
        }

        if (DragEvent.ACTION_DRAG_ENDED == event.action) {
            hideDeleteView()
        }
        return true
    }

    /**
     * Plays the slide-in animation and makes the strip visible.
     */
    private fun showDeleteView() {
        val anim = loadAnimation(R.anim.delete_view_in)
        viewBinding.contentView.vDelete.startAnimation(anim)
        viewBinding.contentView.vDelete.visible()
    }

    /**
     * Plays the slide-out animation and hides the strip.
     */
    private fun hideDeleteView() {
        val anim = loadAnimation(R.anim.delete_view_out)
        anim.setAnimationListener {
            onEnd { _ -> viewBinding.contentView.vDelete.gone() }
        }
        viewBinding.contentView.vDelete.startAnimation(anim)
        viewBinding.contentView.vDelete.gone()
    }

    companion object {
        private const val TAG = "ArticleEditActivity"

        /**
         * Upper limit on photos per article, used to size each picker request.
         */
        private const val PHOTOS_MAX_SIZE: Int = 9

        /**
         * Upper limit on selected topics, enforced in onClickTopicItem.
         */
        private const val MAX_TOPICS: Int = 6

        /**
         * Guests are sent to the login screen; other users open the editor with an opening
         * animation that matches the one in finish.
         */
        fun openArticleEditUI(activity: Activity) {
            if (RoleUtils.isGuest(activity.loginInfo)) {
                LoginActivity.openLoginUI(activity)
            } else {
                val opts = ActivityOptionsCompat.makeCustomAnimation(
                    activity,
                    R.anim.image_selection_open_enter,
                    R.anim.image_selection_open_exit
                )
                activity.startActivity(ArticleEditActivity::class, opts.toBundle())
            }
        }
    }
}
