/*
 * Shows one article's author, avatar, title, text, images and fee, and lets the user capture the
 * on-screen photo area as a JPEG that is sent back to the server as a new article cover. onCreate
 * attaches the observers and then starts the cover-detail load. Each observer drives the single
 * shared progress dialog: Loading shows it, and Success or Error dismisses it. mArticleDetail
 * caches the converted detail from the last successful load, and the follow, favorite, like and
 * download handlers change it in place and refresh views from it. A download ticket either starts
 * a background download through JobWorker or, for three error codes, opens a purchase dialog.
 */
package com.jalvotro.mtwa.ui.activities

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.gridlayout.widget.GridLayout

import coil.load
import coil.transform.CircleCropTransformation

import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityArticleCoverEditBinding
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTODownloadTicket
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ArticleDownloadingDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyCoinDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyVipDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyVipOrCoinDialogFragment
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.viewGone
import com.jalvotro.mtwa.ui.ext.viewVisible
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.viewmodel.DownloadViewModel
import com.jalvotro.mtwa.ui.vo.ArticleDetail
import com.jalvotro.mtwa.ui.vo.DownloadTicket
import com.jalvotro.mtwa.utils.LocalFileUtils
import com.jalvotro.mtwa.utils.VOUtils
import com.jalvotro.mtwa.work.JobWorker
import com.jalvotro.mtwa.work.WorkerAction

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * With the annotation argument form, the superclass Hilt_ArticleCoverEditActivity is generated by
 * Hilt and extends BaseActivity, so this activity gets both field injection and BaseActivity's
 * behavior.
 */
@AndroidEntryPoint(BaseActivity::class)
class ArticleCoverEditActivity : Hilt_ArticleCoverEditActivity() {

    companion object {
        /**
         * Log tag for every debug line in this activity.
         */
        private const val TAG = "ArticleCoverEditActivity"
    }

    /**
     * Assigned in onCreate before any observer is registered, so every callback can read views
     * through it.
     */
    private lateinit var viewBinding: ActivityArticleCoverEditBinding
    /**
     * viewModels() scopes both view models to this activity, so they survive configuration
     * changes; each exposes LiveData states carrying status, data, errorMsg and errorCode.
     */
    private val articleViewModel: ArticleViewModel by viewModels()
    private val downloadViewModel: DownloadViewModel by viewModels()
    /**
     * One dialog is shared by every request, so if two requests overlap, whichever finishes first
     * dismisses it for both.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Null until the first successful detail load; the handlers that use it through ?. silently
     * skip their update before then.
     */
    private var mArticleDetail: ArticleDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityArticleCoverEditBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        setIconMenu1(R.drawable.ic_report) {
            onClickReportButton()
        }

        // Created before the observers that show and dismiss it are registered.
        progressDialog = progressDialog()

        viewBinding.contentView.buttonDownload.setOnClickListener {
            onClickDownloadButton()
        }

        setupLoadArticleDetail()
        setupAddArticleCover()
        setupDeleteFollow()
        setupAddFavorite()
        setupDeleteFavorite()
        setupAddLike()
        setupDeleteLike()

