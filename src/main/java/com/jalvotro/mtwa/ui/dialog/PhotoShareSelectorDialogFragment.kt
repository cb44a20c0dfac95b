/*
 * Shows a dialog for an ArticleItem that is passed in through the arguments bundle, so instances
 * must come from newInstance for onCreate to find it. Its three buttons each run their handler and
 * then dismiss the dialog. shareImage loads the bitmaps for an image URL through WxApi on the IO
 * dispatcher, then passes them with a scene code to shareImageToWXWithRecycle. The view binding
 * lives only between onCreateView and onDestroyView.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.jalvotro.mtwa.databinding.DialogPhotoShareSelectorBinding
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.UIHelper
import com.jalvotro.mtwa.wxapi.wx.WxApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoShareSelectorDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var articleItem: ArticleItem

    /**
     * Non-null only while the view exists; it is nulled in onDestroyView so the fragment does not
     * keep the old view tree.
     */
    private var _viewBinding: DialogPhotoShareSelectorBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val viewBinding: DialogPhotoShareSelectorBinding get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when no bundle was set, and the !! throws
        // when the key is absent.
        articleItem = requireArguments().getParcelable(ARG_PARAM1)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = DialogPhotoShareSelectorBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // The handler runs before dismiss, so it starts while the fragment is still attached.
            buttonShareWx.setOnClickListener {
                onSharePhotoToWXSceneSession()
                dismiss()
            }
            buttonShareWxGroup.setOnClickListener {
                onSharePhotoToWXSceneTimeline()
                dismiss()
            }
            buttonReport.setOnClickListener {
                onPhotoReport()
                dismiss()
            }
        }

    }

    companion object {
        private const val TAG = "PhotoShareSelectorDialogFragment"
        /**
         * The same key is written by newInstance and read back in onCreate.
         */
        private const val ARG_PARAM1 = "param1"

        fun newInstance(articleItem: ArticleItem): PhotoShareSelectorDialogFragment {
            val fragment = PhotoShareSelectorDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM1, articleItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 分享到朋友
     */
    private fun onSharePhotoToWXSceneSession() {
    }

    /**
     * 分享到朋友圈
     */
    private fun onSharePhotoToWXSceneTimeline() {
    }

    private fun shareImage(imgUrl: String, scene: Int) {
        Log.d(TAG, "share imgUrl: $imgUrl")
        val wxApi = WxApi(requireContext())
        // 在IO线程中获取图片，再分享到微信
        requireActivity().lifecycleScope.launch {
            val bitmaps = withContext(Dispatchers.IO) {
                wxApi.toBitmap(requireContext(), imgUrl)
            }
            wxApi.shareImageToWXWithRecycle(bitmaps.bitmap, bitmaps.bitmapThumb, scene)
        }
    }

    /**
     * 举报
     */
    private fun onPhotoReport() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both the back button and a tap outside the dialog close it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        // Reapplies the default dialog width every time the dialog resumes.
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }
}
