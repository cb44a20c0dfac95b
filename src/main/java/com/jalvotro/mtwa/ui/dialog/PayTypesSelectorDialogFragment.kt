/*
 * Lets the user pick a payment channel and reports the choice to the host activity, which it keeps
 * as a listener between onAttach and onDetach. The binding follows the view's lifetime, as in the
 * other dialogs. A button click dismisses the dialog and then calls the matching listener method.
 * The host reacts only through that callback, so the dialog itself starts no payment.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.databinding.DialogPayTypesSelectorBinding
import com.jalvotro.mtwa.ui.dialog.listeners.OnPayTypesDialogListener
import com.jalvotro.mtwa.utils.UIHelper

/**
 * 对话框：选择支付方式（微信/支付宝）。宿主 Activity 须实现 OnPayTypesDialogListener。
 */
class PayTypesSelectorDialogFragment : DialogFragment() {

    private var _viewBinding: DialogPayTypesSelectorBinding? = null
    private val viewBinding get() = _viewBinding!!

    /**
     * Set in onAttach and cleared in onDetach; the click handlers use a safe call so nothing is
     * invoked once it is null.
     */
    private var mListener: OnPayTypesDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context checked here is the host activity, so a parent fragment that implements the
        // listener does not satisfy the check. Attaching to any other host fails at once with a
        // RuntimeException rather than failing silently on click.
        if (context is OnPayTypesDialogListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnPayTypesDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached fragment from holding the activity.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = DialogPayTypesSelectorBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            buttonPayWx.setOnClickListener {
                dismiss()
                // The listener is read at click time, so a click that arrives after detach does
                // nothing.
                mListener?.onPayWechat()
            }
            buttonPayZfb.setOnClickListener {
                dismiss()
                mListener?.onPayAli()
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
