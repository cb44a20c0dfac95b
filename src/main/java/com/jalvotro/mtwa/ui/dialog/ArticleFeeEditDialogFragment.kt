/*
 * Lets the user pick an article fee on a SeekBar and returns it to the host through
 * OnArticleFeeEditDialogListener. The starting fee comes from the argument written by newInstance;
 * it is pushed into the bar, read back after clamping and shown in tvFee. Every later move updates
 * mFee and the label together. Confirm dismisses and reports mFee, cancel only dismisses, and
 * outside taps close it.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.DialogArticleFeeEditBinding
import com.jalvotro.mtwa.ui.dialog.listeners.OnArticleFeeEditDialogListener
import com.jalvotro.mtwa.ui.ext.setOnSeekBarChangeListener
import com.jalvotro.mtwa.utils.UIHelper

/**
 * 对话框：修改文章售价（美豆，范围同发布页的拖动条 0..max）。宿主 Activity 须实现
 * OnArticleFeeEditDialogListener。
 */
class ArticleFeeEditDialogFragment : DialogFragment() {

    private var _viewBinding: DialogArticleFeeEditBinding? = null
    private val viewBinding get() = _viewBinding!!

    private var mListener: OnArticleFeeEditDialogListener? = null

    /**
     * Current fee; once onViewCreated has run, it mirrors the bar's progress.
     */
    private var mFee: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 when the argument is absent.
        mFee = requireArguments().getInt(ARG_PARAM1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnArticleFeeEditDialogListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnArticleFeeEditDialogListener")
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
        _viewBinding = DialogArticleFeeEditBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            sbFee.setOnSeekBarChangeListener {
                // mFee and the label change together, so confirm reports exactly what is shown.
                progressChanged { _, progress, _ ->
                    mFee = progress
                    tvFee.text = getString(R.string.article_edit_fee_text_format, mFee)
                }
            }
            // SeekBar clamps the value into 0..max.
            sbFee.progress = mFee
            // Reading the bar back keeps mFee inside the bar's range. If max were 100 and the
            // argument 150, mFee would become 100.
            mFee = sbFee.progress
            // Set directly so the label is filled even when the progress did not change and no
            // change callback ran.
            tvFee.text = getString(R.string.article_edit_fee_text_format, mFee)

            button0.setOnClickListener { dismiss() }
            button1.setOnClickListener {
                dismiss()
                // The listener receives the last value the user saw; nothing is reported if the
                // host has detached.
                mListener?.onArticleFeeChanged(mFee)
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

    companion object {
        private const val ARG_PARAM1 = "param1"

        fun newInstance(fee: Int) =
            ArticleFeeEditDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, fee)
                }
            }
    }
}
