/*
 * Provides a progress Dialog that inflates its layout in every constructor, so the message view is
 * ready as soon as the object exists. The setMessage overloads return the same instance for
 * chaining. show, showLoading and showSubmitting set a message and then display the dialog,
 * returning the instance so the caller can keep it and dismiss it later.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.DialogProgressBinding

/**
 * Dialog which takes a progress message to show while some operations are getting executed.
 */
open class ProgressDialog : Dialog {

    /**
     * Only the constructor that takes a message sets this before init runs, so the other
     * constructors start with no text.
     */
    private var mProgressMessage: String? = null
    private lateinit var viewBinding: DialogProgressBinding

    constructor(context: Context) : super(context, R.style.progress_dialog) {
        init()
    }

    constructor(context: Context, message: String?) : super(context, R.style.progress_dialog) {
        mProgressMessage = message
        init()
    }

    /**
     * This constructor and the themeResId one use the style they are given instead of
     * progress_dialog.
     */
    protected constructor(context: Context, cancelable: Boolean,
                          cancelListener: DialogInterface.OnCancelListener?) : super(context,
        cancelable, cancelListener) {
        init()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init()
    }

    private fun init() {
        viewBinding = DialogProgressBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.message.text = mProgressMessage
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setMessage(message: Int): ProgressDialog {
        viewBinding.message.setText(message)
        return this
    }

    fun setMessage(message: String?): ProgressDialog {
        viewBinding.message.text = message
        return this
    }

    fun show(message: Int): ProgressDialog {
        setMessage(message).show()
        return this
    }

    fun showLoading(): ProgressDialog {
        setMessage(R.string.progress_message_loading).show()
        return this
    }

    fun showSubmitting(): ProgressDialog {
        setMessage(R.string.progress_message_submitting).show()
        return this
    }
}
