/*
 * Displays a new version's name and description from an AppVersionInfo passed as a Parcelable
 * argument, and lets the user ignore it or start the update. newInstance must be used so that
 * onCreate can read the argument. The upgrade button hands the apk URL to JobWorker with
 * ACTION_DOWNLOAD_APP_APK, shows a notice and dismisses. Tapping outside does not close it, but
 * back does.
 */
package com.jalvotro.mtwa.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.databinding.DialogAppVersionInfoBinding
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.vo.AppVersionInfo
import com.jalvotro.mtwa.utils.UIHelper
import com.jalvotro.mtwa.work.JobWorker
import com.jalvotro.mtwa.work.WorkerAction

/**
 * 对话框：新版本信息。“立即更新”交给 JobWorker 在后台下载并安装 APK。
 */
class AppVersionInfoDialogFragment : DialogFragment() {

    private var _viewBinding: DialogAppVersionInfoBinding? = null
    private val viewBinding get() = _viewBinding!!

    /**
     * Set in onCreate, before onViewCreated reads it.
     */
    private lateinit var appVersionInfo: AppVersionInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the argument is missing; newInstance always supplies it.
        appVersionInfo = requireArguments().getParcelable(ARG_PARAM1)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = DialogAppVersionInfoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            tvVersion.text = appVersionInfo.versionName
            tvVersionInfo.text = appVersionInfo.description
            buttonIgnore.setOnClickListener { dismiss() }
            buttonUpgrade.setOnClickListener {
                JobWorker.startAction(
                    requireContext().applicationContext,
                    WorkerAction.ACTION_DOWNLOAD_APP_APK,
                    appVersionInfo.apkUrl
                )
                // showText is called before dismiss, while the fragment is still attached.
                showText("正在后台下载新版本")
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        // Back still cancels; only outside taps are ignored, so an accidental touch cannot drop
        // the prompt.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        fun newInstance(appVersionInfo: AppVersionInfo) =
            AppVersionInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, appVersionInfo)
                }
            }
    }
}
