/*
 * Lets the user change their password using two fields, the current password and the new one.
 * onCreate sets up focus, text and click listeners on the content view, then observes the view
 * model's changePassword result. On submit, the input is checked locally before the view model is
 * asked to change the password. Its LOADING, ERROR and SUCCESS states then drive the progress
 * dialog and the messages shown, while text watchers keep the clear icons and the submit button in
 * step with the fields.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import android.text.Editable
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.isNoneBlank
import com.jalvotro.mtwa.databinding.ActivityChangePasswordBinding
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.AccountViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    private val accountViewModel by viewModels<AccountViewModel>()

    private lateinit var viewBinding: ActivityChangePasswordBinding
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        // The dialog must exist before setupChangePassword registers its observer, because that
        // observer calls show and dismiss on it.
        progressDialog = this.progressDialog()
        with(viewBinding.contentView) {
            etPassword.setOnFocusChangeListener { _, hasFocus ->
                itemPassword.isActivated = hasFocus
                // The clear icon appears only while the field has focus and holds non-blank text,
                // so leaving the field hides it.
                ivPasswordClear.visible(hasFocus && etPassword.text.toString().isNotBlank())
            }
            etPasswordNew.setOnFocusChangeListener { _, hasFocus ->
                itemPasswordNew.isActivated = hasFocus
                ivPasswordNewClear.visible(hasFocus && etPasswordNew.text.toString().isNotBlank())
            }
            etPassword.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Any change here shows the icon for non-empty text, even whitespace, and then
                    // re-evaluates whether submit is enabled.
                    ivPasswordClear.visible(s.toString().isNotEmpty())
                    changeSubmitButtonState()
                }
            })
            etPasswordNew.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    ivPasswordNewClear.visible(s.toString().isNotEmpty())
                    changeSubmitButtonState()
                }
            })
            ivPasswordClear.setOnClickListener {
                // Setting null text fires the watcher above, which hides the icon and recomputes
                // the submit button state.
                etPassword.setText(null)
            }
            ivPasswordNewClear.setOnClickListener {
                etPasswordNew.setText(null)
            }
            buttonSubmit.setOnClickListener { onClickChangePasswordButton() }
        }
        setupChangePassword()
    }


    private fun setupChangePassword() {
        // Because the activity is the lifecycle owner, results are delivered only while it is
        // active, and statuses other than the three handled fall into the empty branch.
        accountViewModel.changePassword.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> progressDialog.show(R.string.progress_message_change_password)
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(resource.errorMsg)
                }

                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A SUCCESS whose data fails isTrue() is still reported to the user as a
                    // failed change.
                    if (resource.data.isTrue()) {
                        onChangePasswordCompleted()
                        showText("密码修改成功")
                    } else {
                        showText("修改密码失败")
                    }
                }

                else -> {}
            }
        }
    }

    fun changeSubmitButtonState() {
        with(viewBinding.contentView) {
            // The button's enabled state is exactly the result of isNoneBlank over both field
            // texts, and it is recomputed on every edit of either field.
            val state = isNoneBlank(etPassword.text.toString(), etPasswordNew.text.toString())
            buttonSubmit.isEnabled = state
        }
    }

    private fun onChangePasswordCompleted() {
        viewBinding.contentView.apply {
            // Clearing both fields fires their text watchers, so the icons hide and the submit
            // button is recomputed after a successful change.
            etPassword.setText(null)
            etPasswordNew.setText(null)
        }
    }

    private fun onClickChangePasswordButton() {
        val oldPassword = viewBinding.contentView.etPassword.text.toString()
        val newPassword = viewBinding.contentView.etPasswordNew.text.toString()
        // The checks run in order and only the first failure sets an error. For example, old
        // "abc123" with new "abc12" stops at the length check because 5 < 6, and identical
        // passwords are rejected only after the length check passes.
        when {
            oldPassword.isEmpty() -> viewBinding.contentView.etPassword.error = "请输入密码"
            newPassword.isEmpty() -> viewBinding.contentView.etPasswordNew.error = "请输入新密码"
            newPassword.length < 6 -> viewBinding.contentView.etPasswordNew.error = "密码长度至少6位"
            oldPassword == newPassword -> viewBinding.contentView.etPasswordNew.error = "新密码与当前密码不能一致"
            else -> accountViewModel.changePassword(oldPassword, newPassword)
        }
    }
}
