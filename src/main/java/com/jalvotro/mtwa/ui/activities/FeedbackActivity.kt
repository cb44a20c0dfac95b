/*
 * Screen where a signed-in user writes feedback and submits it. Callers open it through
 * openFeedbackUI, which sends guests to login instead. Submit checks the trimmed text, then hands
 * it to the view model. The view model's feedbackState stream then drives the progress dialog, the
 * result message, and closing the screen on success.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityFeedbackBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewmodel.AppViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import com.jalvotro.mtwa.utils.RoleUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_FeedbackActivity on top of BaseActivity, so injection is in place by the
 * time super.onCreate returns.
 */
@AndroidEntryPoint(BaseActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity() {
    /**
     * Scoped to this activity, so the same instance and its feedbackState survive configuration
     * changes.
     */
    private val appViewModel: AppViewModel by viewModels()
    private lateinit var viewBinding: ActivityFeedbackBinding
    private lateinit var progressDialog: ProgressDialog

    companion object {
        fun openFeedbackUI(activity: Activity) {
            // A guest login goes to the login screen, and the feedback screen is not started.
            if(RoleUtils.isGuest(activity.getLoginInfo())) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.startActivity(FeedbackActivity::class)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        // This must be assigned before setupFeedback registers its observer, because every state
        // branch uses progressDialog.
        progressDialog = progressDialog()

        val contentView = viewBinding.contentView
        contentView.etFeedback.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                // Checks the raw text, so whitespace such as "  " still enables the button;
                // onClickSubmit then rejects it as blank after trimming.
                contentView.buttonSubmit.isEnabled = s.isNotEmpty()
            }
        })
        contentView.buttonSubmit.setOnClickListener {
            onClickSubmit()
        }
        setupFeedback()
    }

    private fun setupFeedback() {
        appViewModel.feedbackState.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A SUCCESS whose data isn't true counts as a rejected submission, and the
                    // screen stays open so the user can retry.
                    if (state.data.isTrue()) {
                        showText("提交成功，谢谢。")
                        finish()
                    } else {
                        showText("提交失败")
                    }
                }
                Status.LOADING -> progressDialog.show(R.string.progress_message_submitting)
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    private fun onClickSubmit() {
        val content = viewBinding.contentView.etFeedback.text.toString().trim()
        if (content.isBlank()) {
            showText("请填写反馈/意见内容")
            return
        }
        // The limit counts characters after trimming: 250 passes and 251 is refused.
        if (content.length > 250) {
            showText("填写内容不能超过250个字")
            return
        }
        appViewModel.submitFeedback(content)
    }


}
