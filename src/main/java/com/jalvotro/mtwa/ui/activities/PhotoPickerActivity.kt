/*
 * Shows the device's images in a grid, grouped by folder, and returns the images the user picks to
 * the caller. onCreate reads the single or multi mode and the selection cap from the intent
 * extras, sets up the grid and folder adapters, and starts observing the view model's media-store
 * list. It then loads that list, either directly or after the storage permission is granted. The
 * loaded data becomes a list of PhotoPickerFolder entries with an all-photos entry first, and the
 * folder adapter's selected entry decides what the grid shows. In multi mode, checked images keep
 * consecutive 1-based checkedIndex values, and completing returns them in that order. The folder
 * panel's open state lives in mFolderListViewShow, which the selector, the back key and folder
 * taps all toggle through showFolderList and hideFolderList.
 */
package com.jalvotro.mtwa.ui.activities

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.beans.MediaStoreImageList
import com.jalvotro.mtwa.content.SettingHelper
import com.jalvotro.mtwa.databinding.ActivityPhotoPickerBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.permissions.AppSettingsDialog
import com.jalvotro.mtwa.permissions.PermissionLauncher
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.PhotoPickerFolderListAdapter
import com.jalvotro.mtwa.ui.adapters.PhotoPickerListAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.havePermission
import com.jalvotro.mtwa.ui.ext.loadAnimation
import com.jalvotro.mtwa.ui.ext.setAnimationListener
import com.jalvotro.mtwa.ui.ext.setDrawable
import com.jalvotro.mtwa.ui.ext.setOffChangeAnimations
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.PhotoPickerFolderItemCallback
import com.jalvotro.mtwa.ui.viewcallback.PhotoPickerItemCallback
import com.jalvotro.mtwa.ui.viewmodel.PhotoViewModel
import com.jalvotro.mtwa.ui.vo.PhotoPickerFolder
import com.jalvotro.mtwa.ui.vo.PhotoPickerImage
import com.jalvotro.mtwa.ui.widget.GridSpacingItemDecoration
import com.jalvotro.mtwa.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class PhotoPickerActivity : Hilt_PhotoPickerActivity(), PhotoPickerItemCallback, PhotoPickerFolderItemCallback {

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * and the observer in onCreate attaches to it again.
     */
    private val photoViewModel: PhotoViewModel by viewModels()

    /**
     * Read from the "isMulti" extra in onCreate and false by default; it decides whether a tap or
     * check returns at once or adds to a numbered selection.
     */
    private var isMulti = false
    /**
     * Read from the "multiMax" extra and 0 by default; onCheckPhotoPickerItem compares the
     * selection count to it for equality, and it is shown as the total in the completed button
     * text.
     */
    private var multiMax = 0

    private lateinit var mFolderListAdapter: PhotoPickerFolderListAdapter
    private lateinit var mImageListAdapter: PhotoPickerListAdapter
    /**
     * Created in onCreate before doRequestPermissions can run, because that method launches
     * through it.
     */
    private lateinit var permissionLauncher: PermissionLauncher<PhotoPickerActivity>

    /**
     * The folder that was selected before the latest folder tap, kept so updateFolderImageList can
     * clear its images' selection state once the grid switches to the new folder.
     */
    private var mLastFolderItem: PhotoPickerFolder? = null

    /**
     * Assigned first in onCreate; every view access in this class goes through it.
     */
    lateinit var viewBinding : ActivityPhotoPickerBinding

    private fun updateActionBarTitle(folderItem: PhotoPickerFolder) {
        viewBinding.appBar.tvFolderName.text = folderItem.displayName
    }

    /**
     * Overridden so every exit path, including both result returns, plays the closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.image_selection_close_enter, R.anim.image_selection_close_exit)
    }

    private fun doRequestPermissions() {
        // On grant the image list loads as it does when the permission was already held; on denial
        // an AppSettingsDialog with a title and rationale is shown and nothing loads.
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE) { granted ->
            if (granted) {
                photoViewModel.loadMediaStoreImageList()
            } else {
                AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("选择图片需要读取外部存储权限")
                    .build()
                    .show()
            }
        }
    }

    private fun setupLoadLocalPhotos() {
        // Observed with the activity as lifecycle owner; SUCCESS passes the data on, ERROR shows
        // its message, and any other status is ignored.
        photoViewModel.mediaStoreImageList.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    onLoadDataCompleted(it.data)
                }
                Status.ERROR -> {
                    showText(this@PhotoPickerActivity, it.errorMsg)
                }
                else -> { }
            }
        }
    }

    private fun updateActionBarButton() {
        val checkedSize = mImageListAdapter.getSelectedSize()
        // Formats the selected count against multiMax, for example 2 selected with a cap of 9
        // gives the string with arguments 2 and 9.
        viewBinding.appBar.btnCompleted.text = getString(R.string.action_completed_photo_picker, checkedSize, multiMax)
    }

    private fun onLoadDataCompleted(imageList: MediaStoreImageList?) {
        Log.d(TAG, "加载图片 completed")
        // Null data is ignored, leaving the views as they were.
        if (imageList == null) {
            return
        }

        // When there are no images, the empty message replaces the grid and the folder adapter
        // gets no data.
        if (imageList.imageList.isEmpty()) {
            with(viewBinding.contentView) {
                tvMessage.setText(R.string.photo_picker_list_empty)
                tvMessage.visible()

                recyclerView.gone()
            }
        } else {
            with(viewBinding.contentView) {
                tvMessage.gone()

                recyclerView.visible()
            }

            Log.d(TAG, "文件夹个数 = " + imageList.imageFolderList.size)

            // Each media-store folder becomes a PhotoPickerFolder of new, unchecked
            // PhotoPickerImage objects; its cover is its first image, so itemList.first() throws
            // for a folder with no images.
            val folderList = imageList.imageFolderList.map {
                val itemList = it.imageList
                    .map { image ->
                        PhotoPickerImage(image.path, image.thumbPath, false, image.folderName, image.folderPath,
                            image.name, image.uri, image.thumbUri)
                    }

                PhotoPickerFolder(it.folderName, it.folderPath, it.displayName, itemList.first(),
                    it.itemSize, itemList, false)
            }.toMutableList()

            // The all-photos entry reuses the cover of the first converted folder.
            val defaultCover = folderList.first().cover
            val allItemSize = imageList.imageList.size
            // The all-photos list holds the same PhotoPickerImage instances as the per-folder
            // lists, so a check or a reset on one shows in the other.
            val allItemList = mutableListOf<PhotoPickerImage>()
            for (folderItem in folderList) {
                for (imageItem in folderItem.imageList) {
                    allItemList.add(imageItem)
                }
            }
            // Placed at index 0 with an empty folderName; choosing it saves that empty name as the
            // last folder, so it is matched again on the next load.
            folderList.add(0, PhotoPickerFolder("", "", "全部照片", defaultCover, allItemSize, allItemList, false))

            val lastSelectedFolder = SettingHelper.getPhotoPickerLastFolder(applicationContext)
            // Only the first folder whose name equals the saved one is checked; if none matches,
            // no folder is marked checked here.
            val folderItem = folderList.firstOrNull { it.folderName == lastSelectedFolder }
            folderItem?.checked = true

            Log.d(TAG, "folder size = ${folderList.size}")

            // The folder list must be set before updateFolderImageList, which asks this adapter
            // for its selected item.
            mFolderListAdapter.setData(folderList, false)

            updateFolderImageList()
        }
    }

    /**
     * Called after the first load and, after a folder tap, once the panel's hide animation ends.
     */
    fun updateFolderImageList() {
        mLastFolderItem?.let {
            // Clears the previous folder's selections so they don't count toward the new folder's
            // selection; because instances are shared, this also clears them in the all-photos
            // entry.
            it.imageList.forEach { imageItem ->
                imageItem.isSelect = false
                imageItem.checkedIndex = 0
            }

            mLastFolderItem = null
        }


        // With no selected folder, the title, grid and button are left unchanged.
        val selectedFolder = mFolderListAdapter.getSelectedItem() ?: return
        updateActionBarTitle(selectedFolder)
        mImageListAdapter.setData(selectedFolder.imageList)

        updateActionBarButton()
    }

    private fun onClickCompleted() {
        // Reads the selection from the adapter's current data, so only the shown folder's checked
        // images are returned.
        val selectedList = mImageListAdapter.getSelectedItems()
        if (selectedList.isEmpty()) {
            showText(this@PhotoPickerActivity, "请选择要使用的图片")
            return
        }

        // Sorting by checkedIndex returns images in the order they were checked, e.g. C checked
        // first (1) and A second (2) gives [C, A].
        val sortedList = ArrayList(selectedList.sortedBy { it.checkedIndex })

        val intent = intentOf()
        // Both result paths use this extra key, which getResult reads back.
        intent.putParcelableArrayListExtra(ARRAY_LIST_RESULT_KEY, sortedList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun isMultiPicker(): Boolean {
        return isMulti
    }

    override fun onClickPhotoPickerItem(view: View, index: Int, item: PhotoPickerImage) {
        // In multi mode a tap previews instead of selecting, and an image with no uri does
        // nothing.
        if (isMulti) {
            val path = item.uri ?: return

            PhotoPreviewActivity.openPreview(this@PhotoPickerActivity, view, "", path, "")
        } else {
            // In single mode a tap returns that image as a one-item list and closes the picker.
            val list = arrayListOf(item)
            val intent = intentOf()
            intent.putParcelableArrayListExtra(ARRAY_LIST_RESULT_KEY, list)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCheckPhotoPickerItem(index: Int, item: PhotoPickerImage) {
        // In single mode, a check returns the photo as a one-item list and closes the picker, as a
        // plain tap does.
        if (!isMulti) {
            val intent = intentOf()
            intent.putParcelableArrayListExtra(ARRAY_LIST_RESULT_KEY, arrayListOf(item))
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }

        // Unchecking resets the item, then renumbers the rest 1..n in their old order, e.g. A1,
        // B2, C3 with B unchecked becomes A1, C2.
        if (item.isSelect) {
            item.isSelect = false
            item.checkedIndex = 0
            mImageListAdapter.updateItem(item)

            val selectedList = mImageListAdapter.getSelectedItems().sortedBy { it.checkedIndex }
            selectedList.forEachIndexed { i, it ->
                val cIndex = i + 1
                it.checkedIndex = cIndex
                mImageListAdapter.updateItem(it)
            }

        } else {
            // Checking gives the item the next number, count + 1, unless the count already equals
            // multiMax, in which case only the limit message is shown.
            val selectedList = mImageListAdapter.getSelectedItems()
            if (selectedList.size == multiMax) {
                showText(this, "最多只能选择${multiMax}张图片")
            } else {
                item.isSelect = true
                item.checkedIndex = selectedList.size + 1
                mImageListAdapter.updateItem(item)
            }
        }

        // Refreshed on every multi-mode path, including the one that only shows the limit message.
        updateActionBarButton()
    }

    private fun onClickFolderSelector() {
        // Toggles on the flag, which is set when an animation starts, so a second tap during an
        // animation reverses it at once.
        if (mFolderListViewShow) {
            hideFolderList(false)
        } else {
            showFolderList()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With the folder panel open, the back key's ACTION_DOWN closes the panel and is consumed;
        // otherwise back behaves as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    // 如果文件夹列表显示状态
                    if (mFolderListViewShow) {
                        hideFolderList(false)
                        return true
                    }
                }
                else -> { }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCheckPhotoPickerFolderItem(index: Int, item: PhotoPickerFolder) {
        // Must be captured before setSelected moves the selection, or the previous folder could
        // not be cleared afterwards.
        mLastFolderItem = mFolderListAdapter.getSelectedItem()
        mFolderListAdapter.setSelected(index)
        // Passing true defers the grid reload until the panel's hide animation ends.
        hideFolderList(true)

        // 保存上次选择的文件夹
        SettingHelper.setPhotoPickerLastFolder(applicationContext, item.folderName)
    }

    /**
     * Set at the start of the show or hide animation, not at its end.
     */
    private var mFolderListViewShow = false

    private fun showFolderList() {
        // Plays the arrow animation for opening the panel.
        updateFolderDown()

        // 执行动画
        val animPanelSlideOut = loadAnimation(R.anim.photo_picker_folder_list_out)
        viewBinding.contentView.vFolderList.startAnimation(animPanelSlideOut)
        mFolderListViewShow = true
        Log.d(TAG, "start anim show folder list")

        // 显示控件
        viewBinding.contentView.vFolderList.visible()
        showFoldersContainer()
    }

    private fun hideFolderList(update: Boolean) {
        // Plays the arrow animation for closing the panel.
        updateFolderDownUp()

        val animPanelSlideIn = loadAnimation(R.anim.photo_picker_folder_list_in)
        // The panel is hidden, and the grid optionally reloaded, only when the slide animation
        // ends, so the panel stays visible while it animates.
        animPanelSlideIn.setAnimationListener {
            onEnd {
                Log.d(TAG, "正在隐藏 ...")

                // 隐藏控件
                viewBinding.contentView.vFolderList.gone()

                // 更新文件夹图片列表
                if (update) {
                    updateFolderImageList()
                }
            }
        }
        viewBinding.contentView.vFolderList.startAnimation(animPanelSlideIn)
        // Cleared at once, so the back key and the selector treat the panel as closed during its
        // hide animation.
        mFolderListViewShow = false
        Log.d(TAG, "start anim hide folder list")

        hideFoldersContainer()
    }

    /** 点击选择文件夹 */
    private fun updateFolderDown() {
        // Sets the down icon for the animation, then switches to the up icon when it ends.
        viewBinding.appBar.ivMore.setImageResource(R.drawable.ic_photo_picker_folders_down)
        val animPanelSlideIn = loadAnimation(R.anim.photo_picker_folder_list_down)
        animPanelSlideIn.setAnimationListener {
            onEnd {
                viewBinding.appBar.ivMore.setImageResource(R.drawable.ic_photo_picker_folders_up)
            }
        }
        viewBinding.appBar.ivMore.startAnimation(animPanelSlideIn)
    }

    /** 当选择文件夹列表展示 隐藏*/
    private fun updateFolderDownUp() {
        // The reverse of updateFolderDown: starts from the up icon and ends on the down icon.
        viewBinding.appBar.ivMore.setImageResource(R.drawable.ic_photo_picker_folders_up)
        val animPanelSlideIn = loadAnimation(R.anim.photo_picker_folder_list_down_up)
        animPanelSlideIn.setAnimationListener {
            onEnd {
                viewBinding.appBar.ivMore.setImageResource(R.drawable.ic_photo_picker_folders_down)
            }
        }
        viewBinding.appBar.ivMore.startAnimation(animPanelSlideIn)
    }

    private fun showFoldersContainer() {
        val start = ContextCompat.getColor(this, R.color.transparent)
        val end = ContextCompat.getColor(this, R.color.black_50)
        // ArgbEvaluator blends each color channel over 400 ms from transparent to black_50, and
        // each frame is applied as the container background.
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), start, end)
        anim.addUpdateListener {
            val color = it.animatedValue as Int
            viewBinding.contentView.foldersContainer.setBackgroundColor(color)
        }
        anim.duration = 400
        anim.start()
        viewBinding.contentView.foldersContainer.apply {
            // An empty click listener makes the container clickable, so taps on the dimmed area
            // are consumed rather than passed to views beneath it.
            this.setOnClickListener {

            }
            this.visible()
        }
    }

    private fun hideFoldersContainer() {
        val start = ContextCompat.getColor(this, R.color.black_50)
        val end = ContextCompat.getColor(this, R.color.transparent)
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), start, end)
        anim.addUpdateListener {
            val color = it.animatedValue as Int
            viewBinding.contentView.foldersContainer.setBackgroundColor(color)
            // The container is hidden on the frame whose blended color equals the end color, which
            // the last frame of the animation reaches.
            if (end == color) {
                viewBinding.contentView.foldersContainer.gone()
            }
        }
        anim.duration = 400
        anim.start()
    }

    companion object {
        private const val RESULT_KEY = "photo"
        /**
         * The one extra key under which both single and multi results are returned.
         */
        private const val ARRAY_LIST_RESULT_KEY = "photos"
        private const val TAG = "PhotoPickerActivity"
        /**
         * Column count of the image grid, also used to size each cell.
         */
        private const val COLUMN_SIZE = 4
        /**
         * This overload and the next pass no extras, so the picker opens in single mode with a cap
         * of 0.
         */
        fun open(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
            resultLauncher.launch(intentOf(context, PhotoPickerActivity::class), compat)
        }

        fun open(activity: Activity, resultLauncher: ActivityResultLauncher<Intent>) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
            resultLauncher.launch(intentOf(activity, PhotoPickerActivity::class), compat)
        }

        /**
         * Passes the mode and cap under the "isMulti" and "multiMax" keys that onCreate reads.
         */
        fun open(activity: Activity, resultLauncher: ActivityResultLauncher<Intent>, isMulti: Boolean, multiMax: Int) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
            val intent = intentOf(activity, PhotoPickerActivity::class)
            intent.putExtra("isMulti", isMulti)
            intent.putExtra("multiMax", multiMax)
            resultLauncher.launch(intent, compat)
        }

        fun open(fragment: Fragment, resultLauncher: ActivityResultLauncher<Intent>, isMulti: Boolean, multiMax: Int) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
            val intent = intentOf(fragment.requireContext(), PhotoPickerActivity::class)
            intent.putExtra("isMulti", isMulti)
            intent.putExtra("multiMax", multiMax)
            resultLauncher.launch(intent, compat)
        }

        /**
         * Returns an empty list when the result intent has no list under the result key.
         */
        fun getResult(data: Intent): List<PhotoPickerImage> = data.getParcelableArrayListExtra(ARRAY_LIST_RESULT_KEY) ?: emptyList()

        /**
         * Same as the activity overload, but launches through a Compose-managed launcher.
         */
        fun open(activity: Activity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, isMulti: Boolean, multiMax: Int) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
            val intent = intentOf(activity, PhotoPickerActivity::class)
            intent.putExtra("isMulti", isMulti)
            intent.putExtra("multiMax", multiMax)
            launcher.launch(intent, compat)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPhotoPickerBinding.inflate(layoutInflater)
        // The binding must exist before any view setup below, since all views are reached through
        // it.
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        // The mode and cap are read before updateActionBarButton can use multiMax below.
        isMulti = intent.getBooleanExtra("isMulti", false)
        multiMax = intent.getIntExtra("multiMax", 0)

        viewBinding.appBar.btnCompleted.apply {
            // Shows 0 of 0 at first; in multi mode updateActionBarButton replaces it at once with
            // the real cap.
            text = getString(R.string.action_completed_photo_picker, 0, 0)
            setOnClickListener {
                onClickCompleted()
            }
        }

        viewBinding.appBar.vFolderSelector.setOnClickListener {
            onClickFolderSelector()
        }

        val columnCount = COLUMN_SIZE
        val spacing = resources.getDimensionPixelSize(R.dimen.grid_image_item_space_size)
        // Cells are square, (screen width − spacing) / 4 pixels wide, e.g. a 1080 px screen with 8
        // px spacing gives 268 px.
        val width = (UIHelper.getScreenWidth(applicationContext)-spacing)/columnCount
        val spacingDecoration = GridSpacingItemDecoration(columnCount, spacing, false)
        val size = Point(width, width)
        mImageListAdapter = PhotoPickerListAdapter(layoutInflater, this, size)
        viewBinding.contentView.recyclerView.apply {
            layoutManager = GridLayoutManager(applicationContext, columnCount)
            adapter = mImageListAdapter
            addItemDecoration(spacingDecoration)
            setOffChangeAnimations()
            // No item animator, so the updateItem calls during checking and renumbering redraw
            // cells without change animations.
            itemAnimator = null
        }

        if (isMulti) {
            updateActionBarButton()
        }

        mFolderListAdapter = PhotoPickerFolderListAdapter(layoutInflater, this)
        val folderItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        folderItemDecoration.setDrawable(applicationContext, R.drawable.item_divider_horizontal_2)

        viewBinding.contentView.folderList.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = mFolderListAdapter
            addItemDecoration(folderItemDecoration)
        }

        // The observer is registered before any load starts, so the result of either load path is
        // delivered to onLoadDataCompleted.
        setupLoadLocalPhotos()

        permissionLauncher = PermissionLauncher(this)

        // If the storage permission is already held, images load at once; otherwise they load only
        // from the permission callback.
        if (havePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            photoViewModel.loadMediaStoreImageList()
        } else {
            doRequestPermissions()
        }
    }
}
