/*
 * Shows a cancelable dialog where the user types a topic name and passes a valid name back to the
 * hosting context. onAttach requires the context to implement OnTopicAddDialogListener.
 * onCreateView inflates the binding that the click handlers read. The binding is cleared in
 * onDestroyView and the listener in onDetach. The confirm button rejects blank names and names
 * over six characters, then dismisses the dialog and reports the name.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.databinding.DialogTopicAddBinding
import com.jalvotro.mtwa.ui.dialog.listeners.OnTopicAddDialogListener
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.utils.UIHelper

/**
 * 对话框：添加专题编辑框
 */
class TopicAddDialogFragment : DialogFragment() {

    private var _viewBinding: DialogTopicAddBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only between those two
     * callbacks.
     */
    private val viewBinding get() = _viewBinding!!

    private var mListener: OnTopicAddDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTopicAddDialogListener) {
            mListener = context
        } else {
            // A host that does not implement the listener fails when the fragment attaches,
            // instead of losing the result later.
            throw RuntimeException("$context must implement OnTopicAddDialogListener")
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = DialogTopicAddBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            button0.setOnClickListener {
                dismiss()
            }
            button1.setOnClickListener {
                onClickCompletedButton()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true) // 手机back键返回时的取消对话框效果
        dialog.setCanceledOnTouchOutside(true) // 点击对话框外围取消对话框效果

        return dialog
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    private fun onClickCompletedButton() {
        val topicName = viewBinding.et.text.toString()
        if (topicName.isBlank()) {
            showText("请填写专题名称")
            return
        }
        // Length counts UTF-16 chars on the untrimmed text, so six Chinese characters pass while
        // "ab cd ef" (8) fails on its spaces.
        if (topicName.length > 6) {
            showText("专题名称不能超过6个字")
            return
        }

        // The safe call skips the callback if onDetach has already cleared the listener.
        dismiss()
        mListener?.onEditTopicNameCompleted(topicName)
    }

}
