/*
 * Shows a cropped avatar image from a Uri argument and sends the same Uri back to the host through
 * OnAvatarCropResultDialogListener, with one callback for each button. Coil loads the image into
 * ivAvatar asynchronously once the view exists. The fragment and its dialog are both made
 * non-cancelable, so back presses and outside taps do nothing, leaving the two buttons as the only
 * way out.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.DialogAvatarCropResultBinding
import com.jalvotro.mtwa.ui.dialog.listeners.OnAvatarCropResultDialogListener
import com.jalvotro.mtwa.utils.UIHelper

/**
 * 对话框：头像裁切结果。确定返回该图片，取消则重新裁切。宿主 Activity 须实现
 * OnAvatarCropResultDialogListener；不可取消，只能通过按钮离开。
 */
class AvatarCropResultDialogFragment : DialogFragment() {

    private var _viewBinding: DialogAvatarCropResultBinding? = null
    private val viewBinding get() = _viewBinding!!

    /**
     * Set in onCreate from the argument written by newInstance; onViewCreated and both buttons
     * read it.
     */
    private lateinit var imgUri: Uri
    private var mListener: OnAvatarCropResultDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the argument is missing; newInstance always supplies it.
        imgUri = requireArguments().getParcelable(ARG_PARAM1)!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the listener throws at once.
        if (context is OnAvatarCropResultDialogListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnAvatarCropResultDialogListener")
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
        _viewBinding = DialogAvatarCropResultBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // Uses the view's context for both the loader and the request; the result is written
            // into ivAvatar when the load completes.
            Coil.imageLoader(ivAvatar.context).enqueue(
                ImageRequest.Builder(ivAvatar.context).data(imgUri).target(ivAvatar).build()
            )
            button0.setOnClickListener {
                // Both buttons dismiss first and then pass imgUri unchanged; only which listener
                // method runs differs.
                dismiss()
                mListener?.onClickResultCancel(imgUri)
            }
            button1.setOnClickListener {
                dismiss()
                mListener?.onClickResultOk(imgUri)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // isCancelable on the fragment and setCancelable on the dialog are both false, so neither
        // back nor the dialog's own cancel handling can close it.
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        fun newInstance(imgUri: Uri) =
            AvatarCropResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, imgUri)
                }
            }
    }
}
