/*
 * Shows a dialog that cannot be dismissed and asks the user to accept the privacy prompt. The host
 * activity must implement OnPrivacyAgreementListener; it is captured in onAttach and released in
 * onDetach. In the prompt text, the user agreement and privacy file names become colored spans
 * that can be clicked. Each of the two buttons dismisses the dialog first and then reports cancel
 * or OK to the host.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.DialogPrivacyAgreementBinding
import com.jalvotro.mtwa.ui.dialog.listeners.OnPrivacyAgreementListener
import com.jalvotro.mtwa.ui.dialog.listeners.UserAgreementPrivacyClickListener
import com.jalvotro.mtwa.utils.UIHelper

class PrivacyAgreementDialogFragment : DialogFragment() {

    /**
     * Stays null after onDetach, so button callbacks that run after detaching are skipped by the
     * safe call.
     */
    private var mListener: OnPrivacyAgreementListener? = null

    private var _viewBinding: DialogPrivacyAgreementBinding? = null

    private val viewBinding: DialogPrivacyAgreementBinding get() = _viewBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPrivacyAgreementListener) {
            // A host that does not implement the listener fails here, on attach, rather than later
            // on a click.
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnPrivacyPolicyListener")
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _viewBinding = DialogPrivacyAgreementBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = getString(R.string.permissions_prompt_text)
        val userAgreement = getString(R.string.user_agreement_file_name) //用户协议
        val userPrivacy = getString(R.string.user_privacy_file_name) //隐私协议
        val userAgreementL = userAgreement.length
        val userPrivacyL = userPrivacy.length
        // lastIndexOf finds the last occurrence and returns -1 if the name is missing, and setSpan
        // then throws. The prompt text must therefore contain both names. For example, a name of
        // length 4 found at index 10 gives the span range [10, 14).
        val userAgreementSt = text.lastIndexOf(userAgreement)
        val userPrivacySt = text.lastIndexOf(userPrivacy)
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(text)
        // The agreement span gets code 1 and the privacy span code 2.
        // UserAgreementPrivacyClickListener acts on that code.
        val userAgreementClick = UserAgreementPrivacyClickListener(requireActivity(), 1)
        stringBuilder.setSpan(userAgreementClick, userAgreementSt, userAgreementSt + userAgreementL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val skipToPrivacy = UserAgreementPrivacyClickListener(requireActivity(), 2)
        stringBuilder.setSpan(skipToPrivacy, userPrivacySt, userPrivacySt + userPrivacyL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color spans cover exactly the same ranges as the click spans, so the text that can
        // be tapped is the text shown in the link color.
        stringBuilder.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.link_text_color)),
            userAgreementSt, userAgreementSt + userAgreementL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.link_text_color)),
            userPrivacySt, userPrivacySt + userPrivacyL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvText.apply {
            // Without LinkMovementMethod, the click spans would get no touch events.
            movementMethod = LinkMovementMethod.getInstance()
            setText(stringBuilder)
        }

        viewBinding.apply {
            // Dismisses before notifying the host, so the host's callback runs with the dialog
            // already closing.
            button0.setOnClickListener {
                dismiss()
                mListener?.onPrivacyAgreementCancel()
            }
            button1.setOnClickListener {
                dismiss()
                mListener?.onPrivacyAgreementOk()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setting isCancelable on the fragment blocks the back button, and
        // setCanceledOnTouchOutside blocks outside taps, so only the two buttons can close the
        // dialog.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }
}
