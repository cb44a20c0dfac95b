/*
 * Shows a cancelable context menu for one PhotoItem, which newInstance passes in through the
 * arguments. Its single button is labelled from the item's follow flag. Clicking the button posts
 * a fragment result to the parent FragmentManager under the key "photo_context_menu_dialog" and
 * then dismisses the dialog. A listener registered on that manager for the same key receives a
 * bundle with a fixed "name" entry.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.DialogPhotoContextMenuBinding
import com.jalvotro.mtwa.ui.vo.PhotoItem
import com.jalvotro.mtwa.utils.UIHelper

class PhotoContextMenuDialogFragment : DialogFragment() {
    private var _viewBinding: DialogPhotoContextMenuBinding? = null
    private val viewBinding get() = _viewBinding!!

    private lateinit var photoItem: PhotoItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            // A missing argument throws a NullPointerException here, so the fragment must be
            // created through newInstance.
            photoItem = it.getParcelable(ARG_PARAM1)!!
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null // to avoid memory leaks
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _viewBinding = DialogPhotoContextMenuBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // An item with follow true shows the delete label, and false shows the add label.
            buttonFollow.text = getText(
                if (photoItem.follow) R.string.button_follow_delete
                else R.string.button_follow_add
            )

            buttonFollow.setOnClickListener {
                // The result is posted before dismissing, while parentFragmentManager is still
                // reachable.
                onPhotoReport()
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back or an outside tap closes the dialog without posting any result.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        // 设置宽度为屏幕的一定占比，高度不固定
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    private fun onPhotoReport() {
        val result = Bundle()
        result.putString("name", "sample_user")
        // Only a listener registered on this same FragmentManager with this exact key receives the
        // bundle.
        parentFragmentManager.setFragmentResult("photo_context_menu_dialog", result)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        fun newInstance(photoItem: PhotoItem) =
            PhotoContextMenuDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, photoItem)
                }
            }
    }
}
