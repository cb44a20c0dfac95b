/*
 * Collects an audit decision and a remark and reports them to the host Activity through
 * OnArticleAuditDialogListener. onAttach refuses any host that does not implement the listener,
 * and onDetach drops it. The submit button reads rb1's checked state and the trimmed remark,
 * dismisses, then calls onArticleAudit; the other button only dismisses. Outside taps are ignored,
 * while back cancels.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.databinding.DialogArticleAuditBinding
import com.jalvotro.mtwa.ui.dialog.listeners.OnArticleAuditDialogListener
import com.jalvotro.mtwa.utils.UIHelper

/**
 * 对话框：文章审核（通过/不通过 + 备注）。宿主 Activity 须实现 OnArticleAuditDialogListener。
 */
class ArticleAuditDialogFragment : DialogFragment() {

    private var _viewBinding: DialogArticleAuditBinding? = null
    private val viewBinding get() = _viewBinding!!

    private var mListener: OnArticleAuditDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with RuntimeException when the context is not the listener, so the fragment
        // cannot stay attached to such a host.
        if (context is OnArticleAuditDialogListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnArticleAuditDialogListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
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
        _viewBinding = DialogArticleAuditBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            button0.setOnClickListener { dismiss() }
            button1.setOnClickListener { onClickSubmitButton() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    private fun onClickSubmitButton() {
        // flag is true only when rb1 is checked; any other choice, including none, gives false. A
        // remark made only of spaces becomes empty.
        val flag = viewBinding.rb1.isChecked
        val remark = viewBinding.etRemark.text.toString().trim()
        // Both values are read before dismiss. mListener?. skips the call when onDetach has
        // already cleared the listener.
        dismiss()
        mListener?.onArticleAudit(flag, remark)
    }
}
