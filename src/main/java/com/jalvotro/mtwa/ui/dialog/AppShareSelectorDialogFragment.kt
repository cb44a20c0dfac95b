/*
 * Shows a dialog with two share buttons. Each button creates a WxApi from the current context,
 * calls either the session share or the timeline share, and then dismisses. The view binding
 * exists only between onCreateView and onDestroyView, and the dialog can be closed by back or by
 * tapping outside. Width is applied through UIHelper every time the dialog resumes.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.databinding.DialogAppShareSelectorBinding
import com.jalvotro.mtwa.utils.UIHelper
import com.jalvotro.mtwa.wxapi.wx.WxApi

/**
 * 对话框：分享应用到微信好友或朋友圈
 */
class AppShareSelectorDialogFragment : DialogFragment() {

    private var _viewBinding: DialogAppShareSelectorBinding? = null
    /**
     * Throws if read while _viewBinding is null, that is before onCreateView or after
     * onDestroyView.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = DialogAppShareSelectorBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            buttonShareWx.setOnClickListener {
                WxApi(requireContext()).shareAppToWXSceneSession()
                dismiss()
            }
            buttonShareWxGroup.setOnClickListener {
                WxApi(requireContext()).shareAppToWXSceneTimeline()
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }
}
