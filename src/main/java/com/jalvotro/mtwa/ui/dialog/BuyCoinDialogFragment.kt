/*
 * Shows a dialog that either just closes or sends the user to the wallet screen. The layout comes
 * from a generated view binding. onCreateView inflates it, onViewCreated wires the two buttons,
 * and onDestroyView drops the binding. The dialog closes on back or an outside tap. onResume sets
 * the window width each time the fragment resumes.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.databinding.DialogBuyCoinBinding
import com.jalvotro.mtwa.ui.activities.WalletActivity
import com.jalvotro.mtwa.utils.UIHelper

/**
 * 对话框：美豆余额不足，去钱包充值
 */
class BuyCoinDialogFragment : DialogFragment() {

    private var _viewBinding: DialogBuyCoinBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code running between
     * those two callbacks may use it.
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
        _viewBinding = DialogBuyCoinBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            button0.setOnClickListener { dismiss() }
            buttonBuyCoin.setOnClickListener {
                dismiss()
                // dismiss() commits its removal asynchronously, so the fragment is still attached
                // here and requireActivity() still returns the host.
                WalletActivity.openWalletUI(requireActivity())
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
