/*
 * Shows a screen for reporting a photo with a written description. openReportUI starts it with the
 * article id as an extra, and onCreate reads that id back. onCreate also enables the submit button
 * only while the text field holds non-blank text, and subscribes to the view model's report state.
 * A tap validates the text and passes it to submitReport, and the observer turns each state into a
 * progress dialog, a message, or closing the screen.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.widget.Button
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityReportPhotoBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 图片举报。
 */
@AndroidEntryPoint(BaseActivity::class)
class ReportPhotoActivity : Hilt_ReportPhotoActivity() {

    private val photoViewModel: ArticleViewModel by viewModels()
    private lateinit var viewBinding: ActivityReportPhotoBinding
    private lateinit var articleId: String
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityReportPhotoBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        // The id is read once here and reused for every submit made from this screen.
        articleId = intent.getStringExtra(PARAM1).toString()
        progressDialog = progressDialog()
        viewBinding.contentView.apply {
            val submitButton: Button = buttonSubmit
            submitButton.setOnClickListener { onClickSubmit() }
            etText.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    submitButton.isEnabled = s.isNotBlank()
                }
            })
        }
        // The observer is registered in onCreate, before any submit can run, so a LOADING state is
        // never missed and the progress dialog already exists.
        setupSubmitReport()
    }

    private fun setupSubmitReport() {
        val report = photoViewModel.report
        report.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A SUCCESS status alone does not close the screen; data must also pass
                    // isTrue, otherwise the screen stays open and shows a failure message.
                    if (state.data.isTrue()) {
                        showText(this, "举报提交成功，系统会尽快处理。")
                        finish()
                    } else {
                        showText(this, "提交失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun onClickSubmit() {
        // Trimming first means a description of only spaces becomes empty and is caught by the
        // next check.
        val docId = viewBinding.contentView.etText.text.toString().trim()
        if (docId.isEmpty()) {
            showText(this, "请填写举报描述")
            return
        }
        // Length counts characters after trimming, so 250 is accepted and 251 is rejected.
        if (docId.length > 250) {
            showText(this, "描述内容不能超过250个字")
            return
        }
        photoViewModel.submitReport(articleId, docId)
    }

    companion object {
        private const val PARAM1 = "PARAM1"

        /**
         * 打开 举报 页面。
         *
         * @param activity 启动的 Activity
         * @param articleId 图片 id
         */
        fun openReportUI(activity: Activity, articleId: String) {
            // The extra key must match the one onCreate reads.
            activity.startActivity(activity.intentOf(ReportPhotoActivity::class).apply {
                putExtra(PARAM1, articleId)
            })
        }
    }
}