        setupLoadDownloadTicket()
        // Takes no argument, so which article is loaded is decided inside ArticleViewModel.
        articleViewModel.loadArticleCoverDetail()
    }

    private fun setupLoadArticleDetail() {
        // Observing with the activity as owner delivers states only while it is started and
        // removes the observer on destroy.
        articleViewModel.articleCoverDetail.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Data may be null; onArticleDetailCallback then returns early, leaving the
                    // dialog dismissed and the screen unchanged.
                    onArticleDetailCallback(state.data)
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

    private fun setupLoadDownloadTicket() {
        downloadViewModel.downloadTicket.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLoadDownloadTicketCompleted(state.data)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    // Only these three codes open a purchase dialog, and showBuyVipOrCoinDialog
                    // maps each one to its own fragment, for example 15201 to
                    // BuyVipDialogFragment; any other error code shows the message text.
                    if (arrayOf(15101, 15201, 15310).contains(state.errorCode)) {
                        showBuyVipOrCoinDialog(state.errorCode)
                    } else {
                        showText(state.errorMsg)
                    }
                }
            }
        }
    }

    private fun setupAddArticleCover() {
        articleViewModel.addArticleCover.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A request can succeed at the network level and still report failure through
                    // its data; anything isTrue() rejects shows the failure toast instead.
                    if (state.data.isTrue()) {
                        // Reloads instead of patching the cache, so onArticleDetailCallback
                        // replaces mArticleDetail and re-renders every view.
                        articleViewModel.loadArticleCoverDetail()
                    } else {
                        showText("添加封面失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.showSubmitting()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    private fun setupDeleteFollow() {
        articleViewModel.deleteFollow.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (state.data.isTrue()) {
                        // apply changes the cached detail in place and returns it, and also runs
                        // only when the cache is non-null, so nothing happens before the first
                        // load.
                        mArticleDetail?.apply {
                            follow = false
                        }?.also {
                            updateFollowButton(it)
                        }
                    } else {
                        showText("取消失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.showSubmitting()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    private fun setupAddFavorite() {
        articleViewModel.addFavorite.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (state.data.isTrue()) {
                        mArticleDetail?.apply {
                            favorite = true
                            // The count is adjusted locally rather than reloaded; for example
                            // favCount 4 becomes 5.
                            favCount += 1
                        }?.also {
                            updateFavButton(it)
                        }
                    } else {
                        showText("收藏失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.showSubmitting()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    private fun setupDeleteFavorite() {
        articleViewModel.deleteFavorite.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (state.data.isTrue()) {
                        mArticleDetail?.apply {
                            favorite = false
                            favCount -= 1
                            // Clamps at zero, so a stale count of 0 goes to -1 and back to 0
                            // instead of showing a negative number.
                            if (favCount < 0) {
                                favCount = 0
                            }
                        }?.also {
                            updateFavButton(it)
                        }
                    } else {
                        showText("取消失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.showSubmitting()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    private fun setupAddLike() {
        articleViewModel.addLike.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (state.data.isTrue()) {
                        mArticleDetail?.apply {
                            like = true
                            // Same local update as favorites: likeCount 7 becomes 8 and like
                            // becomes true.
                            likeCount += 1
                        }?.also {
                            updateLikeButton(it)
                        }
                    } else {
                        showText("点赞失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.showSubmitting()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    private fun setupDeleteLike() {
        articleViewModel.deleteLike.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (state.data.isTrue()) {
                        mArticleDetail?.apply {
                            like = false
                            likeCount -= 1
                            // Same clamp as favCount: the count never drops below zero.
                            if (likeCount < 0) {
                                likeCount = 0
                            }
                        }?.also {
                            updateLikeButton(it)
                        }
                    } else {
                        showText("取消失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.showSubmitting()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
            }
        }
    }

    // on load article detail completed
    private fun onArticleDetailCallback(dtoArticleDetail: DTOArticleDetail?) {
        // Null data leaves the previous cache and views untouched.
        dtoArticleDetail ?: return

        // The converted value is cached so the later handlers and the download click work from it.
        val articleDetail = VOUtils.convert(dtoArticleDetail)
        mArticleDetail = articleDetail
        // The avatar is loaded only for a non-blank URL; otherwise the ImageView keeps whatever it
        // already shows.
        if (!articleDetail.userAvatar.isNullOrBlank()) {
            viewBinding.contentView.ivAvatar.apply {
                load(articleDetail.userAvatar) {
                    transformations(CircleCropTransformation())
                }
            }
        }
        viewBinding.contentView.apply {
            tvUsername.text = articleDetail.username
            tvTitle.text = articleDetail.title
            tvText.text = articleDetail.text
        }

        // imageCount picks the layout: 0 hides the container, 1 uses the single large ImageView,
        // and 2 or more build a grid of square cells.
        if (articleDetail.imageCount > 0) {
            viewBinding.contentView.photosContainer.visible()

            if (articleDetail.imageCount == 1) {
                showSingleImageLayout(articleDetail)
            } else {
                // 设置图片布局
                val imageSize = resources.getDimensionPixelSize(R.dimen.article_detail_nine_image_size)
                // The same dimension is used for both width and height, so every grid cell is
                // square.
                val imagePadding = resources.getDimensionPixelSize(R.dimen.article_detail_nine_image_padding)
                showMultiImagesLayout(articleDetail, Size(imageSize, imageSize), imagePadding)
            }
        } else {
            viewBinding.contentView.photosContainer.gone()
        }

        // Fee text and the download button refresh on every load, including the reload that
        // follows a cover upload.
        updateFeeView(articleDetail)

        updateDownloadButton()
    }

    private fun updateFollowButton(articleDetail: ArticleDetail) {
        // Exactly one of the two follow buttons is visible at a time, chosen by follow.
        viewBinding.contentView.buttonFollowAdd.visible(articleDetail.follow.not())
        viewBinding.contentView.buttonFollowCancel.visible(articleDetail.follow)
    }

    private fun updateFeeView(articleDetail: ArticleDetail) {
        val itemData = articleDetail

        // Only a fee of exactly 0 shows the free label alone; any other value, negative included,
        // shows the formatted fee plus the VIP-free note.
        if (itemData.fee == 0) {
            // 隐藏fee fee_text
            viewBinding.contentView.tvVipFreeText.gone()
            viewBinding.contentView.tvFeeText.gone()
            // 显示vip免费图标
            viewBinding.contentView.tvFreeText.visible()
        } else {
            // 隐藏vip免费图标
            viewBinding.contentView.tvFreeText.gone()
            // 显示fee_text
            viewBinding.contentView.tvFeeText.text =
                getString(R.string.article_detail_fee_text_format, itemData.fee)
            viewBinding.contentView.tvFeeText.visible()
            // 显示vip_free_text
            viewBinding.contentView.tvVipFreeText.setText(R.string.article_detail_vip_free_text)
            viewBinding.contentView.tvVipFreeText.visible()
        }
    }

    private fun showSingleImageLayout(itemData: ArticleDetail) {
        // Thumbnail URLs arrive as one comma-separated string, so "a.jpg,b.jpg" splits into two
        // entries.
        val images: List<String> = itemData.imageThumbUrls?.split(",") ?: emptyList()
        // This layout is chosen only when imageCount is 1, so the first entry is taken as the
        // image.
        val imgUrl = images[0]
        Log.d(TAG, "imgUrl=$imgUrl")

        viewBinding.contentView.apply {
            photos.viewGone()
            ivPhoto.viewVisible()
            ivPhoto.load(imgUrl)
        }
    }

    private fun showMultiImagesLayout(
        itemData: ArticleDetail,
        imageSize: Size,
        imagePadding: Int,
    ) {
        // The grid cell count follows the length of the split URL list, not imageCount.
        val images: List<String> = itemData.imageThumbUrls?.split(",") ?: emptyList()
        viewBinding.contentView.apply {
            ivPhoto.viewGone()
            photos.viewVisible()
        }
        showPhotoNineGridLayout(
            viewBinding.contentView.photos,
            imageSize, imagePadding, images
        )
    }

    private fun showPhotoNineGridLayout(
        gridLayout: GridLayout,
        imageSize: Size,
        imagePadding: Int,
        imageUrls: List<String?>,
    ) {
        // Clearing first keeps a reload from appending a second set of cells to the grid.
        gridLayout.removeAllViews()
        imageUrls.forEach { imgUrl ->
            val layoutParams = GridLayout.LayoutParams()
            layoutParams.also {
                it.width = imageSize.width
                it.height = imageSize.height
                it.leftMargin = imagePadding
                it.rightMargin = imagePadding
                it.topMargin = imagePadding
                it.bottomMargin = imagePadding
            }
            gridLayout.addView(ImageView(gridLayout.context), layoutParams)

            // The view just added is always the last child, so this loads the URL into that new
            // cell.
            with(gridLayout.getChildAt(gridLayout.childCount - 1)) {
                if (this is ImageView) {
                    load(imgUrl)
                }
            }
        }
    }

    private fun updateDownloadButton() {
        // Always resets the label to the same string resource; downloadCount does not affect it.
        viewBinding.contentView.buttonDownload.setText(R.string.button_text_download)
    }

    // load download ticket completed
    private fun onLoadDownloadTicketCompleted(dtoDownloadTicket: DTODownloadTicket?) {
        dtoDownloadTicket ?: return

        // Null fields become empty strings, so the blank check below treats null and empty the
        // same way.
        val ticket = dtoDownloadTicket.ticket ?: ""
        val fileUrl = dtoDownloadTicket.fileUrl ?: ""
        val fileName = dtoDownloadTicket.fileDisplayName ?: ""

        // Both ticket and file URL are required; the display name may still be empty.
        if (ticket.isNotBlank() && fileUrl.isNotBlank()) {
            Log.d(TAG, "开始下载 ...")
            // A fresh random id is passed to both the worker and the dialog, so both refer to the
            // same download task.
            val taskId = UUID.randomUUID().toString()
            Log.d(TAG, "articleId=$ticket")
            Log.d(TAG, "taskId=$taskId, fileUrl=$fileUrl, fileName=$fileName")
            JobWorker.startAction(
                applicationContext,
                WorkerAction.ACTION_DOWNLOAD_TASK,
                taskId, fileUrl, fileName
            )

            // show article downloading dialog
            ArticleDownloadingDialogFragment.newInstance(
                DownloadTicket(
                    taskId = taskId,
                    ticket = ticket,
                    fileUrl = fileUrl,
                    fileName = fileName,
                )
            ).show(supportFragmentManager, "dialog_article_downloading")

            // downloadCount is incremented locally rather than reloaded; the refresh below runs
            // only when the cache exists.
            mArticleDetail?.apply {
                downloadCount += 1
            }?.also {
                updateDownloadButton()
            }
        } else {
            showText("无法下载文件")
        }
    }

    // on click report button
    private fun onClickReportButton() {
    }

    // on click download button
    private fun onClickDownloadButton() {
        // Nothing happens until a detail has loaded.
        val article = mArticleDetail ?: return
        val articleId = article.articleId
        // With no images the photo area is hidden and there is nothing to capture.
        if (article.imageCount <= 0) return

        // choose a capture view
        val capturedView: View = if (1 == article.imageCount) {
            // single image
            viewBinding.contentView.ivPhoto
        } else {
            // multi images
            viewBinding.contentView.photos
        }

        // The captured view matches the layout chosen in onArticleDetailCallback: ivPhoto for one
        // image, the grid for more. The callback runs on the main thread after PixelCopy finishes,
        // writes the JPEG, and uploads it as a one-element array; setupAddArticleCover then
        // reloads the detail.
        captureView(capturedView, window) { bitmap ->
            val files = arrayOf(bitmapToFile(bitmap))
            articleViewModel.addArticleCover(articleId, files)
        }
    }

    // should buy vip or coin
    private fun showBuyVipOrCoinDialog(errorCode: Int) {
        // This is only reached with the three codes filtered in setupLoadDownloadTicket; any other
        // code would show nothing.
        when (errorCode) {
            15101 -> {
                // 盒币不足
                BuyCoinDialogFragment().show(supportFragmentManager, "dialog_buy_coin")
            }
            15201 -> {
                // 未开通vip
                BuyVipDialogFragment().show(supportFragmentManager, "dialog_bug_vip")
            }
            15310 -> {
                // 盒币不足或未开通vip
                BuyVipOrCoinDialogFragment().show(supportFragmentManager, "dialog_buy_vip_coin")
            }
        }
    }

    private fun captureView(view: View, window: Window, bitmapCallback: (Bitmap) -> Unit) {
        // The view must already be laid out, since createBitmap rejects a zero width or height;
        // the bitmap matches the view's current pixel size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        // 获取视图在 Activity 窗口中的位置
        val location = IntArray(2)
        // PixelCopy.request with a Window takes its source rect in window coordinates; a 600x400
        // view at (0, 300) gives Rect(0, 300, 600, 700).
        view.getLocationInWindow(location)
        val viewRect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)

        // 使用 PixelCopy 请求复制屏幕内容
        PixelCopy.request(window, viewRect, bitmap, { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                // Only a successful copy reaches the callback; any other result drops the capture
                // and nothing is uploaded. The main-looper Handler makes the callback run on the
                // UI thread.
                bitmapCallback(bitmap)
            }
        }, Handler(Looper.getMainLooper()))
    }

    private fun bitmapToFile(bitmap: Bitmap): Uri {
        // An app-specific external directory, which the app can write without a storage
        // permission.
        val savePath: File? = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // save bitmap to image file
        val imageFile = File(savePath, System.currentTimeMillis().toString() + ".jpg")
        // The file name is the current time in milliseconds plus ".jpg", so two captures within
        // the same millisecond would share a name.
        val outputStream = FileOutputStream(imageFile)
        val absolutePath = imageFile.absolutePath
        // Quality 100 is the highest JPEG quality setting; the stream is flushed and closed before
        // the file is moved.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
        outputStream.close()

        Log.d(TAG, "image file = $absolutePath")
        // The returned Uri comes from moveImageToPictures, not from the local file, and
        // scanPictures runs after the move.
        val imageUri = LocalFileUtils.moveImageToPictures(applicationContext, imageFile)
        Log.d(TAG, "store pictures directory, image uri: $imageUri, file:${imageFile.absolutePath}")
        LocalFileUtils.scanPictures(applicationContext)
        return imageUri
    }

    private fun updateFavButton(articleDetail: ArticleDetail) {
    }

    private fun updateLikeButton(articleDetail: ArticleDetail) {
    }

}
