/*
 * Shows a dialog that cannot be dismissed while it tracks one download task's progress, and once
 * the task finishes it offers to open the device gallery. onCreate reads the ticket from the
 * arguments. onViewCreated wires the buttons, subscribes to the view model's downloadTask
 * LiveData, then asks the view model to load the ticket's taskId. Each SUCCESS emission redraws
 * the percentage, and an ERROR emission closes the dialog and shows the message. The binding is
 * only valid between onCreateView and onDestroyView.
 */
package com.jalvotro.mtwa.ui.dialog

import androidx.fragment.app.DialogFragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jalvotro.mtwa.databinding.DialogArticleDownloadingBinding
import com.jalvotro.mtwa.db.entity.DownloadTaskEntity
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.DownloadViewModel
import com.jalvotro.mtwa.ui.vo.DownloadTicket
import com.jalvotro.mtwa.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class ArticleDownloadingDialogFragment : Hilt_ArticleDownloadingDialogFragment() {

    /**
     * Non-null accessor over the nullable backing field; it throws if used before onCreateView or
     * after onDestroyView.
     */
    private val viewBinding get() = _viewBinding!!
    private var _viewBinding: DialogArticleDownloadingBinding? = null

    private val downloadViewModel: DownloadViewModel by viewModels()

    private lateinit var mDownloadTicket: DownloadTicket

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the ticket is missing; newInstance always supplies one, and the
        // FragmentManager hands the same arguments to a re-created fragment.
        mDownloadTicket = requireArguments().getParcelable<DownloadTicket>(ARG_PARAM1)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may live on.
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = DialogArticleDownloadingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.buttonCancel.setOnClickListener { dismiss() }
        viewBinding.button0.setOnClickListener { dismiss() }
        viewBinding.button1.setOnClickListener {
            dismiss()
            openGallery()
        }

        // The observer is attached before the request below, so the view model's results for this
        // task reach onDownloadFileChanged or onDownloadFileError.
        setupDownloadFile1()

        downloadViewModel.downloadTask(mDownloadTicket.taskId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both the fragment flag and the dialog's own flags are cleared, so back presses and
        // outside taps are ignored until the download completes.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    private fun setupDownloadFile1() {
        // Only SUCCESS and ERROR act; any other status leaves the current progress text unchanged.
        downloadViewModel.downloadTask.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> onDownloadFileChanged(state.data)
                Status.ERROR -> onDownloadFileError(state.errorMsg)
                else -> Unit
            }
        }
    }

    private fun onDownloadFileError(errorMsg: String) {
        Log.e(TAG, errorMsg)
        dismiss()
        showText(errorMsg)
    }

    private fun onDownloadFileChanged(downloadTaskEntity: DownloadTaskEntity?) {
        if (downloadTaskEntity == null) return

        val contentLength = downloadTaskEntity.contentLength
        val bytesRead = downloadTaskEntity.bytesRead

        Log.d(TAG, "下载进度变化: contentLength=$contentLength, bytesRead=$bytesRead")

        // For example, bytesRead 512 and contentLength 2048 give 100f * 512 / 2048 = 25.0, shown
        // as "25.00%". An unknown or zero length shows 0.00% instead of dividing by zero.
        val progress = if (bytesRead > 0 && contentLength > 0) {
            100f * bytesRead / contentLength
        } else  {
            0f
        }

        // String.format without a locale uses the default one, so the decimal separator can be a
        // comma.
        val progress00 = String.format("%.2f", progress)

        Log.d(TAG, "$progress00% done\n")

        viewBinding.tvProgress.text = "$progress00%"

        // status 2 means the download has finished
        if (downloadTaskEntity.status == 2) {
            Log.d(TAG, "下载完毕")
            viewBinding.downloading.gone()
            viewBinding.downloadCompleted.visible()
            // Back presses are accepted again once the completed view is showing.
            isCancelable = true
        }
    }

    private fun openGallery() {
        intentOf(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_GALLERY)
        }.also {
            startActivity(it)
        }
    }

    companion object {
        private const val TAG = "ArticleDownloadingDialogFragment"
        private const val ARG_PARAM1 = "param1"

        /**
         * onCreate requires the ticket, so create this dialog through this factory rather than the
         * bare constructor.
         */
        fun newInstance(downloadTicket: DownloadTicket) =
            ArticleDownloadingDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, downloadTicket)
                }
            }
    }
}
