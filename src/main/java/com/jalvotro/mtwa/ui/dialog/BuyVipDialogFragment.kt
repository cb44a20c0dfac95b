/*
 * Shows a dialog with a close button and a button that leads to the VIP screen, using the same
 * lifecycle as the coin dialog. The binding lives from onCreateView to onDestroyView. The click
 * listeners are set once the view exists. The window is widened in onResume, after onCreateDialog
 * has built the cancellable dialog.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.databinding.DialogBuyVipBinding
import com.jalvotro.mtwa.ui.activities.VipActivity
import com.jalvotro.mtwa.utils.UIHelper

/**
 * 对话框：未开通会员或会员已过期，去开通会员
 */
class BuyVipDialogFragment : DialogFragment() {

    private var _viewBinding: DialogBuyVipBinding? = null
    /**
     * Non-null accessor over the nullable field; any use outside the view's lifetime throws a
     * NullPointerException.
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
        _viewBinding = DialogBuyVipBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            button0.setOnClickListener { dismiss() }
            buttonOpenVip.setOnClickListener {
                dismiss()
                // The host is read after dismiss() because the removal is committed later, so the
                // fragment is still attached at this point.
                VipActivity.openVipUI(requireActivity())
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
